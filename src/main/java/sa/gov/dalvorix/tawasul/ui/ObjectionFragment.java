/*
 * Collects an objection reason for a single request, checks that the reason is not empty, and
 * submits it through ObjectionServiceManager with a fixed rate value. The server's message is
 * shown as a toast, and only a reply without an error closes the fragment and refreshes the
 * caller. The request id is set through getInstance and kept across recreation through
 * onSaveInstanceState, and it is restored in onCreateView before findViews shows it.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.Objection;
import sa.gov.dalvorix.tawasul.servicelayer.ObjectionServiceManager;

public class ObjectionFragment extends AbstractFragment implements Validator {
    public static final String TAG_OBJECTION_FRAGMENT = "sa.gov.dalvorix.tawasul.ui.TAG_OBJECTION_FRAGMENT";
    /**
     * Sent as the rate on every objection; the form has no input for it.
     */
    private final static String CONST_RATE = "20";


    /**
     * Bundle key used to carry RequestId across recreation.
     */
    private static final String KEY_REQUEST_ID = "request_id";

    private String RequestId;
    private EditText mETObjectionReason;
    private Button mBtnSubmit;
    private ValidatorFactory mValidator;

    public void setRequestId(String requestId) {
        this.RequestId = requestId;
    }

    /**
     * The id is set through a setter and not through fragment arguments, so after recreation it
     * survives only through the saved state handled below.
     */
    public static ObjectionFragment getInstance(String requestId) {
        ObjectionFragment objectionFragment = new ObjectionFragment();
        objectionFragment.setRequestId(requestId);
        return objectionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // If the key is missing, the current RequestId is kept as the fallback.
            RequestId = savedInstanceState.getString(KEY_REQUEST_ID, RequestId);
        }
        View view = inflater.inflate(R.layout.fragment_objection, container, false);
        // Must run after the restore above, because findViews writes RequestId into the id text
        // view.
        findViews(view);
        InitializeListeners();
        mValidator = ValidatorFactory.getInstance(getContext());

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_REQUEST_ID, RequestId);
    }

    private void findViews(View view) {
        mETObjectionReason = view.findViewById(R.id.edt_objection_reson);
        mBtnSubmit = view.findViewById(R.id.nr_btn_submit);
        TextView requestIdTV = view.findViewById(R.id.objection_item_number_value);
        requestIdTV.setText(RequestId);
    }

    private void InitializeListeners() {
        mBtnSubmit.setOnClickListener(v -> {
            // Stop further process
            if (!isValid()) {
                return;
            }
            showWaitingDialog();
            Objection objection = new Objection();
            objection.setRate(CONST_RATE);

            objection.setComments(mETObjectionReason.getText().toString());
            objection.setRequestId(RequestId);

            new ObjectionServiceManager(new OnRequestFinishedListener() {
                @Override
                public void onSuccess(ResponseObject responseObject) {

                    // result[0] is parsed with Boolean.parseBoolean, so any value other than
                    // "true" (any case) counts as success; result[1] is the message shown to the
                    // user.
                    String[] result = ObjectionServiceManager.parseObjectionRequest(responseObject);
                    if (result != null) {
                        boolean hasError = Boolean.parseBoolean(result[0]);
                        String message = result[1];

                        if (hasError) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                            // Runs only on success; when the server reports an error the fragment
                            // stays open so the user can retry.
                            finishFragmentAndRefresh();
                        }
                    } else {
                        // A null parse result falls back to the generic connection error.
                        Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(ResponseObject responseObject) {
                    Toast.makeText(getActivity(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestFinished(String requestID) {
                    // Closes the dialog opened before the request was sent.
                    dismissWaitingDialog();
                }

                @Override
                public void onProgressUpdated(int percent) {

                }

                @Override
                public void onNoInternetConnection() {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInternetConnectionLost() {
                    Toast.makeText(getActivity(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
                    // Losing the connection closes the fragment, while having no connection at the
                    // start only shows a toast.
                    finishFragment();
                }

                @Override
                public void unAuthorized(RequestObject req) {

                }


            }).InitiateObjection(objection);
        });
    }

    @Override
    public boolean isValid() {
        // Sets the validator's empty-field message before validating, so it applies to the check
        // below.
        mValidator.changeEmptyFiledErrorMessage(getString(R.string.ver_objection_et_body_empty));
        // Returns false when the reason field is empty; this is the only check performed.
        if (!mValidator.validateEditText(mETObjectionReason, ValidationType.NOT_EMPTY, R.string.ver_objection_et_body_empty, true, false)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {

        return true;
    }
}
