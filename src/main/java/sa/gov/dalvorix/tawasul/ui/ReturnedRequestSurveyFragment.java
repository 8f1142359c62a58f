/*
 * Collects answers to a five-question rating survey for a returned request and sends them to the
 * service. Each spinner's selection is copied into one field of a shared SurveyObject as it
 * changes. The submit button checks that every spinner has moved off its first entry, then asks
 * for confirmation in a non-cancelable dialog, and only the positive button sends that object. A
 * true result shows a success message and closes the screen through finishFragmentAndRefresh; any
 * other outcome shows an error toast.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.SurveyObject;
import sa.gov.dalvorix.tawasul.servicelayer.SurveyServiceManager;
import sa.gov.dalvorix.tawasul.ui.adapter.SurveyQuestionsAdapter;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.ui.view.SpinnerView;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Serves as the item-selected listener of all five spinners and tells them apart by each spinner's
 * tag.
 */
public class ReturnedRequestSurveyFragment extends AbstractFragment implements AdapterView.OnItemSelectedListener, Validator {
    private static final String ARG_REQUEST_ID = "request_id";

    /**
     * The id is stored as a string argument and copied into the survey object in onCreate, so it
     * comes back whenever the fragment is recreated with its arguments.
     */
    public static ReturnedRequestSurveyFragment newInstance(String requestId) {
        ReturnedRequestSurveyFragment fragment = new ReturnedRequestSurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_REQUEST_ID, requestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SpinnerView mSpinQ1;
    private SpinnerView mSpinQ2;
    private SpinnerView mSpinQ3;
    private SpinnerView mSpinQ4;
    private SpinnerView mSpinQ5;
    private Button mSubmitBtn;
    /**
     * Created anew in each onCreate, filled field by field by onItemSelected, and sent whole by
     * submitSurvey.
     */
    private SurveyObject mSurveyObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSurveyObject = new SurveyObject();
        if (getArguments() != null) {
            mSurveyObject.requestID = (getArguments().getString(ARG_REQUEST_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_returned_request_survey, container, false);
        findViews(view);
        initListeners();

        ((ReturnActivity) getActivity()).setActionbarTitle(R.string.btn_rating);
        return view;
    }

    /**
     * Questions 1 and 2 get the satisfaction options and questions 3 to 5 the yes/no options.
     */
    private void findViews(View view) {
        mSpinQ1 = new SpinnerView(view.findViewById(R.id.spn_survey_q1));
        mSpinQ1.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getSatisfactionList(getContext()), getContext()));

        mSpinQ2 = new SpinnerView(view.findViewById(R.id.spn_survey_q2));
        mSpinQ2.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getSatisfactionList(getContext()), getContext()));

        mSpinQ3 = new SpinnerView(view.findViewById(R.id.spn_survey_q3));
        mSpinQ3.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getYesNoList(getContext()), getContext()));

        mSpinQ4 = new SpinnerView(view.findViewById(R.id.spn_survey_q4));
        mSpinQ4.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getYesNoList(getContext()), getContext()));

        mSpinQ5 = new SpinnerView(view.findViewById(R.id.spn_survey_q5));
        mSpinQ5.setAdapter(Utils.getMultiLineArrayAdapter(SurveyQuestionsAdapter.getYesNoList(getContext()), getContext()));

        mSubmitBtn = view.findViewById(R.id.btn_survey_submit);
    }

    private void initListeners() {
        mSpinQ1.setOnItemSelectedListener(this);
        mSpinQ2.setOnItemSelectedListener(this);
        mSpinQ3.setOnItemSelectedListener(this);
        mSpinQ4.setOnItemSelectedListener(this);
        mSpinQ5.setOnItemSelectedListener(this);
        // Confirmation is asked only after validation passes, so the dialog never appears while a
        // question is unanswered.
        mSubmitBtn.setOnClickListener(view -> {
            if (isValid()) {
                showAskBeforeSurveyDialog();
            }
        });
    }

    /**
     * Sends the given object and reports the outcome with toasts on the application context, which
     * stays usable even if the fragment has detached before the reply arrives. The waiting dialog
     * closes in onRequestFinished rather than in each branch.
     */
    public void submitSurvey(SurveyObject surveyObject) {
        showWaitingDialog();
        SurveyServiceManager surveyServiceManager = new SurveyServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onProgressUpdated(int percent) {

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }

            @Override
            public void onSuccess(ResponseObject responseObject) {
                ResponseMessage responseMessage = SurveyServiceManager.parseSurveyResult(responseObject);
                // The parsed result must be a Boolean. A null message and a false result both fall
                // through to the generic error toast, and only true closes the screen.
                if (responseMessage != null && (Boolean) responseMessage.getResult()) {
                    Toast.makeText(TawasulApp.getAppContext(), R.string.survey_success_msg,
                            Toast.LENGTH_SHORT).show();
                    finishFragmentAndRefresh();
                } else {
                    Toast.makeText(TawasulApp.getAppContext(), R.string.error_connection_general,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(TawasulApp.getAppContext(), R.string.error_connection_general,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInternetConnectionLost() {
                Toast.makeText(TawasulApp.getAppContext(), R.string.error_internet_connection_lost,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(TawasulApp.getAppContext(), R.string.error_no_internet_connection,
                        Toast.LENGTH_SHORT).show();
            }
        });
        surveyServiceManager.sendSurvey(surveyObject);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Relies on each spinner's tag holding its layout id. A null tag fails when unboxed to
        // int, and a tag matching none of the five ids changes nothing.
        int spnId = (Integer) parent.getTag();
        if (spnId == R.id.spn_survey_q1) {
            // Stores the id of the chosen KeyValueObject as a string, so picking an option with id
            // 3 sets resolveSatisfy to "3".
            mSurveyObject.resolveSatisfy = String.valueOf(((KeyValueObject) mSpinQ1.getSelectedItem()).getId());
        } else if (spnId == R.id.spn_survey_q2) {
            mSurveyObject.serviceSatisfy = String.valueOf(((KeyValueObject) mSpinQ2.getSelectedItem()).getId());
        } else if (spnId == R.id.spn_survey_q3) {
            mSurveyObject.receiveCreateMsg = String.valueOf(((KeyValueObject) mSpinQ3.getSelectedItem()).getId());
        } else if (spnId == R.id.spn_survey_q4) {
            mSurveyObject.receiveResolveMsg = String.valueOf(((KeyValueObject) mSpinQ4.getSelectedItem()).getId());
        } else if (spnId == R.id.spn_survey_q5) {
            mSurveyObject.loginToSys = String.valueOf(((KeyValueObject) mSpinQ5.getSelectedItem()).getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Position 0 of each spinner counts as unanswered. The checks run in question order and stop
     * at the first gap, naming that question in the toast. For example, with question 1 answered
     * and question 2 still at position 0, only the question 2 message shows and false is returned.
     */
    @Override
    public boolean isValid() {
        if (mSpinQ1.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.required_field_rating, getString(R.string.rating_q1)), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mSpinQ2.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.required_field_rating, getString(R.string.rating_q2)), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mSpinQ3.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.required_field_rating, getString(R.string.rating_q3)), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mSpinQ4.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.required_field_rating, getString(R.string.rating_q4)), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mSpinQ5.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), getString(R.string.required_field_rating, getString(R.string.rating_q5)), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Listener handed to the confirmation dialog: the positive button submits the current survey
     * object, and the negative button does nothing here.
     */
    CustomDialogFragment.CustomDialogListener mAskBeforeSurveyDialog = new CustomDialogFragment.CustomDialogListener() {
        @Override
        public void onDialogPositiveClick(DialogFragment dialogFragment) {
            submitSurvey(mSurveyObject);
        }

        @Override
        public void onDialogNegativeClick(DialogFragment dialogFragment) {
        }
    };

    /**
     * Made non-cancelable so that back presses and outside touches do not dismiss it. It reuses
     * the back-dialog title and negative text and is shown under the tag "new_request_back".
     */
    private void showAskBeforeSurveyDialog() {
        CustomDialogFragment infoAlertDialog = CustomDialogFragment.newInstance(mAskBeforeSurveyDialog,
                getString(R.string.register_dialog_back_title),
                getString(R.string.rating_dialog_message));
        infoAlertDialog.setNegativeButtonText(getString(R.string.register_dialog_back_negative_btn));
        infoAlertDialog.setCancelable(false);
        infoAlertDialog.show(getActivity().getSupportFragmentManager(), "new_request_back");
    }
}
