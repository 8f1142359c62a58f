/*
 * Builds and submits a contact form. onCreateView finds the views, wires them in initView, and
 * then calls loadToken, which fetches the country list; the list fills the country spinner when it
 * arrives. Login state decides the form's shape. Logged-in users get the national-id and mobile
 * rows hidden and the email prefilled from UserSettings, and isValid skips every check whose row
 * is hidden. The submit button runs isValid and then submitForm, which sends the form through
 * ContactUsServiceManager while a waiting dialog is shown. A failed country load closes the screen
 * through finishFragment.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.validation.ValidationType;
import sa.gov.dalvorix.libs.validation.Validator;
import sa.gov.dalvorix.libs.validation.ValidatorFactory;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.Country;
import sa.gov.dalvorix.tawasul.model.ResponseMessage;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.ContactUsServiceManager;
import sa.gov.dalvorix.tawasul.servicelayer.CredentialServiceManager;
import sa.gov.dalvorix.tawasul.util.Utils;

public class ContactUsFragment extends AbstractFragment
        implements Validator
{
    private EditText mEtNationalId;
    private EditText mEtEmail;
    private EditText mEtNote;
    private EditText mEtMobileNumber;
    private Spinner mSpnNote;
    private Spinner mSpnCountry;
    private TextView mTvTokenValue;
    private TextView mTvCountryCode;
    private SeekBar mSeekToken;
    private TextView mTvTokenTitle;
    private Button mBtnSubmit;
    private View mNationalIdView;
    private View mMobileNumberView;
    private ImageView mCuSpnImg, mCountrySpnImg;
    private ArrayList<Country> mCountries;
    /**
     * Chooses between the logged-in and guest layouts. Only getInstance or setIsLogged sets it,
     * before the view is built; it is not stored in the fragment arguments.
     */
    private boolean mIsLogged = false;

    public void setIsLogged(boolean isLogged)
    {
        this.mIsLogged = isLogged;
    }

    public static ContactUsFragment getInstance(boolean isLogged)
    {
        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setIsLogged(isLogged);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        findViews(view);
        initView();
        // loadToken comes last because its success callback fills mSpnCountry, which findViews
        // must already have set.
        loadToken();
        return view;
    }

    public void setHasFAB(boolean hasFab)
    {
    }


    private void findViews(View view)
    {
        mCuSpnImg = view.findViewById(R.id.cu_spn_icon);
        mEtNationalId = view.findViewById(R.id.cu_et_national_id_value);
        mEtMobileNumber = view.findViewById(R.id.cu_et_mobile_no_value);
        mNationalIdView = view.findViewById(R.id.cu_lyt_user_name);
        mMobileNumberView = view.findViewById(R.id.cu_lyt_mobile_number);
        mEtEmail = view.findViewById(R.id.cu_et_mail_value);
        mSpnNote = view.findViewById(R.id.cu_spn_note_type);
        mEtNote = view.findViewById(R.id.cu_et_notes_value);
        mTvTokenValue = view.findViewById(R.id.cu_tv_token_value);
        mTvTokenTitle = view.findViewById(R.id.cu_tv_token_title);
        mSeekToken = view.findViewById(R.id.cu_seek_token);
        mBtnSubmit = view.findViewById(R.id.cu_btn_submit);
        mSpnCountry = view.findViewById(R.id.register_spn_country);
        mCountrySpnImg = view.findViewById(R.id.country_spn_icon);
        mTvCountryCode = view.findViewById(R.id.register_tv_country_code);
    }

    private void initView()
    {
        // Tapping the icon resets the note spinner to position 0. The listener below treats
        // position 0 as no choice and shows the arrow icon for it.
        mCuSpnImg.setOnClickListener((view) -> {
            mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            mSpnNote.setSelection(0);
        });
        mSpnNote.setAdapter(Utils.getMultiLineArrayAdapter(
            getResources().getStringArray(R.array.spin_contactus_array), getContext()));
        mSpnNote.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
            int position, long arg3)
            {
                if (position != 0)
                {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_btn_reset);
                }
                else
                {
                    mCuSpnImg.setImageResource(R.drawable.ic_spinner_arrow);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });

        // The maximum of 100 with the snapping below gives eleven reachable values, 0 to 100 in
        // steps of ten.
        mSeekToken.incrementProgressBy(10);
        mSeekToken.setMax(100);
        mSeekToken.setProgress(0);
        mSeekToken.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int percentage,
            boolean fromUser)
            {
                // Snap the progress to steps of ten
                percentage = percentage / 10 * 10;
                mTvTokenValue.setText(String.valueOf(percentage));
                // Setting the snapped value calls this listener again. A drag to 37 shows 30 and
                // sets 30; the nested call computes 30 again, and setting an unchanged value ends
                // the chain.
                seekBar.setProgress(percentage);
            }
        });
        // Locale.US keeps the formatted 0 in Western digits whatever the device language.
        mTvTokenTitle.setText(String.format(Locale.US,
        getString(R.string.register_tv_token_title), 0));
        // submitForm runs only when every visible field passes isValid.
        mBtnSubmit.setOnClickListener((view) -> {
            if (isValid())
                submitForm();
        });
        // isValid checks the visibility of these rows, so hiding them for logged-in users also
        // removes their validation. The prefilled email is trimmed and is still validated.
        if (mIsLogged)
        {
            mNationalIdView.setVisibility(View.GONE);
            mMobileNumberView.setVisibility(View.GONE);
            mEtEmail.setText(UserSettings.Companion.getInstance()
            .getUser()
            .getEmail()
            .trim());
        }
        else
        {
            mNationalIdView.setVisibility(View.VISIBLE);
            mMobileNumberView.setVisibility(View.VISIBLE);
            mEtMobileNumber.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void onTextChanged(CharSequence s, int start,
                int before, int count)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                int count, int after)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    // Strip a leading zero from the mobile number
                    String phoneNumber = s.toString();
                    if (phoneNumber.startsWith("0"))
                    {
                        // A lone "0" is cleared, otherwise only the first character is deleted.
                        // The deletion triggers this watcher again, so "00551" becomes "0551" and
                        // then "551".
                        if (phoneNumber.length() == 1)
                            s.clear();
                        else
                            s.delete(0, 1);
                    }
                }
            });
        }
    }

    /**
     * Called only from the countries success callback once mCountries is non-null. The adapter
     * positions match the mCountries indices, which onItemSelected relies on.
     */
    private void initializeCountrySpinner()
    {
        mSpnCountry.setAdapter(
            Utils.getCountryMultiLineArrayAdapter(mCountries, getActivity()));
        // Starts on position 13 of the loaded list instead of position 0. The resulting selection
        // callback fills the country code label.
        mSpnCountry.setSelection(13);
        mSpnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
            int position, long arg3)
            {
                // An entry with an id of 0 or less clears the label, so submitForm then puts
                // nothing in front of the typed mobile number.
                if (mCountries.get(position)
                .getId() > 0)
                {
                    Country country = mCountries.get(position);
                    mTvCountryCode.setText(getString(R.string._plus) +
                                           country.getCountryCode());
                }
                else
                {
                    mTvCountryCode.setText("");
                }
                if (position != 0)
                {
                    mCountrySpnImg.setImageResource(
                        R.drawable.ic_spinner_btn_reset);
                }
                else
                {
                    mCountrySpnImg.setImageResource(R.drawable.ic_spinner_arrow);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });

        // Resetting to position 0 runs the listener above, which sets the label and icon from the
        // entry at that position.
        mCountrySpnImg.setOnClickListener((view) -> {
            mCountrySpnImg.setImageResource(R.drawable.ic_spinner_arrow);
            mSpnCountry.setSelection(0);
        });
    }

    @Override
    public boolean isValid()
    {
        // The checks run in form order and stop at the first failure, so only one error shows at a
        // time. The factory holds the message used for an empty field, so
        // changeEmptyFiledErrorMessage is called before each text check to set the text for the
        // next field.
        ValidatorFactory validatorFactory = ValidatorFactory.getInstance(
            getActivity());
        // The country spinner is checked only while the mobile row is visible, which means guest
        // mode.
        if (mMobileNumberView.getVisibility() != View.GONE)
        {
            if (!validatorFactory.validateSpinner(mSpnCountry))
            {
                Toast.makeText(getContext(), R.string.ver_register_spn_country,
                Toast.LENGTH_SHORT)
                .show();
                return false;
            }
        }
        validatorFactory.changeEmptyFiledErrorMessage(
            getString(R.string.ver_register_et_mobile_empty));
        if (mMobileNumberView.getVisibility() != View.GONE)
        {
            if (!validatorFactory.validateEditText(mEtMobileNumber,
                    ValidationType.NOT_EMPTY,
                    R.string.ver_register_et_mobile_error, true, false))
                return false;
        }

        validatorFactory.changeEmptyFiledErrorMessage(
            getString(R.string.ver_cu_et_national_id_empty));
        if (mNationalIdView.getVisibility() != View.GONE)
        {
            if (!validatorFactory.validateEditText(mEtNationalId,
                    ValidationType.NATIONAL_ID,
                    R.string.ver_cu_et_national_id_error, true, false))
            {
                return false;
            }
        }
        validatorFactory.changeEmptyFiledErrorMessage(
            getString(R.string.ver_cu_et_email_empty));
        // Email is checked in both modes, including the value prefilled for logged-in users.
        if (!validatorFactory.validateEditText(mEtEmail,
                ValidationType.EMAIL, R.string.ver_cu_et_email_error, true,
                false))
        {
            return false;
        }
        // A missing note type is reported with a toast rather than a field error.
        if (!validatorFactory.validateSpinner(mSpnNote))
        {
            Toast.makeText(getContext(), R.string.ver_cu_spn_note_type,
            Toast.LENGTH_SHORT)
            .show();
            return false;
        }
        validatorFactory.changeEmptyFiledErrorMessage(
            getString(R.string.ver_cu_et_note_empty));
        // This overload takes no error resource, so only the empty-field message set just above
        // applies.
        if (!validatorFactory.validateEditText(mEtNote,
                ValidationType.NOT_EMPTY, true, false))
        {
            return false;
        }

        return true;
    }

    private void loadToken()
    {
        // The dialog opened here is closed in onRequestFinished. Each failure callback shows a
        // toast and closes the screen.
        showWaitingDialog();
        CredentialServiceManager credentialServiceManager = new CredentialServiceManager(
            new OnRequestFinishedListener()
            {

                @Override
                public void onSuccess(ResponseObject response)
                {
                    mCountries = CredentialServiceManager.parseCountries(
                        response);
                    // A null parse result is treated as a server message: the response's message
                    // is shown in a toast and the screen closes.
                    if (mCountries != null)
                    {
                        initializeCountrySpinner();
                    }
                    else
                    {
                        ResponseMessage responseMessage = ContactUsServiceManager.getMessage(
                            response);
                        Toast.makeText(getActivity(),
                        responseMessage.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                        finishFragment();
                    }
                }

                @Override
                public void onRequestFinished(String message)
                {
                    dismissWaitingDialog();
                }

                @Override
                public void onProgressUpdated(int percent)
                {
                }

                @Override
                public void unAuthorized(RequestObject request)
                {
                }

                @Override
                public void onFailed(ResponseObject response)
                {
                    Toast.makeText(getActivity(),
                    R.string.error_connection_general, Toast.LENGTH_SHORT)
                    .show();
                    finishFragment();
                }

                @Override
                public void onNoInternetConnection()
                {
                    Toast.makeText(getActivity(),
                    R.string.error_no_internet_connection, Toast.LENGTH_SHORT)
                    .show();
                    finishFragment();
                }

                @Override
                public void onInternetConnectionLost()
                {
                    Toast.makeText(getActivity(),
                    R.string.error_internet_connection_lost, Toast.LENGTH_SHORT)
                    .show();
                    finishFragment();
                }
            });
        credentialServiceManager.getCountries();
    }

    private void submitForm()
    {
        // Disabling the button blocks repeat submissions while the request runs; onRequestFinished
        // enables it again.
        mBtnSubmit.setEnabled(false);

        String nationalId;
        String mobileNumber = null;
        // Logged-in users send the national id from the stored profile and a null mobile number.
        // Guests send the typed id and the code label joined to the typed digits; for example,
        // "+12" and "3456789" give "+123456789".
        if (mIsLogged)
        {
            nationalId = UserSettings.Companion.getInstance()
            .getUser()
            .getNationalId();
        }
        else
        {
            nationalId = mEtNationalId.getText()
            .toString();
            mobileNumber = mTvCountryCode.getText()
            .toString() +
                           mEtMobileNumber.getText()
                           .toString();
        }
        showWaitingDialog();
        new ContactUsServiceManager(new OnRequestFinishedListener()
        {
            @Override
            public void onSuccess(ResponseObject response)
            {
                ResponseMessage responseMessage = ContactUsServiceManager.getMessage(
                    response);
                // A non-empty message with code "FP001" is shown in a long toast. Any other
                // response shows its message only when its status is false. Both branches close
                // the screen.
                if (!TextUtils.isEmpty(responseMessage.getMessage()) &&
                    responseMessage.getCode()
                    .equals("FP001"))
                {
                    Toast.makeText(getActivity(), responseMessage.getMessage(),
                    Toast.LENGTH_LONG)
                    .show();
                    finishFragment();
                }
                else
                {
                    if (!responseMessage.getStatus())
                    {
                        Toast.makeText(getActivity(),
                        responseMessage.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                    }
                    finishFragment();
                }
            }

            @Override
            public void onRequestFinished(String message)
            {
                dismissWaitingDialog();
                mBtnSubmit.setEnabled(true);
            }

            @Override
            public void onProgressUpdated(int percent)
            {
            }

            @Override
            public void unAuthorized(RequestObject request)
            {
            }

            // A plain failure or a missing connection keeps the form open for another try; only a
            // lost connection closes it.
            @Override
            public void onFailed(ResponseObject response)
            {
                Toast.makeText(getActivity(),
                R.string.error_connection_general, Toast.LENGTH_SHORT)
                .show();
            }

            @Override
            public void onNoInternetConnection()
            {
                Toast.makeText(getActivity(),
                R.string.error_no_internet_connection, Toast.LENGTH_SHORT)
                .show();
            }

            @Override
            public void onInternetConnectionLost()
            {
                Toast.makeText(getActivity(),
                R.string.error_internet_connection_lost, Toast.LENGTH_SHORT)
                .show();
                finishFragment();
            }
        }).insertComplainToFootprint(nationalId,
        mEtEmail.getText().toString().trim(), false,
        mSpnNote.getSelectedItem().toString(), mEtNote.getText().toString(),
        "", "", mobileNumber);
    }
}
