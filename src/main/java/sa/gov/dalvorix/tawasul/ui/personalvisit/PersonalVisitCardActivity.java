/*
 * Shows one personal visit as a read-only card for the ticket id passed in the starting Intent.
 * onCreate sets up the attachments panel and view references and registers two LiveData observers
 * through subscribeToUI, before asking the LookUpsViewModel for the visit record and its
 * attachments. When results arrive, the observers fill the views. A valid visit gets a QR code
 * built from the ticket id and national id; otherwise the ticket-id block is shown. Attachment
 * bytes are written into the external cache directory, checked by isInsideDirectory, and the files
 * are handed to the panel. A response code other than S2000, or an empty visit result, shows a
 * connection error toast and closes the screen.
 */
package sa.gov.dalvorix.tawasul.ui.personalvisit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.personalvisitattachments.PVDocumentFiles;
import sa.gov.dalvorix.tawasul.model.personalvisitlist.GetPersonalVisitListResult;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.util.Utils;

public class PersonalVisitCardActivity extends ActionBarFragmentActivity {


    private LookUpsViewModel mViewModel;
    String ticketId;
    TextView actionBarTitle;
    TextView tvHeader_ticket_id,tvTicket_id,tvSsid,tvRequester_name,tvMobile,tvDept,tvSub_dept,tvDate,tvVisited_person,tvVisited_employee_mobile_no,tvReason;
    ImageView imgQR;
    private AttachmentsLayout mAttachmentOtherLayout;
    LinearLayout linTicketIdView,linQR;


    /**
     * Hides the register item, shows a close button that finishes the activity and sets the title.
     */
    @Override
    protected void onCreateActionBarLayout(final View actionBarView) {

        //hide register button
        actionBarView.findViewById(R.id.action_item_register).setVisibility(View.GONE);

        //show close button
        actionBarView.findViewById(R.id.ibClose).setVisibility(View.VISIBLE);
        actionBarView.findViewById(R.id.ibClose).setOnClickListener((View v) -> {
            finish();
        });
        actionBarTitle = (TextView)actionBarView.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(R.string.personal_visit_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_visit_card);

        // The ViewModel is scoped to this activity. The observers must be registered before the
        // requests below are sent.
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        subscribeToUI();

        // The file-name callback is empty, and edit mode is turned off a few lines below.
        mAttachmentOtherLayout = new AttachmentsLayout(this, fileName -> {

        });

        View attachmentViewOther = findViewById(R.id.other_attachment);
        attachmentViewOther.setVisibility(View.VISIBLE);
        mAttachmentOtherLayout.initLayout(attachmentViewOther, 3276);
        mAttachmentOtherLayout.setAttachmentLabel(getString(R.string.attachments));
        mAttachmentOtherLayout.setEditModeEnabled(false);

        //init ui
        linTicketIdView = findViewById(R.id.lin_ticket_id);
        linQR = findViewById(R.id.lin_qr);

        tvHeader_ticket_id = (TextView)findViewById(R.id.tv_pv_header_ticket_id);
        tvTicket_id = (TextView)findViewById(R.id.tv_pv_ticket_id);
        tvSsid = (TextView)findViewById(R.id.tv_pv_ssid);
        tvRequester_name = (TextView)findViewById(R.id.tv_pv_requester_name);
        tvMobile = (TextView)findViewById(R.id.tv_pv_mobile);
        tvDept = (TextView)findViewById(R.id.tv_pv_dept);
        tvSub_dept = (TextView)findViewById(R.id.tv_pv_sub_dept);
        tvDate = (TextView)findViewById(R.id.tv_pv_date);
        tvVisited_person = (TextView)findViewById(R.id.tv_pv_visited_person);
        tvVisited_employee_mobile_no = (TextView)findViewById(R.id.tv_pv_visited_employee_mobile_no);
        tvReason = (TextView)findViewById(R.id.tv_pv_reason);
        imgQR = (ImageView) findViewById(R.id.image_view_qr);

        Intent intent = getIntent();

        if (intent != null) {
            // The same ticket id is parsed to int for the card request but passed as a string for
            // attachments. If the extra is missing, Integer.parseInt(null) throws
            // NumberFormatException.
            ticketId = intent.getStringExtra("TicketId");
            //get card
            mViewModel.getPersonalVisitItem(Integer.parseInt(ticketId),2);
            //get attachment
            mViewModel.getPersonalAttach(ticketId);

        }
    }

    private void subscribeToUI() {
        mViewModel.getPersonalVisitItem().observe(this, pvs -> {

            // Only code S2000 with a non-empty result fills the card; every other outcome shows
            // the toast and finishes.
            if (pvs.getCode() != null && pvs.getCode().equals("S2000")) {

                if (pvs.getResult() != null && pvs.getResult().size() > 0) {

                    // Only the first result is shown, even if the response holds several.
                    GetPersonalVisitListResult data = pvs.getResult().get(0);

                    tvHeader_ticket_id.setText(data.getTicketId());
                    tvTicket_id.setText(data.getTicketId());
                    tvSsid.setText(data.getNationalId());
                    tvRequester_name.setText((String) data.getVisitorName());
                    tvMobile.setText(data.getMobileNumber());
                    tvDept.setText(data.getDepartmentName());
                    tvSub_dept.setText(data.getDepartmentSubName());
                    // Joins day name, day number, month name and year with single spaces.
                    tvDate.setText(data.getDayNameArabic()+" "+data.getDayNumber()+" "+data.getMonthNameArabic()+" "+data.getYearNumber());
                    tvVisited_person.setText(data.getPersonToVisit());
                    tvVisited_employee_mobile_no.setText(data.getPersonToVisitMobile());
                    tvReason.setText(data.getReasonForVisiting());


                    //a value above zero marks a valid visit
                    if (data.isValidVisit()!=null && data.isValidVisit()>0){

                        // The QR area is shown before encoding. If encoding fails, the area stays
                        // visible with no image.
                        linQR.setVisibility(View.VISIBLE);
                        //create QR code
                        try {
                            // Joins ticket id and national id with "&". For example, ticket "T1"
                            // and id "N1" give "T1&N1".
                            String qrcodeimageurl = data.getTicketId()+"&"+data.getNationalId();

                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                            // Encodes the payload as a 300 by 300 pixel QR bitmap.
                            Bitmap bitmap = barcodeEncoder.encodeBitmap(qrcodeimageurl, BarcodeFormat.QR_CODE, 300, 300);

                            imgQR.setImageBitmap(bitmap);
                        } catch(Exception e) {

                        }

                    }else {
                        // Shown only for visits that are not valid. The QR area keeps the
                        // visibility set in the layout.
                        linTicketIdView.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                finish();
            }

        });

        //get pv attach

        mViewModel.getPersonalVisitDocument().observe(this, pvds -> {

            // A failed attachment response closes the screen even if the card is already filled.
            if (pvds.getCode() != null && pvds.getCode().equals("S2000")) {

                // An empty attachment list leaves the panel unchanged.
                if (pvds.getResult() != null && pvds.getResult().size() > 0) {

                    ArrayList<DocumentFile> documentFiles = new ArrayList<>();

                    for (PVDocumentFiles pvdf : pvds.getResult()) {
                        DocumentFile documentFile = new DocumentFile();
                        documentFile.setBytes(pvdf.getFilesBytes());
                        // The attachment id must be numeric, or parseInt throws here and ends the
                        // loop.
                        documentFile.setId(Integer.parseInt(pvdf.getAttachmentID()));
                        documentFile.setFileName(pvdf.getAttachmentName());
                        documentFile.setStatus(pvdf.getAttachmentStatus());
                        // Without an extension, the text from the last "." is used, dot included:
                        // "report.pdf" gives ".pdf". A name with no dot gives an empty extension.
                        String fileExt = pvdf.getFileExtention()==null?(pvdf.getAttachmentName().lastIndexOf(".")<0?"":pvdf.getAttachmentName().substring(pvdf.getAttachmentName().lastIndexOf("."))):pvdf.getFileExtention();
                        documentFile.setFileExt(fileExt);
                        documentFile.setAttachmentType(DocumentFile.AttachmentType.Unknown);

                        // getExternalCacheDir returns null when external storage is unavailable.
                        // The File is then just the bare name, and the check below compares
                        // against the working directory.
                        File cacheDir = TawasulApp.getAppContext().getExternalCacheDir();
                        File file = new File(cacheDir, documentFile.getFileName());
                        try {
                            // The write is skipped when there are no bytes or when the name leads
                            // outside the cache directory, as "../x.pdf" does. Write failures are
                            // swallowed.
                            if (documentFile.getBytes()!=null && isInsideDirectory(cacheDir, file))
                                Utils.writeBytesToFile(file, documentFile.getBytes());
                        } catch (Exception ex) {/*unable to create file*/}
                        // The path is recorded even when no file was written.
                        documentFile.setFilePath(file.getAbsolutePath());
                        documentFiles.add(documentFile);
                    }
                    mAttachmentOtherLayout.setDocumentFiles(documentFiles);

                } //no attachments
            } else {
                Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                finish();
            }

        });
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. For example,
     * base "/c" gets a trailing separator and becomes "/c/". "/c/a.pdf" passes, while
     * "/c/../a.pdf" becomes "/a.pdf" and fails. The added separator stops a sibling such as
     * "/c2/a.pdf" from matching. The directory itself also fails. IOException from
     * canonicalization goes to the caller.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        File base = dir != null ? dir : new File("").getAbsoluteFile();
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }



}
