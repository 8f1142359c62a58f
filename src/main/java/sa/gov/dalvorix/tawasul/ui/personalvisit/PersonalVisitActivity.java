/*
 * Collects a request for a personal visit (department, sub-department, date, visited person,
 * mobile number, reason and optional attachments) and submits it to a remote service. Department
 * and sub-department choices come from LookUpsViewModel LiveData, which fills display lists; a
 * separate search screen picks from those lists and reports the chosen index back through
 * onActivityResult. Choosing a department triggers the sub-department fetch, and each date choice
 * is checked remotely when the user is logged in. Submitting validates the fields in order, asks
 * unregistered users to register, copies the fields into the shared entity and, on success, opens
 * PersonalVisitCardActivity with the returned ticket id.
 */
package sa.gov.dalvorix.tawasul.ui.personalvisit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.PersonalVisitEntity;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.model.personalvisitdepartment.PersonalVisitDepartmentResult;
import sa.gov.dalvorix.tawasul.model.personalvisitsubdepartment.PersonalVisitSubDepartmentResult;
import sa.gov.dalvorix.tawasul.servicelayer.PersonalVisitServiceManager;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;
import sa.gov.dalvorix.tawasul.ui.RegistrationActivity;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentsLayout;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;

/**
 * Handles its own click, date-set and sub-department touch events; the department spinner uses a
 * separate touch lambda because its reset must also clear the sub-department.
 */
public class PersonalVisitActivity extends ActionBarFragmentActivity implements Validator, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        View.OnTouchListener {

    /*
     * ******************************************************************
     * **************************GLOBAL VARIABLES************************
     * ******************************************************************
     */
    private TextView mDeptSpinner;
    /**
     * Like the department spinner, this TextView acts as a spinner: its text is empty until a
     * value is chosen, and validation relies on that.
     */
    private TextView mSubDeptSpinner;
    /**
     * Holds the chosen date as dd-MM-yyyy text; it is cleared when the remote check rejects the
     * date.
     */
    TextView tvVisitDate;
    private LookUpsViewModel mViewModel;
    private EditText edtVisitedPerson;
    private EditText edtMobileNo;
    private EditText edtReason;

    /**
     * Checks required fields in isValid; it is handed a new empty-field message before every
     * check.
     */
    private ValidatorFactory mValidator;

    /**
     * Request code for picking attachments; results with this code are forwarded to the attachment
     * layout.
     */
    public static final int ATTACHMENT_OTHER_REQUEST_CODE = 3276;
    private AttachmentsLayout mAttachmentOtherLayout;

    /**
     * Request codes for the lookup screen; onActivityResult switches on them to know which spinner
     * the returned index belongs to.
     */
    private static final int TAG_DEPT_SELECTED_ITEM = 1;
    private static final int TAG__SUB_DEPT_SELECTED_ITEM = 2;

    /**
     * Raw service results; the KeyValueObject lists below hold the same entries shifted by one
     * because of a placeholder at index 0.
     */
    private List<PersonalVisitDepartmentResult> departmentList;
    private List<PersonalVisitSubDepartmentResult> subDepartmentList;

    /**
     * Set only when a real entry is picked; fillEntity reads both ids, so both must be set before
     * a submit gets past validation.
     */
    private KeyValueObject selectedDept;
    private KeyValueObject selectedSubDept;

    /**
     * Display lists handed to the lookup screen; index 0 is always a placeholder with id -1 once
     * data has loaded, so a returned index of 1 maps to the first real entry.
     */
    private final ArrayList<KeyValueObject> mEducationalDepartmentsList = new ArrayList<>();
    private final ArrayList<KeyValueObject> mPersonalVisitSubDepartmentList = new ArrayList<>();

    /**
     * One entity is reused and overwritten by fillEntity on every submit attempt.
     */
    private final PersonalVisitEntity mEntity = new PersonalVisitEntity();


    @Override
    protected void onCreateActionBarLayout(View view) {

        // The register action is hidden on this screen.
        View mActionMenuRegister = view.findViewById(R.id.action_item_register);
        mActionMenuRegister.setVisibility(View.GONE);

        TextView actionBarText = view.findViewById(R.id.actionbar_title);
        actionBarText.setText(getString(R.string.personal_visit));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_personal_visit);

        // Observers are registered before the department fetch is started so the fetched list
        // lands in the observer.
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        mValidator = ValidatorFactory.getInstance(this);
        departmentList = new ArrayList<>();
        subDepartmentList = new ArrayList<>();
        subscribeToUI();
        mViewModel.getWSPersonalVisitDepartment();

        tvVisitDate = findViewById(R.id.pv_date);
        // The field calendar seeds the date picker and keeps the last accepted date; it must exist
        // before the date view can be clicked.
        cal = Calendar.getInstance();
        tvVisitDate.setOnClickListener(this);

        findViewById(R.id.nr_btn_submit).setOnClickListener(this);

        edtVisitedPerson = findViewById(R.id.edt_pv_visited_person);
        edtMobileNo = findViewById(R.id.edt_pv_mobile_no);
        edtReason = findViewById(R.id.edt_pv_reason);

        mDeptSpinner = findViewById(R.id.spinner_pv_department);
        mSubDeptSpinner = findViewById(R.id.spinner_pv_sub_department);

        mDeptSpinner.setOnClickListener(this);
        mSubDeptSpinner.setOnClickListener(this);

        mSubDeptSpinner.setOnTouchListener(this);
        // Releasing a touch over the reset icon clears the department and also the sub-department,
        // since the sub-departments belong to the old department.
        mDeptSpinner.setOnTouchListener((v, event) -> {
            TextView spinner = (TextView) v;

            // An empty spinner has no reset icon yet, so the touch falls through to the normal
            // click that opens the lookup.
            if (TextUtils.isEmpty(spinner.getText())) return false;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone runs from the view's left edge over the start drawable's width plus
                // 50; for example left 20 and a 40-wide icon accept raw x up to 110. It relies on
                // a start drawable being set whenever the text is non-empty.
                int rightDrawableId = spinner.getLeft() + spinner.getCompoundDrawables()[0].getBounds().width() + 50;

                if (event.getRawX() <= rightDrawableId) {
                    setSpinnerSelectDrawable(spinner, false);
                    setSpinnerSelectDrawable(mSubDeptSpinner, false);
                    mPersonalVisitSubDepartmentList.clear();
                    selectedSubDept = null;
                    // Consuming the event keeps the click listener from also opening the lookup
                    // screen.
                    return true;
                }
            }
            return false;
        });

        // Attachment changes need no reaction here; the files are read from the layout only when
        // the entity is filled.
        mAttachmentOtherLayout = new AttachmentsLayout(this, list -> {
            //do nothing
        });

        View otherAttachmentRow = findViewById(R.id.other_attachment);
        mAttachmentOtherLayout.initLayout(otherAttachmentRow, ATTACHMENT_OTHER_REQUEST_CODE, 3);
        mAttachmentOtherLayout.setAttachmentLabel(getString(R.string.attachments_title));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.nr_btn_submit:
                Submit();
                break;
            case R.id.pv_date:
                // The picker opens on the last accepted date, or today at first use.
                DatePickerDialog pickerDialog = new DatePickerDialog(this, this,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));

                // Subtracting one second keeps the current day selectable as the minimum.
                pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                pickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.agree), pickerDialog);
                pickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), pickerDialog);

                pickerDialog.show();
                break;
            case R.id.spinner_pv_department:
                // Request values 1 and 2 are passed to the lookup screen as its TAG_Request extra.
                openLookupScreen(mEducationalDepartmentsList, TAG_DEPT_SELECTED_ITEM, R.string.ver_nr_spn_edu, 1);
                break;
            case R.id.spinner_pv_sub_department:
                openLookupScreen(mPersonalVisitSubDepartmentList, TAG__SUB_DEPT_SELECTED_ITEM, R.string.select_personal_visit_sub_department, 2);
                break;


        }
    }

    /**
     * Order matters: fields are validated first, then login is required, and only then is the
     * request sent after a one-second delay behind the waiting dialog.
     */
    private void Submit() {
        if (!this.isValid())
            return;

        UserSettings settings = UserSettings.Companion.getInstance();
        if (!settings.isLoggedIn()) {
            // Registration returns through onActivityResult with code 44, which calls Submit
            // again.
            showRegistrationDialog();
            return;
        }

        showWaitingDialog();
        new Handler().postDelayed(() -> {
            // The entity is filled inside the delayed task, so it reads the field values as they
            // are when the task runs.
            fillEntity();
            PersonalVisitServiceManager calenderServiceManager = new PersonalVisitServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onProgressUpdated(int requestType) {

                }

                @Override
                public void onFailed(ResponseObject e) {
                    Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void unAuthorized(RequestObject obj) {
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseObject e) {
                    // The parsed result is read as [0] an error flag, [1] a message and [2] the
                    // ticket id; a null array is treated as a general failure.
                    String[] serviceResult = PersonalVisitServiceManager.parseAddPersonalVisitResult(e);
                    if(serviceResult != null) {
                        // Boolean.parseBoolean gives true only for "true" in any case, so any
                        // other flag value takes the success branch.
                        boolean hasErrors = Boolean.parseBoolean(serviceResult[0]);
                        String resultMsg = serviceResult[1];
                        if(hasErrors) {
                            Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), resultMsg, Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent = new Intent(TawasulApp.getAppContext(), PersonalVisitCardActivity.class);
                            intent.putExtra("TicketId", serviceResult[2]);
                            startActivity(intent);
                            // The form closes once the card screen has been started.
                            finish();
                        }
                    }else {
                        Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestFinished(String message) {
                    // The waiting dialog is closed here for every outcome that reaches this
                    // callback.
                    dismissWaitingDialog();
                }
            });
            calenderServiceManager.addPersonalVisit(mEntity);
        }, 1000);
    }
    /**
     * Asks the service whether a visit may be booked on the given date and clears the date when it
     * may not; nothing happens on success.
     */
    private void isSubmitAllowed(String visitDate) {

        showWaitingDialog();
        new Handler().postDelayed(() -> {
            PersonalVisitServiceManager calenderServiceManager = new PersonalVisitServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onProgressUpdated(int requestType) {

                }

                @Override
                public void onFailed(ResponseObject e) {
                    Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void unAuthorized(RequestObject obj) {
                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseObject e) {
                    String[] serviceResult = PersonalVisitServiceManager.parseIsVisitAllowed(e);
                    if(serviceResult != null) {
                        // Only a first element of exactly "1" means allowed; for example "0" shows
                        // the returned message and clears the date.
                        boolean hasErrors = !serviceResult[0].equals("1");
                        String resultMsg = serviceResult[1];
                        if(hasErrors) {
                            Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), resultMsg, Toast.LENGTH_SHORT).show();
                            // Clearing the date makes validation fail until another date is
                            // chosen.
                            tvVisitDate.setText("");
                        }
                    }else {
                        Toast.makeText(PersonalVisitActivity.this.getApplicationContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        tvVisitDate.setText("");
                    }
                }

                @Override
                public void onRequestFinished(String message) {
                    dismissWaitingDialog();
                }
            });
            calenderServiceManager.IsSubmitAllowed(visitDate);
        }, 1000);
    }

    /**
     * Copies the form into mEntity; it relies on isValid having passed, since both selected
     * lookups are dereferenced without a null check.
     */
    private void fillEntity() {

        // Ids are sent as decimal strings, for example 12 becomes "12".
        mEntity.setDepartmentCode("" + selectedDept.getId());
        mEntity.setSubDepartmentCode("" + selectedSubDept.getId());
        mEntity.setVisitDate(tvVisitDate.getText().toString());
        mEntity.setPersonToVisit(edtVisitedPerson.getText().toString().trim());
        mEntity.setPersonToVisitMobile(edtMobileNo.getText().toString().trim());
        mEntity.setReasonForVisiting(edtReason.getText().toString().trim());

        ArrayList<DocumentFile> attachedDocumentFiles = new ArrayList<>();
        if (mAttachmentOtherLayout != null && mAttachmentOtherLayout.getDocumentFiles() != null) {
            // Every attached file is marked as type Other before being added.
            for (final DocumentFile documentFile : mAttachmentOtherLayout.getDocumentFiles())
                documentFile.setAttachmentType(DocumentFile.AttachmentType.Other);
            attachedDocumentFiles.addAll(mAttachmentOtherLayout.getDocumentFiles());
        }
        // An empty list is set when there are no attachments, so the entity never keeps files from
        // an earlier fill.
        mEntity.setAttachments(attachedDocumentFiles);

    }


    private void subscribeToUI() {
        // Only a non-null response with code S2000 and a non-empty result replaces the lists;
        // otherwise the current lists stay as they are.
        mViewModel.getPersonalVisitDepartment().observe(this, personalVisitDepartment -> {
            if (personalVisitDepartment == null) return;
            if(!personalVisitDepartment.getCode().equals("S2000")) return;
            if (personalVisitDepartment.getResult().size() > 0) {
                departmentList.clear();
                subDepartmentList.clear();
                mEducationalDepartmentsList.clear();
                // Sub-department lists are cleared too because a new department list makes any
                // loaded sub-departments stale.
                mPersonalVisitSubDepartmentList.clear();
                departmentList.addAll(personalVisitDepartment.getResult());
               for(int i = 0; i < departmentList.size(); i++) {
                   KeyValueObject keyValueObject;
                    try {
                        // Reflection creates each item, falling back to the plain constructor if
                        // that throws.
                        keyValueObject = KeyValueObject.class.newInstance();
                    } catch (IllegalAccessException | InstantiationException e) {
                        keyValueObject = new KeyValueObject();
                        e.printStackTrace();
                    }
                    keyValueObject.setName(departmentList.get(i).getDepartmentName());
                    // Codes are narrowed with intValue before being stored as ids.
                    keyValueObject.setId(departmentList.get(i).getDepartmentCode().intValue());
                    mEducationalDepartmentsList.add(keyValueObject);
                }
                KeyValueObject adapter = new KeyValueObject();
                adapter.setId(-1L);
                adapter.setName(getResources().getString(R.string.ver_nr_spn_edu));
                // The placeholder is inserted at index 0 after the loop, shifting every real entry
                // up by one.
                mEducationalDepartmentsList.add(0, adapter);
            }
            // Closes the waiting dialog shown when a department selection started a fetch.
            dismissWaitingDialog();
        });

        // Unlike the department observer, every early return here also closes the waiting dialog
        // opened when a department was picked.
        mViewModel.getPersonalVisitSubDepartment().observe(this, personalVisitSubDepartment -> {
            if (personalVisitSubDepartment == null) {
                dismissWaitingDialog();
                return;
            }
            if(!personalVisitSubDepartment.getCode().equals("S2000")) {
                dismissWaitingDialog();
                return;
            }
            if (personalVisitSubDepartment.getResult().size() > 0) {
                subDepartmentList.clear();
                mPersonalVisitSubDepartmentList.clear();
                subDepartmentList.addAll(personalVisitSubDepartment.getResult());
                for(int i = 0; i < subDepartmentList.size(); i++) {
                    KeyValueObject keyValueObject;
                    try {
                        keyValueObject = KeyValueObject.class.newInstance();
                    } catch (IllegalAccessException | InstantiationException e) {
                        keyValueObject = new KeyValueObject();
                        e.printStackTrace();
                    }
                    keyValueObject.setName(subDepartmentList.get(i).getDepartmentSubName());
                    keyValueObject.setId(subDepartmentList.get(i).getDepartmentSubCode().intValue());
                    mPersonalVisitSubDepartmentList.add(keyValueObject);
                }
                KeyValueObject adapter = new KeyValueObject();
                adapter.setId(-1L);
                adapter.setName(getResources().getString(R.string.ver_nr_spn_edu));
                // The same placeholder label as the department list is used here.
                mPersonalVisitSubDepartmentList.add(0, adapter);
            }
            dismissWaitingDialog();
        });
    }

    /**
     * Format for both the shown date and the date sent to the service, with day first and a
     * four-digit year.
     */
    String dateFormat = "dd-MM-yyyy";
    Calendar cal;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // A local calendar tests the pick first, so a rejected day leaves the stored date and the
        // text unchanged.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Calendar.DAY_OF_WEEK gives 6 for Friday and 7 for Saturday; those days are refused with
        // a toast.
        if (cal.get(Calendar.DAY_OF_WEEK) == 6/*Friday*/ || cal.get(Calendar.DAY_OF_WEEK) == 7/*Saturday*/) {
            Toast.makeText(PersonalVisitActivity.this, "لا يمكن تقديم زيارة شخصية في العطل الرسمية", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an accepted day is copied into the field calendar so the picker reopens on it next
        // time.
        this.cal.set(Calendar.YEAR, year);
        this.cal.set(Calendar.MONTH, monthOfYear);
        this.cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Locale.US keeps digits Western regardless of device language; the month from the picker
        // is zero-based, so 0 formats as 01.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        tvVisitDate.setText(sdf.format(this.cal.getTime()));

        // Guests skip the remote date check; they must register before submitting anyway.
        UserSettings settings = UserSettings.Companion.getInstance();
        if (settings.isLoggedIn())//if user logged in
        isSubmitAllowed(sdf.format(this.cal.getTime()));
    }



    /**
     * Opens the search screen with the display names in list order, so the index it returns lines
     * up with the given list.
     */
    private void openLookupScreen(
            final ArrayList<KeyValueObject> list,
            final int    onOpenTag,
            final int    titleRes,
            final int    request)  {
        // Before data has loaded the list is empty, so a tap on the spinner does nothing.
        if (list == null || list.size() == 0) {
            return;
        }
        final Bundle extras = new Bundle();
        final ArrayList<String> list2 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            list2.add(list.get(i).getName());
        }
        extras.putStringArrayList("TAG_LOOKUP_EXTRAS", list2);
        extras.putInt("TAG_TITLE_EXTRAS",  titleRes);

        final Intent i = new Intent(TawasulApp.getAppContext(),SpinnerSearchActivity.class);
        i.putExtras   (extras);
        i.putExtra("TAG_Request", request);
        startActivityForResult(i, onOpenTag);
    }

    /**
     * Any result other than RESULT_OK is dropped before the request code is examined, including
     * attachment results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        // returned from the registration screen started by showRegistrationDialog()
        if (requestCode == 44) {
           // Retries the submission after the user finishes the registration screen started with
           // code 44.
           Submit();
            return;
        }

        final Bundle extras = data != null ? data.getExtras() : null;
        // A missing index defaults to 0, the placeholder, which the checks below treat as no
        // selection.
        int selectedIndex = extras != null ? extras.getInt("safeer.student.ui.SELECTEDIndex_TAG") : 0;


        switch (requestCode) {
            case TAG_DEPT_SELECTED_ITEM:

                // Index 0 is the placeholder, so only indexes above 0 select a real department.
                if (extras != null && selectedIndex > 0) {

                    // The arrow is replaced by the reset icon that the touch handler looks for.
                    mDeptSpinner.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.ic_spinner_btn_reset,
                                    this.getTheme()), null, null, null);

                    selectedDept =
                            mEducationalDepartmentsList.get(selectedIndex);
                    mDeptSpinner.setText(selectedDept.getName());
                    // The waiting dialog stays up until the sub-department observer receives a
                    // response.
                    showWaitingDialog();
                    subDepartmentList.clear();
                    mPersonalVisitSubDepartmentList.clear();
                    mViewModel.getPersonalVisitSubDepartment(String.valueOf(selectedDept.getId()));
                    // Any earlier sub-department is dropped because it belonged to the previous
                    // department.
                    selectedSubDept = null;
                    mSubDeptSpinner.setHintTextColor(Color.BLACK);
                    mSubDeptSpinner.setText("");
                    setSpinnerSelectDrawable(mSubDeptSpinner, false);
                }
                break;
            case TAG__SUB_DEPT_SELECTED_ITEM:
                // As with departments, index 0 is the placeholder and is ignored.
                if (extras != null && selectedIndex > 0) {

                    mSubDeptSpinner.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.ic_spinner_btn_reset,
                                    this.getTheme()), null, null, null);

                    selectedSubDept =
                            mPersonalVisitSubDepartmentList.get(selectedIndex);
                    mSubDeptSpinner.setText(selectedSubDept.getName());

                  }
                break;


            case ATTACHMENT_OTHER_REQUEST_CODE:
                mAttachmentOtherLayout.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Touch handler for the sub-department spinner; it uses the same hit zone as the department
     * lambda but only resets this spinner.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        TextView spinner = (TextView) v;

        // An empty spinner shows the arrow, not the reset icon, so taps fall through to the click
        // handler.
        if (TextUtils.isEmpty(spinner.getText())) return false;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int rightDrawableId = spinner.getLeft() + spinner.getCompoundDrawables()[0].getBounds().width() + 50;

            // A release inside the icon zone clears the text and consumes the event so the lookup
            // is not opened.
            if (event.getRawX() <= rightDrawableId) {
                setSpinnerSelectDrawable(spinner, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the arrow icon back and clears the text, turning the spinner back to its unselected
     * look; every call here passes false, so the hint colour is left as it is.
     */
    private void setSpinnerSelectDrawable(TextView spinner, boolean resetHintTextColor) {
        spinner.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_spinner_arrow,
                        this.getTheme()), null, null, null);
        spinner.setText("");
        if (resetHintTextColor)
            spinner.setHintTextColor(ContextCompat.getColor(this, R.color.gray_lite_color));
    }


    /**
     * Checks the fields in screen order and stops at the first empty one, so only one error is
     * raised at a time.
     */
    @Override
    public boolean isValid() {

        // The empty-field message is replaced before each check so the shown error names the field
        // being checked.
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_personal_visit_department));
        if(!mValidator.validateEditText(mDeptSpinner, ValidationType.NOT_EMPTY, R.string.select_personal_visit_department, true, false))
            return false;

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_personal_visit_sub_department));
        if(!mValidator.validateEditText(mSubDeptSpinner, ValidationType.NOT_EMPTY, R.string.select_personal_visit_sub_department, true, false))
            return false;


        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_personal_visit_date));
        if(!mValidator.validateEditText(tvVisitDate, ValidationType.NOT_EMPTY, R.string.select_personal_visit_date, true, false))
            return false;

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_personal_visit_visited_person));
        if(!mValidator.validateEditText(edtVisitedPerson, ValidationType.NOT_EMPTY, R.string.select_personal_visit_visited_person, true, false))
            return false;

        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_cu_et_mobile_number_empty));
        if(!mValidator.validateEditText(edtMobileNo, ValidationType.NOT_EMPTY, R.string.ver_cu_et_mobile_number_empty, true, false))
            return false;


        mValidator.changeEmptyFiledErrorMessage(getString(R.string.select_personal_visit_reason));
        if(!mValidator.validateEditText(edtReason, ValidationType.NOT_EMPTY, R.string.select_personal_visit_reason, true, false))
            return false;

        // Only emptiness is checked here; the date's acceptance is handled by the remote check
        // when the date is chosen.
        return true;
    }

    /**
     * Asks a guest to register; the dialog cannot be dismissed by tapping outside it or pressing
     * back, so the user must choose a button.
     */
    protected void showRegistrationDialog() {
        CustomDialogFragment.CustomDialogListener dialogListener = new CustomDialogFragment.CustomDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {

                // Request code 44 is matched in onActivityResult, which resubmits the form after
                // successful registration.
                final Intent i = new Intent(PersonalVisitActivity.this, RegistrationActivity.class);
                i.putExtra("TAG_Request", 44);
                startActivityForResult(i, 44);
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {

                // Declining only closes the dialog; the form stays filled and nothing is sent.
                dialog.dismiss();
            }
        };

        CustomDialogFragment fragment =
                CustomDialogFragment.newInstance(dialogListener,
                        getString(R.string.register_title),
                        getString(R.string.register_confirm_message));
        fragment.setNegativeButtonText(getString(R.string.register_dialog_negative_btn));
        fragment.setPositiveButtonText(getString(R.string.agree));
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "new_request_back");
    }

}
