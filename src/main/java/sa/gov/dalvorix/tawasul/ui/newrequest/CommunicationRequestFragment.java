/*
 * Shows a two-column grid of service cards and turns a tapped card into a new-request screen or
 * another activity. For user types 0 and 1 the card list comes from the server through
 * AppVersionServiceManager, with a built-in list used when that fails or returns nothing. Other
 * user types get two investor cards. A tap sets the shared field mCommunicationTypeGeEducation,
 * may show a confirmation or sector-picker dialog, and ends in checkCanSubmit. checkCanSubmit maps
 * a numeric request ID to NewRequestActivity extras, and for minister interviews it first asks the
 * server whether a logged-in user may submit.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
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
import sa.gov.dalvorix.tawasul.ui.adapter.CardRecyclerAdapter;
import sa.gov.dalvorix.tawasul.ui.investor.InvestorActivity;
import sa.gov.dalvorix.tawasul.ui.investor.InvestorInquiryActivity;
import sa.gov.dalvorix.tawasul.ui.navigation.NavigationActivity;
import sa.gov.dalvorix.tawasul.ui.personalvisit.PersonalVisitActivity;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.ui.view.CustomViewDialogFragment;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Registers itself as the click listener on every CardRecyclerAdapter it creates, so all card taps
 * arrive in onItemClick.
 */
public class CommunicationRequestFragment extends AbstractFragment implements CardRecyclerAdapter.onCardItemClickListener {
    /**
     * Replaced on each load and read by initializeGridCards; it stays null until a load path
     * assigns it, so initializeGridCards must run only after that.
     */
    ArrayList<TawasulService> list;
    private RecyclerView mRecyclerView;
    /**
     * Holds the request kind chosen by the last card tap. The sector-picker callback reads it
     * later, so onItemClick must set it before any dialog is shown.
     */
    private CommunicationType.CommunicationTypeGeEducation mCommunicationTypeGeEducation;
    /**
     * Receives the sector picked in CustomViewDialogFragment and combines it with the stored
     * request kind to get the numeric ID that checkCanSubmit switches on.
     */
    private final CustomViewDialogFragment.CustomViewDialogFragmentListener mCustomViewDialogFragmentListener= new CustomViewDialogFragment.CustomViewDialogFragmentListener() {
        @Override
        public void onEducationTypeSelected(CommunicationSectorType sectorType) {
            // A null sector starts nothing.
            if (sectorType == null) {
                return;
            }
            // For example, HIGHER_EDUCATION with a stored APPOINTMENT maps to 200, which opens
            // NewRequestActivity with the higher-education appointment extras.
            checkCanSubmit(getCommunicationTypeId(sectorType, mCommunicationTypeGeEducation));
        }
    };
    @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_dynamic_requests_types, container, false);

       mRecyclerView = view.findViewById(R.id.services_recycler_view);
       // User types 0 and 1 fetch cards from the server asynchronously, so the grid appears later
       // in a callback. Any other value, for example 2, builds the two local investor cards and
       // shows them at once.
       if (UserSettings.userType == 0 || UserSettings.userType == 1) {
           loadData();
       }else {
           list = getTawasulExternalInvestorServices();
           initializeGridCards();
       }
        return  view;
   }
    private void loadData() {
        // The waiting dialog stays up until a callback dismisses it. onSuccess, onFailed, the two
        // connection callbacks and onRequestFinished all dismiss it.
        showWaitingDialog();
        AppVersionServiceManager mAppVersionServiceManager = new AppVersionServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject object) {
                // A null or empty parse result is treated like a failure and replaced by the
                // built-in list, so the grid is never left blank after a reply.
                list = AppVersionServiceManager.parseMainServices(object);
                if (list == null || list.isEmpty())
                    list = getTawasulServices();
                initializeGridCards();
                dismissWaitingDialog();
            }
            @Override
            public void onFailed(ResponseObject object) {
                // Failure, no connection and a lost connection each fall back to the same built-in
                // cards.
                list = getTawasulServices();
                initializeGridCards();
                dismissWaitingDialog();
            }
            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }
            @Override
            public void unAuthorized(RequestObject object) {

            }
            @Override
            public void onProgressUpdated(int progress) {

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
        });
        // Starts the request; everything after this happens in the listener above.
        mAppVersionServiceManager.getMainServices();
    }

    private void initializeGridCards() {
        // Builds a new layout manager and adapter on every call, so calling it again replaces the
        // whole grid with the current contents of list.
        mRecyclerView.setLayoutManager(new RtlGridLayoutManager(getContext(), 2));
        CardRecyclerAdapter adapter = new CardRecyclerAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * A grid manager that always lays out right to left and resizes every child to a fixed share
     * of the RecyclerView.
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
        @Override
        protected boolean isLayoutRTL() {
            // Returning true forces right-to-left order whatever the device locale, so the first
            // card sits in the right-hand column.
            return true;
        }
        /**
         * Rewrites the child's size each time its params are checked. Height is a quarter of the
         * RecyclerView height, and width is half its width minus 2. For a 1080×1600 view each card
         * becomes 538 wide and 400 high.
         */
        @Override
        public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
            //Calculate height of one grid
            lp.height = getHeight()/4;
            lp.width = (getWidth() / 2) - 2;
            return super.checkLayoutParams(lp);
        }
    }
   /**
    * Maps a numeric request ID to a NewRequestActivity intent carrying a sector extra and a
    * communication-type extra. These IDs are the same ones that checkCanSubmit and
    * getCommunicationTypeId use.
    */
   private Intent createNewRequestIntent(final int type) {
       Intent newIntent = new Intent(getContext(), NewRequestActivity.class);
       switch (type) {
           case 0:     //General Education Report
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.REPORT);
               break;
           case 1:     //General Education Complaint
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.COMPLAINT);
               break;

           case 2:     //General Education Suggestion
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.SUGGESTION);
               break;
           case 3:     //General Education Interaction
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.NOTICE);
               break;

           case 4:     //General Education Interview with minister
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER);
               // Minister interviews also record the sector in a separate extra, so the two
               // interview cases differ by that value.
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type_minister_case", CommunicationSectorType.EDUCATION);
               break;
           case 5:     //Higher Education Report
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.REPORT);
               break;
           case 6:     //Higher Education Complaint
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.COMPLAINT);
               break;

           case 7:     //Higher Education Interaction
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.NOTICE);
               break;
           case 8:     //Higher Education Suggestion
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.SUGGESTION);
               break;

           case 9:     //Higher Education Interview with minister
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type_minister_case", CommunicationSectorType.HIGHER_EDUCATION);
               break;
           case 10:     //Both Education Consultation
           // IDs 10 and 11 produce identical extras.
           case 11:
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.BOTH);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.CONSULTATION);
               break;
           case 12: //general educaion managenrial report, falls through to the Diwan Alwizara extras
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.REPORTMANAGENRIAL);
           case 13: //Diwan Alwizara
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.DiwanAlwizara);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.REPORT);
               break;
           case 100:     //General Education Appointment
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.APPOINTMENT);
               break;
           case 200:    //Higher Education Appointment
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeHiEducation.APPOINTMENT);
               // Only the higher-education appointment adds this boolean flag.
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.EXTRA_HE_Appointment",true);
               break;
       }
       // An ID that matches no case, such as -1, returns an intent with no extras.
       return newIntent;
   }
   /**
    * Starts the request flow for a numeric ID. IDs without a case here, including -1 and 12, fall
    * through the switch and start nothing.
    */
   private void checkCanSubmit(final int communicationID){
       switch (communicationID) {
           case 0:     //General Education Report
           case 2:     //General Education Suggestion
           case 3:     //General Education
           case 5:     //Higher Education Report
           case 7:     //Higher Education Interaction
           case 8:     //Higher Education Suggestion
           case 10:     //Both Education Consultation
           case 11:
           case 13: //diwan al wizara
           case 100:
           case 200:
               // These IDs open the screen directly with no server check.
               startActivity(createNewRequestIntent(communicationID));
               break;
           case 6:     //Higher Education Complaint
               // Builds the same extras that createNewRequestIntent gives ID 6, inline.
               Intent newIntent = new Intent(getContext(),NewRequestActivity.class);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type",CommunicationSectorType.HIGHER_EDUCATION);
               newIntent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type",CommunicationType.CommunicationTypeHiEducation.COMPLAINT);
               startActivity(newIntent);
               break;
           case 4:     //General Education Interview with minister
           case 9:     //Higher Education Interview with minister
               // Both interview IDs send the same codes to the server. The ID only decides which
               // intent is built once the server allows it.
               checkCanSubmitRequest(communicationID, "199999", "" + CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER.getID(), "199999");
               break;
           case 1:     //General Education Complaint
               Intent newIntentComplaint = new Intent(getContext(),NewRequestActivity.class);
               newIntentComplaint.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type",CommunicationSectorType.EDUCATION);
               newIntentComplaint.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type",CommunicationType.CommunicationTypeGeEducation.COMPLAINT);
               startActivity(newIntentComplaint);
               break;
       }

   }
    @Override
    public void onResume() {
        // Refreshes the host's login state only when the host is MainActivity and is not
        // finishing.
        if (getActivity() instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) getActivity();
           if (!mainActivity.isFinishing()) {
               mainActivity.refreshLoginStateFromSettings();
            }
        }
        // The keyboard is hidden before super.onResume() runs.
        hideSoftKeyboard();
        super.onResume();
    }

    /**
     * Does nothing when no view has focus, because it needs the focused view's window token.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
    @Override
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }

    /**
     * Asks the server whether the user may submit, using the three codes, and opens the request
     * screen for ID only if the reply allows it.
     */
    private void checkCanSubmitRequest(final int ID, String appointmentCode, String formTypeCode, String appCode) {
        // Logged-out users skip the server check and go straight to the request screen.
        if (!UserSettings.Companion.getInstance().isLoggedIn()) {
            startActivity(createNewRequestIntent(ID));
            return;
        }
        // onRequestFinished dismisses this dialog, and none of the other callbacks do.
        showWaitingDialog();
        TawasulRequestServiceManager serviceManager = new TawasulRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject object) {
                String[] canSubmitNewRequest = TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(object);
                if (canSubmitNewRequest != null) {
                    // Boolean.parseBoolean is true only for "true" in any letter case. Any other
                    // first element, such as "1", counts as refused and shows the cannot-submit
                    // toast.
                    boolean canSubmit = Boolean.parseBoolean(canSubmitNewRequest[0]);
                    if (canSubmit) {
                         Intent newIntent = createNewRequestIntent(ID);
                        startActivity(newIntent);
                    } else {
                        Toast.makeText(getActivity(), R.string.nr_can_not_submit_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null parse result means no yes/no answer, so the server's own message is
                    // shown instead.
                    ResponseMessage message = ContactUsServiceManager.getMessage(object);
                    Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(ResponseObject object) {
                // On failure or loss of connection, a toast is the only feedback, and no screen
                // opens.
                Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void unAuthorized(RequestObject object) {

            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();

            }
        });
        // Sends the eligibility request; the result arrives in the listener above.
        serviceManager.CanSubmitNewTawasoulRequest(appointmentCode, formTypeCode, appCode);
    }

    /**
     * Confirms before a complaint. Continue goes straight to ID 1 (general-education complaint)
     * without the sector picker, and Back only closes the dialog.
     */
    private void showComplainAlertDialog() {
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance(new CustomDialogFragment.CustomDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {
                checkCanSubmit(1);
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
                dialog.dismiss();
            }
        }, getString(R.string.register_dialog_title), getString(R.string.complaing_confirmation_msg));
        dialogFragment.setNegativeButtonText(getString(R.string.complain_bck_title));
        dialogFragment.setPositiveButtonText(getString(R.string.complain_continue_title));
        // Not cancelable, so the user must press one of the two buttons.
        dialogFragment.setCancelable(false);
        // Uses the same tag as the appointment dialog below.
        dialogFragment.show(getParentFragmentManager(), "new_request_back");

    }
    /**
     * Confirms before booking an appointment. Continue opens the sector picker, which then maps
     * the APPOINTMENT kind stored by onItemClick to ID 100 or 200.
     */
    private void showAppointmentAlertDialog() {
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance(new CustomDialogFragment.CustomDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {
                showEducationTypeAlertDialog();
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
                dialog.dismiss();
            }
        }, getString(R.string.register_dialog_title), getString(R.string.appointment_confirmation_msg));
        dialogFragment.setNegativeButtonText(getString(R.string.complain_bck_title));
        dialogFragment.setPositiveButtonText(getString(R.string.complain_continue_title));
        dialogFragment.setCancelable(false);
        dialogFragment.show(getParentFragmentManager(), "new_request_back");
    }

    private void showEducationTypeAlertDialog() {
        // Passes the stored request kind to the picker; the choice comes back through
        // mCustomViewDialogFragmentListener.
        CustomViewDialogFragment dialogFragment = CustomViewDialogFragment.newInstance(mCustomViewDialogFragmentListener,getActivity(),mCommunicationTypeGeEducation);
        dialogFragment.show();
    }
    /**
     * Turns a sector and request kind into the numeric ID used by checkCanSubmit and
     * createNewRequestIntent. The parameter has the same name as the field and hides it here.
     * Unlisted pairs return -1, which starts nothing. For example, EDUCATION with COMPLAINT
     * returns 1.
     */
    private int getCommunicationTypeId(CommunicationSectorType sector, CommunicationType.CommunicationTypeGeEducation mCommunicationTypeGeEducation) {
        switch (sector) {
            case EDUCATION:
                switch (mCommunicationTypeGeEducation) {
                    case APPOINTMENT:
                        return 100;
                    case REPORT:
                        return 0;
                    case REPORTMANAGENRIAL:
                        return 12;
                    case COMPLAINT:
                        return 1;
                    case SUGGESTION:
                        return 3;
                    case NOTICE:
                        return 2;
                    case CONSULTATION:
                        return 11;
                    case INTERVIEW_WITH_MINISTER:
                        return 4;
                    default:
                        return -1;
                }
            case HIGHER_EDUCATION:
                switch (mCommunicationTypeGeEducation) {
                    case APPOINTMENT:
                        return 200;
                    case REPORT:
                        return 5;
                    case COMPLAINT:
                        return 6;
                    case SUGGESTION:
                        return 8;
                    case NOTICE:
                        return 7;
                    case CONSULTATION:
                        return 10;
                    case INTERVIEW_WITH_MINISTER:
                        return 4;
                    case REPORTMANAGENRIAL:
                        return 12;
                    default:
                        return -1;
                }
            case BOTH:
                switch (mCommunicationTypeGeEducation) {
                    case APPOINTMENT:
                        return 8;
                    case REPORT:
                        return 5;
                    case COMPLAINT:
                        return 6;
                    case SUGGESTION:
                        return 7;
                    case CONSULTATION:
                        return 10;
                    case INTERVIEW_WITH_MINISTER:
                        return 4;
                    case NOTICE:
                        return 8;
                    case REPORTMANAGENRIAL:
                        return 12;
                    default:
                        return -1;
                }
            case DiwanAlwizara:
                // DiwanAlwizara returns 13 whatever the request kind.
                return 13;

            default:
                return -1;
        }
    }


    /**
     * Built-in cards used whenever the server list cannot be used. Their first arguments (3, 1, 2,
     * 8, 4, 12) are the same values onItemClick switches on.
     */
    private ArrayList<TawasulService> getTawasulServices() {
        ArrayList<TawasulService> list = new ArrayList<>(9);
        list.add(new TawasulService(3, 1, "استفسار", "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها", true, true, "", "inquiry_icon"));
        list.add(new TawasulService(1, 3, "شكوى", "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها", true, true, "", "complain_icon"));
        list.add(new TawasulService(2, 4, "اقتراح", "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها", true, true, "", "suggestion_icon"));
        list.add(new TawasulService(8, 6, "استشارة", "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها", true, true, "", "consultation_icon"));
        list.add(new TawasulService(4, 7, "حجز موعد زيارة", "تلقي البلاغات العاجلة وضمان سرعة تعامل الجهات المعنية معها", true, true, "", "public_relation_department_icon"));
        list.add(new TawasulService(12, 10, "الخرائط التفاعلية", "إستخدام الخرائط الداخلية في الوزارة لمساعدة المراجعين والموظفين في التنقل إلى وجهاتهم بشكل أسرع", true, true, "", "indor_navigation_icon"));
        return list;
    }

    private ArrayList<TawasulService> getTawasulExternalInvestorServices() {
        ArrayList<TawasulService> list = new ArrayList<>(2);
        // The negative first arguments -98 and -99 match the investor cases in onItemClick.
        list.add(new TawasulService(-98, 1, getString(R.string.external_investor_request) , "", true, true, "", "invest_request"));
        list.add(new TawasulService(-99, 2, getString(R.string.external_investor_inquiry) , "", true, true, "", "invest_inquiry"));
        return list;
    }

    /**
     * Dispatches a tapped card by its service ID. A disabled card only shows its disable message
     * in a long toast.
     */
    @Override
    public void onItemClick(TawasulService item) {
        if (!item.getEnabled()){
            Toast.makeText(getContext(),item.getDisableMessage(),Toast.LENGTH_LONG).show();
        }else {
            switch (item.getServiceId()){
                case 1://شكوى
                    // Each branch sets the stored request kind before any dialog or check, because
                    // later callbacks read this field.
                    mCommunicationTypeGeEducation= CommunicationType.CommunicationTypeGeEducation.COMPLAINT;
                    showComplainAlertDialog();
                    break;
                case 3://استفسار
                    mCommunicationTypeGeEducation= CommunicationType.CommunicationTypeGeEducation.NOTICE;
                    checkCanSubmit(3);
                    break;
                case 2://اقتراح
                    mCommunicationTypeGeEducation= CommunicationType.CommunicationTypeGeEducation.SUGGESTION;
                    checkCanSubmit(2);
                    break;
                case 4://حجز موعد زيارة
                    mCommunicationTypeGeEducation= CommunicationType.CommunicationTypeGeEducation.APPOINTMENT;
                    showAppointmentAlertDialog();
                    break;
                case 6://حجز موعد مع معالي الوزير
                    mCommunicationTypeGeEducation= CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER;
                    checkCanSubmit(4);
                    break;
                case 7://تقرير
                    mCommunicationTypeGeEducation= CommunicationType.CommunicationTypeGeEducation.REPORT;
                    showEducationTypeAlertDialog();
                    break;
                case 8://استشارة
                    mCommunicationTypeGeEducation= CommunicationType.CommunicationTypeGeEducation.CONSULTATION;
                    // Consultation always uses the BOTH sector, giving ID 10.
                    checkCanSubmit(getCommunicationTypeId(CommunicationSectorType.BOTH, mCommunicationTypeGeEducation));
                    break;
                case 10://لوحة الاعداءات والبرنامج التنفيذي
                    startActivity(new Intent(getContext(), ExecutiveProgramActivity.class));
                    break;
                case 11:
                    // Service ID 11 is accepted and does nothing.
                    break;
                case 13://لقاء بسعادة الأستاذ/ة مدير إدارة
                    startActivity(new Intent(getContext(), PersonalVisitActivity.class));
                    break;
                case -98:// investor request
                    startActivity(new Intent(getContext(), InvestorActivity.class));
                    break;
                case -99: // investor inquiry
                    startActivity(new Intent(getContext(), InvestorInquiryActivity.class));
                    break;
                case 12://الخرائط التفاعلية
                    // Opens the map screen only when a context exists and Utils reports a network.
                    // Otherwise it shows the no-internet toast, or does nothing when the context
                    // is null.
                    if (!(getContext() == null))
                    {
                        if (Utils.isNetworkAvailable(getContext()))
                        {
                            startActivity(new Intent(getContext(), NavigationActivity.class));
                        }
                        else
                        {
                            Toast.makeText(getContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

}
