/*
 * Hosts one new-request form, chosen from the sector and communication type in the launching
 * intent, and sets the action bar title to match. onCreate picks the fragment, passes it all the
 * intent extras, and places it in frame_container unless a recreated fragment is already there.
 * The activity keeps a reference to that fragment so it can forward activity results and
 * permission results to it, and so the fragment gets the first chance at back presses. Back leads
 * to a confirmation dialog unless an objection fragment is showing or the hosted fragment handles
 * back itself.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.ui.AbstractFragment;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;
import sa.gov.dalvorix.tawasul.ui.ObjectionFragment;
import sa.gov.dalvorix.tawasul.ui.RegistrationActivity;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;

public class NewRequestActivity extends ActionBarFragmentActivity {

    public static final String EXTRA_HE_Appointment = "sa.gov.dalvorix.tawasul.ui.EXTRA_HE_Appointment";
    public static final String EXTRA_SECTOR_TYPE = "sa.gov.dalvorix.tawasul.ui.newrequest_sector_type";
    /**
     * One second in milliseconds (1 * 1000).
     */
    public static final long HANDEL_POST_DELAY = 1 * 1000;
    public static final String EXTRA_COMMUNICATION_TYPE = "sa.gov.dalvorix.tawasul.ui.newrequest_communication_type";
    public static final String EXTRA_MINISTER_SELECTED_SECTOR_TYPE = "sa.gov.dalvorix.tawasul.ui.newrequest_sector_type_minister_case";
    public static final String EXTRA_GE_AGENCY_ID = "sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID";
    public static final String EXTRA_GE_AGENCY_REQUEST_TYPE_ID = "sa.gov.dalvorix.tawasul.ui.EXTRA_GE_AGENCY_REQUEST_TYPE_ID";
    public static final String EXTRA_SHOW_ATTACHMENT = "sa.gov.dalvorix.tawasul.ui.ShowAttachment";
    public static final String EXTRA_REQUEST_ID = "sa.gov.dalvorix.tawasul.ui.newrequest_request_id";
    public static final String EXTRA_REQUEST_STATUS = "sa.gov.dalvorix.tawasul.ui.newrequest_request_status";
    public static final String EXTRA_REQUEST_STATUS_ID = "sa.gov.dalvorix.tawasul.ui.newrequest_request_status_id";
    //to determine whether request can be edited or not
    public static final String EXTRA_REQUEST_EDIT_ALLOWED = "sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed";
    public static final String EXTRA_REQUEST_ISEVALUATED = "sa.gov.dalvorix.tawasul.ui.newrequest_request_IsEvaluated";

    public static final String EXTRA_REQUEST_OBJECTION_ALLOWED = "sa.gov.dalvorix.tawasul.ui.newrequest_request_objection_allowed";
    public static final int TAG_NEW_REQUEST_ACTIVITY = 99;


    TextView actionBarTitle;

    /**
     * The hosted form. It is null until onCreate picks one, and stays null when the sector matches
     * none of the four handled values.
     */
    private Fragment fragment = null;
    /**
     * The last title string id set by setETitle or setHETitle; 0 until one of them assigns it.
     */
    private int actionBarTitleResourceId = 0;
    private CustomDialogFragment.CustomDialogListener mbackDialogListener = new CustomDialogFragment.CustomDialogListener() {
        @Override
        public void onDialogPositiveClick(DialogFragment dialog) {
            // A positive answer to the leave dialog closes the activity through the superclass
            // finish; the negative answer does nothing here.
            NewRequestActivity.super.finish();

        }

        @Override
        public void onDialogNegativeClick(DialogFragment dialog) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_request);

        Intent profileIntent = getIntent();

        if (profileIntent != null) {

            // Decides which enum the communication type is cast to: EDUCATION and BOTH use
            // CommunicationTypeGeEducation, while HIGHER_EDUCATION and DiwanAlwizara use
            // CommunicationTypeHiEducation. An extra holding the other enum throws
            // ClassCastException.
            CommunicationSectorType sector = (CommunicationSectorType) profileIntent.getSerializableExtra(EXTRA_SECTOR_TYPE);

            if (sector == CommunicationSectorType.EDUCATION) {
                CommunicationType.CommunicationTypeGeEducation subject = (CommunicationType.CommunicationTypeGeEducation) profileIntent.getSerializableExtra(EXTRA_COMMUNICATION_TYPE);
                // The title is set before the fragment is chosen. setETitle writes to
                // actionBarTitle, so onCreateActionBarLayout must already have run, and a missing
                // type extra makes its switch throw NullPointerException.
                setETitle(subject);
                switch (subject) {
                    case REPORT:
                        // Some fragments are built with newInstance and others with setArguments,
                        // but each receives the full set of intent extras.
                        fragment = NewReportFragment.newInstance(profileIntent.getExtras());
                        break;
                    case CONSULTATION:
                        fragment = ConsultationRequestFragment.newInstance(profileIntent.getExtras());
                        break;
                    case REPORTMANAGENRIAL:
                        fragment = ReportManagerialRequestFragment.newInstance(profileIntent.getExtras());
                        break;
                    case APPOINTMENT:
                        // Example: EDUCATION with APPOINTMENT gets AppointmentRequestFragment and
                        // the arc_menu_appointment title. HIGHER_EDUCATION with APPOINTMENT falls
                        // to the default NewHigherEducationRequestFragment under the same title.
                        fragment = new AppointmentRequestFragment();
                        fragment.setArguments(profileIntent.getExtras());
                    break;
                    case INTERVIEW_WITH_MINISTER:
                        fragment = new NewEducationRequestFragment();
                        fragment.setArguments(profileIntent.getExtras());
                        break;
                    default:
                        fragment = new EducationRequestClassifiedFragment();
                        fragment.setArguments(profileIntent.getExtras());

                }
            } else if (sector == CommunicationSectorType.HIGHER_EDUCATION) {
                CommunicationType.CommunicationTypeHiEducation subject = (CommunicationType.CommunicationTypeHiEducation) profileIntent.getSerializableExtra(EXTRA_COMMUNICATION_TYPE);
                setHETitle(subject);
                switch (subject) {
                    case REPORT:
                        fragment = NewReportHEFragment.newInstance(profileIntent.getExtras());
                        break;
                    case COMPLAINT:
                        fragment = ComplainEducationRequestFragment.newInstance(profileIntent.getExtras());
                        break;
                    case CONSULTATION:
                        fragment = ConsultationRequestFragment.newInstance(profileIntent.getExtras());
                        break;
                    case REPORTMANAGENRIAL:
                        fragment = ReportManagerialRequestFragment.newInstance(profileIntent.getExtras());
                        break;
                    default:
                        fragment = new NewHigherEducationRequestFragment();
                        fragment.setArguments(profileIntent.getExtras());
                }
            } else if (sector == CommunicationSectorType.BOTH) {
                // BOTH reuses the general-education types, but only CONSULTATION and
                // REPORTMANAGENRIAL get their own forms; for example, BOTH with REPORT opens
                // EducationRequestClassifiedFragment titled nr_report.
                CommunicationType.CommunicationTypeGeEducation subject = (CommunicationType.CommunicationTypeGeEducation) profileIntent.getSerializableExtra(EXTRA_COMMUNICATION_TYPE);
                setETitle(subject);
                switch (subject) {
                    case CONSULTATION:
                        fragment = ConsultationRequestFragment.newInstance(profileIntent.getExtras());
                        break;
                    case REPORTMANAGENRIAL:
                        fragment = ReportManagerialRequestFragment.newInstance(profileIntent.getExtras());
                        break;
                    default:
                        fragment = new EducationRequestClassifiedFragment();
                        fragment.setArguments(profileIntent.getExtras());
                }
            } else if (sector == CommunicationSectorType.DiwanAlwizara) {
                // Only REPORT has its own form here; every other type, such as COMPLAINT, opens
                // NewHigherEducationRequestFragment.
                CommunicationType.CommunicationTypeHiEducation subject = (CommunicationType.CommunicationTypeHiEducation) profileIntent.getSerializableExtra(EXTRA_COMMUNICATION_TYPE);
                setHETitle(subject);
                switch (subject) {
                    case REPORT:
                        fragment = NewReportHEFragment.newInstance(profileIntent.getExtras());
                        break;
                    default:
                        fragment = new NewHigherEducationRequestFragment();
                        fragment.setArguments(profileIntent.getExtras());
                }
            }
        }

        // replace swaps out whatever frame_container holds. After a recreation, the restored
        // fragment is kept and becomes the hosted fragment.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (savedInstanceState != null && restoredFragment != null) {
            // Pointing fragment at the restored instance keeps result forwarding and back handling
            // aimed at the fragment actually on screen; the one built above is dropped.
            fragment = restoredFragment;
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // commit schedules the replace rather than applying it at once, so the fragment is not
            // yet attached when onCreate returns.
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.replace(R.id.frame_container, fragment);
            transaction.commit();
        }

    }

    @Override
    protected void onCreateActionBarLayout(final View actionBarView) {
        View actionRegisterItem = actionBarView.findViewById(R.id.action_item_register);
        actionRegisterItem.setVisibility(View.GONE);
        actionBarTitle = (TextView) actionBarView.findViewById(R.id.actionbar_title);
        // The close button is made visible on this screen's action bar.
        actionBarView.findViewById(R.id.ibClose)
                .setVisibility(View.VISIBLE);

        actionBarView.findViewById(R.id.ibClose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Close finishes directly, without the confirmation dialog that back shows
                        // and without consulting the fragment.
                        finish();
                        hideSoftKeyboard();
                    }
                });

    }

    private void setHETitle(CommunicationType.CommunicationTypeHiEducation subject) {
        // A subject with no case here leaves actionBarTitleResourceId unchanged, which is 0 if no
        // title was set before.
        switch (subject) {
            case REPORT:
                actionBarTitleResourceId = R.string.nr_report;
                break;
            case COMPLAINT:
                actionBarTitleResourceId = R.string.nr_complain;
                break;
            case CONSULTATION:
                actionBarTitleResourceId = R.string.nr_consultation;
                break;
            case REPORTMANAGENRIAL:
                actionBarTitleResourceId = R.string.arc_menu_report_managerial;
                break;
            case INTERVIEW_WITH_MINISTER:
                actionBarTitleResourceId = R.string.nr_interview;
                break;
            case NOTICE:
                actionBarTitleResourceId = R.string.nr_notice;
                break;
            case SUGGESTION:
                actionBarTitleResourceId = R.string.nr_suggestion;
                break;
            case APPOINTMENT:
                actionBarTitleResourceId = R.string.arc_menu_appointment;
                break;
        }
        actionBarTitle.setText(getString(actionBarTitleResourceId));
    }

    private void setETitle(CommunicationType.CommunicationTypeGeEducation subject) {
        // The same mapping as setHETitle, for the general-education enum; the case order differs,
        // but each subject maps to the same string id.
        switch (subject) {
            case REPORT:
                actionBarTitleResourceId = R.string.nr_report;
                break;
            case CONSULTATION:
                actionBarTitleResourceId = R.string.nr_consultation;
                break;
            case REPORTMANAGENRIAL:
                actionBarTitleResourceId = R.string.arc_menu_report_managerial;
                break;
            case APPOINTMENT:
                actionBarTitleResourceId = R.string.arc_menu_appointment;
                break;
            case INTERVIEW_WITH_MINISTER:
                actionBarTitleResourceId = R.string.nr_interview;
                break;
            case COMPLAINT:
                actionBarTitleResourceId = R.string.nr_complain;
                break;
            case NOTICE:
                actionBarTitleResourceId = R.string.nr_notice;
                break;
            case SUGGESTION:
                actionBarTitleResourceId = R.string.nr_suggestion;
                break;
        }
        actionBarTitle.setText(getString(actionBarTitleResourceId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code is passed on, including 44 from showRegisterationDailog, so the
        // hosted fragment receives results for requests the activity started.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    // Handle back click
    @Override
    public void onBackPressed() {

        Fragment objectionFragment =
                getSupportFragmentManager()
                        .findFragmentByTag("sa.gov.dalvorix.tawasul.ui.TAG_OBJECTION_FRAGMENT");
        // While a fragment under this tag is an ObjectionFragment, back takes the default path and
        // no dialog is shown.
        if (objectionFragment != null && objectionFragment instanceof ObjectionFragment) {
            super.onBackPressed();
        } else {
            CustomDialogFragment backDialogFragment
                    = CustomDialogFragment.newInstance(mbackDialogListener,
                    getString(R.string.register_dialog_back_title),
                    getString(R.string.register_dialog_back_msg));
            backDialogFragment.setNegativeButtonText(getString(R.string.register_dialog_back_negative_btn));
            // Not cancelable, so the user must press a button to dismiss it.
            backDialogFragment.setCancelable(false);
            // With no hosted fragment, back does nothing at all: no dialog and no default
            // handling.
            if (null != fragment) {
                if (fragment instanceof AbstractFragment) {
                    AbstractFragment abstractFragment = (AbstractFragment) fragment;
                    // true means the fragment consumed the back press, so neither the dialog nor
                    // the default back runs.
                    if (abstractFragment.onBackPressed()) {
                        return;
                    } else {
                        backDialogFragment.show(getSupportFragmentManager(), "new_request_back");
                    }
                } else {
                    backDialogFragment.show(getSupportFragmentManager(), "new_request_back");
                }
            }
        }
    }

    public void defaultBack() {
        // Runs the superclass back handling directly, skipping both the objection check and the
        // confirmation dialog.
        super.onBackPressed();
    }

    protected void showRegisterationDailog() {

        CustomDialogFragment dialog = CustomDialogFragment.newInstance(new CustomDialogFragment.CustomDialogListener() {

            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {
                Intent intent = new Intent(NewRequestActivity.this, RegistrationActivity.class);

                // The registration result comes back through onActivityResult with code 44 and is
                // forwarded to the hosted fragment.
                startActivityForResult(intent, 44);
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
                dialog.dismiss();
            }

        }, getString(R.string.register_title), getString(R.string.register_confirm_message));
        dialog.setNegativeButtonText(getString(R.string.register_dialog_negative_btn));
        dialog.setPositiveButtonText(getString(R.string.agree));
        dialog.setCancelable(false);
        // Uses the same tag as the back dialog, so a lookup by tag cannot tell the two dialogs
        // apart.
        dialog.show(getSupportFragmentManager(), "new_request_back");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (fragment != null) {
            // Forwarded so that the hosted fragment sees permission results for requests made
            // through the activity.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
