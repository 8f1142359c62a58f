/*
 * Shows an appointment ticket for the id passed in the TicketId extra. onCreate binds the views,
 * asks LookUpsViewModel to load the visit card for that id and observes the result. The observer
 * fills the fields from the first card, draws the card URL as a QR code and enables the map
 * button. A reply without the S2000 code shows a general error toast and closes the screen.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;

public class AppointmentTicketActivity extends ActionBarFragmentActivity {

    TextView appoint_serial, appoint_ssid, appoint_name, appoint_mobile, appoint_dept, appoint_maqaar, appoint_date, appoint_time, appoint_reason, appoint_visit_instruction;
    ImageView imgQR;
    String ticketId, ticketURL, LocationURL;
    Button btnNavigateToLocation;
    TextView actionBarTitle;
    private LookUpsViewModel mViewModel;


    /**
     * Runs inside super.onCreate through the base class, before this activity's own layout is set.
     * It hides the register item and makes the close button finish the screen.
     */
    @Override
    protected void onCreateActionBarLayout(View actionBarLayout) {
        actionBarLayout.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        actionBarLayout.findViewById(R.id.ibClose).setVisibility(View.VISIBLE);
        actionBarLayout.findViewById(R.id.ibClose).setOnClickListener(v -> AppointmentTicketActivity.this.finish());

        actionBarTitle = actionBarLayout.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(R.string.appointment_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appointment_ticket);

        appoint_serial = findViewById(R.id.appoint_serial);
        appoint_ssid = findViewById(R.id.appoint_ssid);
        appoint_name = findViewById(R.id.appoint_name);
        appoint_mobile = findViewById(R.id.appoint_mobile);
        appoint_dept = findViewById(R.id.appoint_dept);
        appoint_maqaar = findViewById(R.id.appoint_headquarters);
        appoint_date = findViewById(R.id.appoint_date);
        appoint_time = findViewById(R.id.appoint_time);
        appoint_reason = findViewById(R.id.appoint_reason);
        appoint_visit_instruction = findViewById(R.id.appoint_visit_instruction);
        imgQR = findViewById(R.id.image_view_qr);
        btnNavigateToLocation = findViewById(R.id.btn_Navigate_To_Location);
        // Kept disabled until the observer has had a chance to set LocationURL.
        btnNavigateToLocation.setEnabled(false);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves ticketId null, and it is still passed to setVisitCard.
            ticketId = intent.getStringExtra("TicketId");
        }

        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        mViewModel.setVisitCard(ticketId);
        subscribeToUI();

        // Opens LocationURL with ACTION_VIEW, letting the system pick an app that handles the
        // link.
        btnNavigateToLocation.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LocationURL))));


    }

    private void subscribeToUI() {

        mViewModel.getGetVisitCardsRes().observe(this, getVisitCardsResult -> {

            // S2000 is the success code, as in SurveyServiceManager. A null result or a null code
            // counts as failure.
            if (getVisitCardsResult != null && getVisitCardsResult.getCode() != null && getVisitCardsResult.getCode().equals("S2000")) {

                // Only the first card is used. With an empty list the fields stay blank and both
                // URLs stay null.
                if (getVisitCardsResult.getResult() != null && getVisitCardsResult.getResult().size() > 0) {
                    appoint_serial.setText(ticketId);
                    appoint_ssid.setText(getVisitCardsResult.getResult().get(0).getIdentificationId());
                    appoint_name.setText(getVisitCardsResult.getResult().get(0).getRequesterFullName());
                    appoint_mobile.setText(getVisitCardsResult.getResult().get(0).getMobileNumber());
                    appoint_dept.setText(getVisitCardsResult.getResult().get(0).getCurrentDepartmentName());
                    appoint_maqaar.setText(getVisitCardsResult.getResult().get(0).getDepartmentAddressArabic());
                    // The day name and the formatted date are joined with four spaces.
                    appoint_date.setText(String.format("%s    %s", getVisitCardsResult.getResult().get(0).getDayArabicName(), getVisitCardsResult.getResult().get(0).getVisiteDateFormat()));
                    appoint_time.setText(getVisitCardsResult.getResult().get(0).getFromHour());
                    appoint_reason.setText(getVisitCardsResult.getResult().get(0).getRequesttSubject());
                    appoint_visit_instruction.setText(Html.fromHtml(getVisitCardsResult.getResult().get(0).getVisitInstructions()));
                    ticketURL = getVisitCardsResult.getResult().get(0).getCardURL();
                    LocationURL = getVisitCardsResult.getResult().get(0).getLocationURL();
                }
                // Without a location link the button is hidden rather than left clickable.
                if (LocationURL == null || LocationURL.isEmpty()){
                    btnNavigateToLocation.setVisibility(View.GONE);

                }
                try {
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    // Encodes the card URL as a 550 by 550 pixel QR bitmap. Any encoding error is
                    // caught and leaves the image unchanged.
                    Bitmap bitmap = barcodeEncoder.encodeBitmap(ticketURL, BarcodeFormat.QR_CODE, 550, 550);
                    imgQR.setImageBitmap(bitmap);
                    imgQR.setScaleType(ImageView.ScaleType.FIT_XY);

                } catch (Exception e) {
                }

                // Enabled even when hidden; this only matters when a location link exists.
                btnNavigateToLocation.setEnabled(true);
            } else {
                Toast.makeText(getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                // Closing on failure means the user never sees an unfilled ticket.
                finish();
            }
        });
    }


}
