/*
 * Loads the signed-in user's profile when the view is created and fills the name, national id,
 * email and phone fields. The views are filled only when the response code is "S2000" and the
 * result is non-null. Any other non-empty code shows the server message, or the generic connection
 * error if there is no message. An empty code shows nothing at all.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.User;
import sa.gov.dalvorix.tawasul.servicelayer.CredentialServiceManager;
import sa.gov.dalvorix.tawasul.util.Utils;

public class PersonalInfoFragment extends AbstractFragment {
    /**
     * Package-private view fields, assigned in findViews before LoadData's callbacks can use them.
     */
    FontedTextView tvUserFullName;
    TextView mEtUserID;
    FontedTextView mEtMail;
    TextView mEtPhoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        // Must come before LoadData so the success callback finds the fields already assigned.
        findViews(view);
        Utils.addFloatingMenu(view, this);
        LoadData();
        return view;
    }

    private void LoadData() {
        // The dialog is closed by onRequestFinished.
        showWaitingDialog();
        CredentialServiceManager manager = new CredentialServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject responseObject) {
                ResponseMessage responseMessage = CredentialServiceManager.getMessage(responseObject);
                // A null or empty code ends the handler quietly, with no fields filled and no
                // toast.
                if (!TextUtils.isEmpty(responseMessage.getCode())) {
                    // The pattern has no regex metacharacters, so this is an exact match against
                    // "S2000".
                    if (responseMessage.getCode().matches("S2000")) {
                        if (responseMessage.getResult() != null) {
                            User user = new User();
                            try {
                                user.fromJSON(new JSONObject(responseMessage.getResult().toString()));
                            } catch (JSONException e) {
                                // A JSON parse failure is only logged, and the views below are
                                // still filled from whatever the User holds.
                                e.printStackTrace();
                            }
                            tvUserFullName.setText(user.getNameAr());
                            mEtUserID.setText(user.getNationalId());
                            // Only the email is guarded against null; the other getters are passed
                            // to setText as they come.
                            mEtMail.setText(user.getEmail() == null ? "" : user.getEmail());
                            mEtPhoneNumber.setText(user.getMobileNumber());
                        }
                    } else {
                        if (TextUtils.isEmpty(responseMessage.getMessage())) {
                            Toast.makeText(getContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                Toast.makeText(getContext(), R.string.error_connection_general, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestFinished(String otp) {
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int percent) {

            }

            @Override
            public void onNoInternetConnection() {
                Toast.makeText(getContext(), R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInternetConnectionLost() {
                // Unlike the other UI files, the fragment stays open here after the toast.
                Toast.makeText(getContext(), R.string.error_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void unAuthorized(RequestObject req) {

            }
        });

        manager.getUserProfile();
    }

    private void findViews(View view) {
        tvUserFullName = (FontedTextView) view.findViewById(R.id.etPersonalInfoName);
        mEtUserID = (TextView) view.findViewById(R.id.et_profile_user_id);
        mEtMail = (FontedTextView) view.findViewById(R.id.etPersonalInfoMail);
        mEtPhoneNumber = (TextView) view.findViewById(R.id.etPersonalInfoPhoneNumber);
    }
}
