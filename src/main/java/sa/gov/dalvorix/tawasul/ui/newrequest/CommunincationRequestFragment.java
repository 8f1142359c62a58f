/*
 * Shows a two-column, right-to-left grid of service cards and turns a tapped card into a
 * new-request screen or another activity. loadData asks AppVersionServiceManager for the service
 * list and falls back to a built-in list when the reply is empty, fails or there is no connection;
 * each of those outcomes ends in initializeGridCards binding the list to the RecyclerView.
 * onItemClick stores the chosen communication type in mCommunicationTypeGeEducation, then either
 * resolves a numeric code at once or first opens a confirmation and/or sector-picker dialog whose
 * callback resolves it through getCommunicationTypeId. checkCanSubmit turns that code into a
 * NewRequestActivity intent, mostly built by createNewRequestIntent. The minister-interview codes
 * are first checked with the server when the user is logged in.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.TawasulService;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.AppVersionServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.ContactUsServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.AbstractFragment;
import sa.gov.dalvorix.tawasul.ui.ExecutiveProgramActivity;
import sa.gov.dalvorix.tawasul.ui.MainActivity;
import sa.gov.dalvorix.tawasul.ui.VSchoolsActivity;
import sa.gov.dalvorix.tawasul.ui.adapter.CardRecyclerAdapter;
import sa.gov.dalvorix.tawasul.ui.navigation.NavigationActivity;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.ui.view.CustomViewDialogFragment;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Receives card taps from CardRecyclerAdapter through onItemClick and routes them by service id to
 * dialogs, server checks or activity launches.
 */
public class CommunincationRequestFragment extends AbstractFragment
        implements CardRecyclerAdapter.onCardItemClickListner{

    /**
     * Services currently bound to the grid. Each loadData outcome assigns it before
     * initializeGridCards runs, because the adapter is built straight from this list.
     */
    ArrayList<TawasulService> list;
    AppVersionServiceManager mAppVersionServiceManager;
    private int mBluredView = -1;
    private ApplicationSettings mAppSetting = ApplicationSettings.getInstance();
    /**
     * Communication type chosen by the last card tap. The sector dialog and its callback read it
     * later, so it must be assigned before showEducationTypeAlertDialog is called.
     */
    private CommunicationType.CommunicationTypeGeEducation mCommunicationTypeGeEducation;
    private CardView mServiceCardView;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private CardRecyclerAdapter mAdapter;

    /**
     * Uses the clicked view's id as the communication code for checkCanSubmit. An id that matches
     * none of its cases launches nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            blurArcMenu(-1);
            checkCanSubmit(v.getId());
            enableClick(true);
        }
    };

    /**
     * Combines the sector picked in the dialog with the type stored by the last tap to get a code.
     * A null sector returns early, so nothing is launched.
     */
    private CustomViewDialogFragment.CustomViewDialogFragmentListener mCustomViewDialogFragmentListener =
            new CustomViewDialogFragment.CustomViewDialogFragmentListener() {
                @Override
                public void onEducationTypeSelected(CommunicationSectorType communicationSectorType) {
                    if (communicationSectorType == null) {
                        return;
                    }

                    // For example, EDUCATION with COMPLAINT gives 1, which checkCanSubmit turns
                    // into an EDUCATION / COMPLAINT request intent.
                    int communicationType = getCommunicationTypeId(communicationSectorType, mCommunicationTypeGeEducation);

                    checkCanSubmit(communicationType);
                }
            };

    /**
     * Inflates the layout and starts loading at once. The RecyclerView gets its layout manager and
     * adapter only in the load callback, so until then it has neither.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_requests_types, container, false);

        mRecyclerView = (RecyclerView)view.findViewById(R.id.services_recycler_view);

        loadData();


        return view;
    }

    private void loadData()
    {
        // The waiting dialog stays up until one of the callbacks below dismisses it.
        showWaitingDialog();
        // The success, failure and both connection callbacks each fill list and build the grid, so
        // the screen ends with either server services or the local defaults. onRequestFinished
        // also dismisses the dialog but builds nothing.
        new AppVersionServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject responseObject) {
                list = AppVersionServiceManager.parseMainServices(responseObject);
                // A null or empty parse result is treated like a failure, and the built-in
                // services are shown instead.
                if (list == null || list.isEmpty()) {
                    list = getTawasulServices();
                }

                // Set up the grid cards
                initializeGridCards();
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int i) {

            }

            @Override
            public void onRequestFinished(String s) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                list = getTawasulServices();
                initializeGridCards();
                dismissWaitingDialog();
            }

            @Override
            public void onInternetConnectionLost() {
                list = getTawasulServices();
                initializeGridCards();
                dismissWaitingDialog();
            }

            @Override
            public void onFailed(ResponseObject serviceResult) {
                list = getTawasulServices();
                initializeGridCards();
                dismissWaitingDialog();
            }
        }).getMainServices();
    }

    /**
     * Grid layout manager that always lays items out right to left and overwrites each child's
     * height whenever its layout params pass through checkLayoutParams.
     */
    public class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        /**
         * Returning true regardless of the device locale puts the first item in the right-hand
         * column.
         */
        @Override
        protected boolean isLayoutRTL() {
            return true;
        }

        @Override
        public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
            // Height is set as a side effect of the check. For example, a grid 800 px tall gives
            // each card 200 px, so four rows fill the visible area whatever height the item layout
            // declares.
            lp.height = getHeight() / 4; // each card takes a quarter of the grid height
            return super.checkLayoutParams(lp);
        }

    }

    /**
     * Creates a new layout manager and adapter on every call, so a reload rebuilds the grid from
     * the current list rather than updating it. It relies on getContext(), which is only non-null
     * while the fragment is attached.
     */
    private void initializeGridCards() {

        mRecyclerView.setLayoutManager(new RtlGridLayoutManager(getContext(), 2));

        mAdapter = new CardRecyclerAdapter(getContext(), list);
        mAdapter.setOnItemClickListner(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a numeric code, the same codes getCommunicationTypeId returns, to a NewRequestActivity
     * intent carrying the sector and communication-type extras. Codes outside the switch, such as
     * -1, still return an intent, but it has no extras.
     */
    private Intent createNewRequestIntent(int communicationType) {
        Intent intent = new Intent(getContext(), NewRequestActivity.class);
        switch (communicationType) {
            case 0:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.REPORT);
                break;
            case 1:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.COMPLAINT);
                break;
            case 2:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.NOTICE);
                break;
            case 3:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.SUGGESTION);
                break;
            // Codes 4 and 9 send the same communication type and differ only in the minister-case
            // sector extra: 4 carries EDUCATION and 9 carries HIGHER_EDUCATION.
            case 4:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type_minister_case", CommunicationSectorType.EDUCATION);
                break;
            case 5:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.REPORT);
                break;
            case 6:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.COMPLAINT);
                break;
            case 7:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.NOTICE);
                break;
            case 8:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.SUGGESTION);
                break;
            case 9:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type_minister_case", CommunicationSectorType.HIGHER_EDUCATION);
                break;
            // Codes 10 and 11 build the same intent, so CONSULTATION opens the same request under
            // sector BOTH whichever sector produced the code.
            case 10:
            case 11:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.BOTH);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.CONSULTATION);
                break;

            case 12:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.REPORTMANAGENRIAL);
                break;

            // Pairs the DiwanAlwizara sector with the higher-education REPORT type.
            case 13:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.DiwanAlwizara);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.REPORT);
                break;

            case 100:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.APPOINTMENT);
                break;

            // Only this code adds the boolean appointment extra on top of the sector and type.
            case 200:
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.APPOINTMENT);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.EXTRA_HE_Appointment", true);
                break;

            default:
                break;
        }
        return intent;
    }

    /**
     * Launches the screen for a code. Codes 4 and 9 go through checkCanSubmitRequest first, and
     * every other listed code starts the activity at once. Unlisted codes, including -1, do
     * nothing.
     */
    private void checkCanSubmit(int communicationType){


        switch (communicationType) {
            case 0://التعليم العام خدمة التقارير
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 1://التعليم العام خدمة البلاغات
                // Builds inline the same two extras that createNewRequestIntent gives code 1.
                Intent intent_complain = new Intent(getContext(), NewRequestActivity.class);
                intent_complain.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent_complain.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.COMPLAINT);
                startActivity(intent_complain);
                break;

            case 2://التعليم العام خدمة الاشعارات
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 3://التعليم العام خدمة المقترحات
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 4://خدمة لقاء
            case 9:
                // The code is passed on as viewId so the later intent carries the right
                // minister-case sector. The check itself sends the INTERVIEW_WITH_MINISTER id as
                // the type, with the same fixed string as both request and department.
                checkCanSubmitRequest(communicationType, "199999", String.valueOf(CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER.getID()), "199999");
                break;

            case 5://التعليم العالى خدمة التقارير
                startActivity(createNewRequestIntent(5));
                // return here has the same effect as break, since nothing follows the switch.
                return;

            case 6://التعليم العالى خدمة البلاغات
                // Builds inline the same two extras that createNewRequestIntent gives code 6.
                Intent complain = new Intent(getContext(), NewRequestActivity.class);
                complain.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
                complain.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.COMPLAINT);
                startActivity(complain);
                return;

            case 7://التعليم العالي خدمة الاشعارات
                startActivity(createNewRequestIntent(7));
                break;

            case 8://التعليم العالي خدمة المقترحات
                startActivity(createNewRequestIntent(8));
                break;

            case 100: //التعليم العام خدمة موعد زيارة.
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 200: //التعليم العالي خدمة موعد زيارة
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 10:    //خدمة الاستشارة
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 11:  //خدمة الاستشارة
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 12: //خدمة التقرير الاداري
                startActivity(createNewRequestIntent(communicationType));
                break;

            case 13: //ديوان الوزارة التقارير
                startActivity(createNewRequestIntent(communicationType));
                break;

            default:
                break;

        }
    }


    @Override
    public void onResume() {
        // Before calling super, asks a hosting MainActivity that is not finishing to reread its
        // login state from settings. Any other host skips this step.
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (!mainActivity.isFinishing()) {
                mainActivity.refreshLoginStateFromSettings();
            }
        }
        super.onResume();

    }

    /**
     * Guests go straight to the request screen. For logged-in users the server is asked whether a
     * new request is allowed, and the intent is built from viewId only when it answers yes. viewId
     * is final because the anonymous listener uses it after this method has returned.
     */
    private void checkCanSubmitRequest(final int viewId, String requestId, String type_id, String department_id) {

        UserSettings userSettings = UserSettings.getInstance();

        // Allow submission of non-logged in users
        if (!userSettings.isLoggedIn()) {
            startActivity(createNewRequestIntent(viewId));
            return;
        }

        // Shown only on the server path; onRequestFinished is the callback here that dismisses it.
        showWaitingDialog();

        TawasulRequestServiceManager manager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject responseObject) {
                String[] status = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(responseObject);
                // A null parse means no status could be read, so the server's own message is
                // toasted and no screen opens.
                if (status == null) {
                    ResponseMessage message = ContactUsServiceManager.getMessage(responseObject);
                    Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Boolean.valueOf is true only for "true" in any letter case. For example "false",
                // "1" or null all lead to the cannot-submit toast.
                if (Boolean.valueOf(status[0])) {
                    Intent intent = CommunincationRequestFragment.this.createNewRequestIntent(viewId);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgressUpdated(int progressPercentage) {

            }

            @Override
            public void onRequestFinished(String requestMethod) {
                dismissWaitingDialog();
            }

            // The connection and failure callbacks only report the problem with a toast and never
            // open the request screen.
            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }
        });

        // Sends the check asynchronously; the method returns before any callback runs.
        manager.CanSubmitNewTawasoulRequest(requestId, type_id, department_id);
    }

    /**
     * Asks for confirmation before a complaint. Continue opens the sector picker and back only
     * dismisses. setCancelable(false) stops back-press and outside taps from closing it, so the
     * user has to choose one of the two buttons.
     */
    private void showComplaingAlertDialog() {
        CustomDialogFragment dialog =
                CustomDialogFragment.newInstance(new CustomDialogFragment.CustomeDialogListener() {
                    @Override
                    public void onDialogPositiveClick(DialogFragment dialog) {
                        showEducationTypeAlertDialog();
                    }

                    @Override
                    public void onDialogNegativeClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, getString(R.string.register_dialog_title),
                        getString(R.string.complaing_confirmation_msg)
                );

        dialog.setNegativeButtonText(getString(R.string.complain_bck_title));
        dialog.setPositiveButtonText(getString(R.string.complain_continue_title));
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "new_request_back");
    }

    /**
     * Same flow as the complaint confirmation but with the appointment message. It reuses the same
     * fragment tag and button texts.
     */
    private void showAppointmentAlertDialog() {
        CustomDialogFragment dialog =
                CustomDialogFragment.newInstance(new CustomDialogFragment.CustomeDialogListener() {
                    @Override
                    public void onDialogPositiveClick(DialogFragment dialog) {
                        showEducationTypeAlertDialog();
                    }

                    @Override
                    public void onDialogNegativeClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, getString(R.string.register_dialog_title),
                        getString(R.string.appointment_confirmation_msg)
                );

        dialog.setNegativeButtonText(getString(R.string.complain_bck_title));
        dialog.setPositiveButtonText(getString(R.string.complain_continue_title));
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "new_request_back");
    }

    private void showEducationTypeAlertDialog() {
        // Passes the currently stored type to the picker; the chosen sector comes back through
        // mCustomViewDialogFragmentListener.
        CustomViewDialogFragment.newInstance(mCustomViewDialogFragmentListener, getActivity(), mCommunicationTypeGeEducation).show();
    }

    private void blurArcMenu(int pos) {
    }

    private void enableClick(boolean flag) {
    }

    /**
     * Converts a sector and type pair into the numeric code that checkCanSubmit and
     * createNewRequestIntent understand. Pairs that no case returns for end at -1, which
     * checkCanSubmit ignores. For example, BOTH with CONSULTATION returns 10, and EDUCATION with
     * CONSULTATION returns 11.
     */
    private int getCommunicationTypeId(CommunicationSectorType communicationSectorType,
                                       CommunicationType.CommunicationTypeGeEducation communicationTypeGeEducation) {
        switch (communicationSectorType) {
            case EDUCATION:
                switch (communicationTypeGeEducation) {

                    case REPORT:
                        return 0;

                    case COMPLAINT:
                        return 1;

                    case NOTICE:
                        return 2;

                    case SUGGESTION:
                        return 3;

                    // An interview maps to 4 here and in the other sectors too, so these paths
                    // always launch with the EDUCATION minister-case extra.
                    case INTERVIEW_WITH_MINISTER:
                        return 4;

                    case APPOINTMENT:
                        return 100;

                    case CONSULTATION:
                        return 11;
                    case REPORTMANAGENRIAL:
                        return 12;

                    default:
                }
                break;

            case HIGHER_EDUCATION:
                switch (communicationTypeGeEducation) {

                    case REPORT:
                        return 5;

                    case COMPLAINT:
                        return 6;

                    case NOTICE:
                        return 7;

                    case SUGGESTION:
                        return 8;

                    case INTERVIEW_WITH_MINISTER:
                        return 4;

                    case APPOINTMENT:
                        return 200;

                    case CONSULTATION:
                        return 10;
                    case REPORTMANAGENRIAL:
                        return 12;

                    default:
                }
            case BOTH:
                switch (communicationTypeGeEducation) {

                    case REPORT:
                        return 5;

                    case COMPLAINT:
                        return 6;

                    case NOTICE:
                        return 8;

                    case SUGGESTION:
                        return 7;

                    case INTERVIEW_WITH_MINISTER:
                        return 4;

                    case APPOINTMENT:
                        return 8;

                    case CONSULTATION:
                        return 10;
                    case REPORTMANAGENRIAL:
                        return 12;


                    default:
                }

            // Only REPORT has a code in this sector: 13.
            case DiwanAlwizara:
                switch (communicationTypeGeEducation) {

                    case REPORT:
                        return 13;

                    default:
                }
        }
        return -1;
    }

    /**
     * Gets the default tawasul services, used when the server list is unavailable
     */
    private ArrayList<TawasulService> getTawasulServices(){

        // Fallback services shown when the server list is unavailable. The first argument of every
        // entry matches a case in onItemClick: 3, 7, 1, 2, 6, 8, 4 and 12.
        ArrayList<TawasulService> list = new ArrayList<>(9);

        //inquiry
        Boolean enabeld = true;
        // Going by their values, the three disabled... flags are all true and only disabled below
        // is false, so each entry's flags must be read from the variable's value, not its name.
        Boolean disabledReportBothSectors = true;
        Boolean disabledSuggestion = true;
        Boolean disabledInterviewWithMinister = true;

        //disabled
        Boolean disabled = false;

        list.add(new TawasulService(3, 1, "استفسار",
                "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها",
                enabeld, disabledReportBothSectors, "", "inquiry_icon"));

        list.add(new TawasulService(7, 2, "بلاغ فني",
                "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها",
                disabledReportBothSectors, disabledSuggestion, "", "report_technical_icon"));

        list.add(new TawasulService(1, 3, "شكوى",
                "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها",
                disabledReportBothSectors, disabledSuggestion, "", "complain_icon"));

        list.add(new TawasulService(2, 4, "إقتراح",
                "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها",
                disabledReportBothSectors, disabledSuggestion, "", "suggestion_icon"));

        // The only fallback entry built with the false flag and a non-empty text in the message
        // position.
        list.add(new TawasulService(6, 5, "لقاء",
                "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها",
                disabled, disabledSuggestion, "تم ايفاف خدمة لقاء حتى اشعار اخر", "meeting_icon"));

        list.add(new TawasulService(8, 6, "استشارة",
                "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها",
                enabeld, disabledSuggestion, "", "consultation_icon"));

        list.add(new TawasulService(4, 7, "حجز موعد زيارة",
                "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها",
                disabledInterviewWithMinister, disabledSuggestion, "", "public_relation_department_icon"));


        // Its id 12 reaches the connectivity-checked navigation case in onItemClick.
        list.add(new TawasulService(12, 10, "الخرائط التفاعلية",
                "إستخدام الخرائط الداخلية في الوزارة لمساعدة المراجعين والموظفين في التنقل إلى وجهاتهم بشكل أسرع",
                disabledInterviewWithMinister, disabledSuggestion, "", "indor_navigation_icon"));


        return  list;
    }

    @Override
    public void onItemClick(TawasulService item) {

        // Disabled items only show their own disable message for a long toast and start no flow.
        if (!item.getEnabled())
        {
            Toast.makeText(getContext(), item.getDisableMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // Ids 9, 10 and 11 are not in the fallback list, so those branches are reachable only from
        // server-provided services. Ids matching no case do nothing.
        switch (item.getServiceId())
        {
                case 8: //استشارة
                 // Consultation skips the sector picker and always uses sector BOTH, which gives
                 // code 10.
                 mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.CONSULTATION;
                 int communicationType = getCommunicationTypeId(CommunicationSectorType.BOTH, mCommunicationTypeGeEducation);
                 checkCanSubmit(communicationType);
                 break;

                case 3://اشعارات
                 // The type is stored before the picker opens because the picker's callback reads
                 // it to compute the code.
                 mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.NOTICE;
                 showEducationTypeAlertDialog();
                 break;

                case 7://بلاغ فني
                 mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.REPORT;
                 showEducationTypeAlertDialog();
                 break;

                case 2: //إقتراح
                 mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.SUGGESTION;
                 showEducationTypeAlertDialog();
                 break;

                case 1: //شكوى
                 // Complaints show a confirmation first; the sector picker opens only after the
                 // user chooses to continue.
                 mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.COMPLAINT;
                 showComplaingAlertDialog();
                 break;

                case 4: //حجز موعد
                // Ids 4 and 11 both lead to the appointment confirmation, then the sector picker;
                // the codes become 100 for EDUCATION or 200 for HIGHER_EDUCATION.
                case 11:
                 mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.APPOINTMENT;
                 showAppointmentAlertDialog();
                 break;

                case 6: //لقاء
                 mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER;
                 // Goes straight to code 4 without the sector picker, so an interview always
                 // carries the EDUCATION minister-case sector. Code 4 then triggers the server
                 // eligibility check for logged-in users.
                 checkCanSubmit(4);
                 break;

                case 9: //المدارس الافتراضية
                 startActivity(new Intent(getContext(), VSchoolsActivity.class));
                 break;

                case 10://البرنامج التنفيذي
                 startActivity(new Intent(getContext(), ExecutiveProgramActivity.class));
                 break;


                case 12:   //  خرائط   التفاعلية
                 // Checks connectivity before opening the map screen. When offline, the same
                 // no-connection toast is shown as in the request check.
                 if (Utils.isNetworkAvailable(getContext())){
                      //Open the intent to the navigation map.
                     startActivity(new Intent(getContext(), NavigationActivity.class));
                 }
                 else{
                     Toast.makeText(getContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                 }
                 break;

        }

    }

    /**
     * Always returns false; this fragment does no back-press handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
