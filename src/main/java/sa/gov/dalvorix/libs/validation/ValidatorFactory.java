package sa.gov.dalvorix.libs.validation;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.regex.Pattern;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * ValidatorFactory is a collection of validation functions.
 * It includes basic validation functions.
 */
public class ValidatorFactory {

    /** Shared ValidatorFactory instance, if one has been set. */
    private static ValidatorFactory mTextValidatorFactory;
    /** context. */
    private Context mContext;
    /** Default Error Message. */
    private String mEmptyErrorMessage;

    /** Constructor.
     * @param context context
     */
    private ValidatorFactory(final Context context) {
        // The empty-field message is read once here and is kept per instance.
        mContext = context;
        mEmptyErrorMessage = mContext
                .getString(R.string.validation_msg_field_empty);
    }

    /**
     * Change the default Error message.
     * @param errorMessage Error Message to be shown
     */
    public void changeEmptyFiledErrorMessage(final String errorMessage) {
        // This only changes empty-field errors reported by this instance afterwards. When
        // getInstance returns a new object, that object does not see the change.
        mEmptyErrorMessage = errorMessage;
    }

    /**
     * Get a ValidatorFactory object.
     * Returns the shared instance if set, otherwise a new object.
     * @param  context Context
     * @return a ValidatorFactory object
     */
    public static ValidatorFactory getInstance(final Context context) {
        if (mTextValidatorFactory == null) {
            return new ValidatorFactory(context);
        }
        return mTextValidatorFactory;
    }

    /**
     * Validate Spinner.
     * @param spinner spinner to be validate
     * @return is valid
     */
    public boolean validateSpinner(final Spinner spinner) {

        // Position 0 counts as no selection, and so does a negative position when nothing is
        // selected.
        if (spinner.getSelectedItemPosition() <= 0) {
            // Clearing focus and then making the spinner focusable in touch mode lets requestFocus
            // move focus to it even in touch mode.
            spinner.clearFocus();
            spinner.setFocusable(true);
            spinner.setFocusableInTouchMode(true);
            spinner.requestFocus();
            Animation shake = AnimationUtils.loadAnimation(mContext,
                    R.anim.shake);
            spinner.startAnimation(shake);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validate two email fields.
     * @param email email field
     * @param confirmEmail confirmation email field
     * @param compulsory compulsory
     * @return valid
     */
    public boolean validateEmail(final TextView email,
            final TextView confirmEmail, final boolean compulsory) {
        // Passing null messages means the default string resources are used.
        return validateEmail(email, confirmEmail, compulsory, null, null);
    }

    /**
     * Validate two email fields.
     * @param email email field
     * @param confirmEmail confirmation email field
     * @param compulsory compulsory
     * @param emailMsg email label error message.
     * @param confirEmailMsg confirm email label error message.
     * @return valid
     */
    public boolean validateEmail(final TextView email,
            final TextView confirmEmail, final boolean compulsory,
            final String emailMsg, final String confirEmailMsg) {
        // The main field is checked first. On failure its error is already set and the
        // confirmation field is left unchanged. An empty optional email passes here and still goes
        // on to the comparison.
        if (!validateEditText(email, ValidationType.EMAIL, emailMsg,
                compulsory, false)) {
            return false;
        }
        String strEmail = email.getText().toString();
        String strConfirmEmail = confirmEmail.getText().toString();
        if (strEmail.equals(strConfirmEmail)) {
            clearError(confirmEmail);
            return true;
        } else {
            setError(confirmEmail, mContext
                    .getString(R.string.validation_msg_email_confirm));
            // A caller message replaces the default error that was just set.
            if (confirEmailMsg != null) {
                 setError(confirmEmail, confirEmailMsg);
            }
            return false;
        }
    }

    /**
     * Validate special editText field.
     * @param editText the EditText to be validated
     * @param type validation type
     * @param compulsory whether the field is compulsory. Empty is not allow.
     * @param specialChars special chars
     * @return valid
     */
    public boolean validateEditText(final TextView editText,
            final ValidationType type, final boolean compulsory,
            final boolean specialChars) {
        // Passes no pattern and no message, so each type shows its own default message.
        return validateEditText(editText, type, null, null, compulsory,
                specialChars);
    }

    /**
     * Validate special editText field.
     * @param editText the EditText to be validated
     * @param type validation type
     * @param msg error message
     * @param compulsory whether the field is compulsory. Empty is not allow.
     * @param specialChars special chars
     * @return valid
     */
    public boolean validateEditText(final TextView editText,
            final ValidationType type, final String msg,
            final boolean compulsory,
            final boolean specialChars) {
        // A null or empty msg falls back to the type's default message.
        return validateEditText(editText, type, null, msg, compulsory,
                specialChars);
    }

    /**
     * Validate special editText field.
     * @param editText the EditText to be validated
     * @param type validation type
     * @param errorMessage error message
     * @param compulsory whether the field is compulsory. Empty is not allow.
     * @param specialChars special chars
     * @return valid
     */
    public boolean validateEditText(final TextView editText,
            final ValidationType type,
            final int errorMessage,
            final boolean compulsory,
            final boolean specialChars) {
        // The resource id is resolved here. An unknown id throws Resources.NotFoundException
        // before any validation runs.
        String msg = mContext.getString(errorMessage);
        return validateEditText(editText, type, null, msg,
                compulsory, specialChars);
    }

    /**
     * Validate special editText field.
     * @param editText the EditText to be validated
     * @param type validation type
     * @param errorMessage error message
     * @param compulsory whether the field is compulsory. Empty is not allow.
     * @param specialChars special chars.
     * @param compareValue value to be compared.
     * @return valid
     */
    public boolean validateEditText(final TextView editText,
            final ValidationType type,
            final int errorMessage,
            final boolean compulsory,
            final boolean specialChars,
            final String compareValue) {
        // This is the only public route to COMPARE_DEFAULT_VALUE.
        String msg = mContext.getString(errorMessage);
        return validateEditText(editText, type, null, msg,
                compulsory, specialChars, compareValue);
    }

    /**
     * Validate other EditText .
     * It can show other message instead of the original message.
     * @param editText the EditText to be validated
     * @param pattern validation Pattern
     * @param message error message
     * @param compulsory whether the field is compulsory. Empty is not allow.
     * @param specialChars special chars.
     * @return valid
     */
    public boolean validateEditText(final TextView editText,
            final Pattern pattern, final String message,
            final boolean compulsory, final boolean specialChars) {
        // If pattern is null, isPatternValid logs a warning and the field fails with an error.
        return validateEditText(editText, ValidationType.OTHER_PATTERN,
                pattern, message, compulsory, specialChars);
    }

    /**
     * Validate special editText field.
     * @param editText the EditText to be validated
     * @param type validation type
     * @param pattern regular expression pattern
     * @param message error message
     * @param compulsory whether the field is compulsory. Empty is not allow.
     * @param specialChars special chars.
     * @return valid
     */
    private boolean validateEditText(final TextView editText,
            final ValidationType type,
            final Pattern pattern, final String message,
            final boolean compulsory, final boolean specialChars) {
        // The steps run in a fixed order: trim, empty check, special characters, the type rule,
        // the caller message override, and finally setting or clearing the error. A failure at an
        // earlier step returns before any later step runs.
        boolean valid = false;
        // The text is trimmed, so whitespace-only input counts as empty and patterns see the
        // trimmed text. For example, " 1012345678 " passes NATIONAL_ID.
        String text = editText.getText().toString().trim();
        // This message stays in place for SHORT_STRING, SHORT_MOBILE_NO and unhandled types,
        // because those cases never replace it.
        String errorMessage = mEmptyErrorMessage;  //set default message

        // Check the empty String
        boolean empty = isEmpty(text);
        if (compulsory && empty) {
            // The text is already known to be empty, so checkIfEmpty sets the error and this
            // returns false.
            return !checkIfEmpty(editText, text, errorMessage);
        }
        // An empty optional field passes without clearing any error that was shown earlier.
        if (empty && !compulsory) {
            return true;
        }

        // Special characters are rejected before the type rule runs, and this message ignores the
        // caller's message.
        if (specialChars && hasSpicialChars(text)) {
            String spCharsMsg =
                    mContext.getString(R.string.validation_msg_spspecial_chars);
            setError(editText, spCharsMsg);
            return false;
        }

        // COMPARE_DEFAULT_VALUE is not listed here, so it falls to default and fails.
        switch (type) {
        case NOT_EMPTY:
            valid = true;
            break;
        case GENERAL_PHONE:
            valid = isGeneralPhone(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_general_phone);
            break;
        case EMAIL:
            valid = isEmailValid(text);
            errorMessage = mContext.getString(R.string.validation_msg_email);
            break;
        case AU_PHONE:
            valid = isAuPhoneValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_au_phone);
            break;
        case AU_MOBILE:
            valid = isAuMobileValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_au_mobile);
            break;
        case SAUDI_PHONE:
            valid = isSaudiPhoneValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_saudi_phone);
            break;
        case SAUDI_MOBILE:
            valid = isSaudiMobileValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_saudi_mobile);
            break;
        case US_PHONE:
            valid = isUsPhoneValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_us_phone);
            break;
        case US_MOBILE:
            valid = isUsMobileValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_us_mobile);
            break;
        case WEB_PAGE:
            valid = isWebPageValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_webpage);
            break;
        case MOHE_PASSWORD:
            valid = isPasswordValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_password);
            break;
        case NATIONAL_ID:
            valid = isNationalIdValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_national_id);
            break;
        case OTHER_PATTERN:
            valid = isPatternValid(pattern, text);
            errorMessage = mContext.getString(
                    R.string.validation_msg_general_error);
            break;
        // SHORT_STRING requires at least 10 characters after trimming.
        case SHORT_STRING:
            valid = isShortString(text);
            break;
        case SHORT_MOBILE_NO:
            valid = isShortMobileNo(text);
            break;
        default:
            valid = false;
            break;
        }
        // Set Error Message
        if (!TextUtils.isEmpty(message)) {
            errorMessage = message;
        }
        // Clearing the error also removes focus from the field.
        if (valid) {
            clearError(editText);
        } else {
            setError(editText, errorMessage);
        }

        return valid;
    }

    /**
     * Validate special editText field.
     * @param editText the EditText to be validated
     * @param type validation type
     * @param pattern regular expression pattern
     * @param message error message
     * @param compulsory whether the field is compulsory. Empty is not allow.
     * @param specialChars special chars
     * @param compareValue value to be compared.
     * @return valid
     */
    private boolean validateEditText(final TextView editText,
            final ValidationType type,
            final Pattern pattern, final String message,
            final boolean compulsory, final boolean specialChars,
            final String compareValue) {
        // This matches the overload without compareValue, except that it adds
        // COMPARE_DEFAULT_VALUE and drops SHORT_STRING and SHORT_MOBILE_NO, which reach default
        // and fail here.
        boolean valid = false;
        String text = editText.getText().toString().trim();
        String errorMessage = mEmptyErrorMessage;  //set default message

        // Check the empty String
        boolean empty = isEmpty(text);
        if (compulsory && empty) {
            return !checkIfEmpty(editText, text, errorMessage);
        }
        if (empty && !compulsory) {
            return true;
        }

        if (specialChars && hasSpicialChars(text)) {
            String spCharsMsg =
                    mContext.getString(R.string.validation_msg_spspecial_chars);
            setError(editText, spCharsMsg);
            return false;
        }

        switch (type) {
        case NOT_EMPTY:
            valid = true;
            break;
        case COMPARE_DEFAULT_VALUE:
            // The comparison uses the trimmed text and is case-sensitive. A null compareValue
            // always passes because equals(null) is false.
            valid = !text.equals(compareValue);
            break;
        case GENERAL_PHONE:
            valid = isGeneralPhone(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_general_phone);
            break;
        case EMAIL:
            valid = isEmailValid(text);
            errorMessage = mContext.getString(R.string.validation_msg_email);
            break;
        case AU_PHONE:
            valid = isAuPhoneValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_au_phone);
            break;
        case AU_MOBILE:
            valid = isAuMobileValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_au_mobile);
            break;
        case SAUDI_PHONE:
            valid = isSaudiPhoneValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_saudi_phone);
            break;
        case SAUDI_MOBILE:
            valid = isSaudiMobileValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_saudi_mobile);
            break;
        case US_PHONE:
            valid = isUsPhoneValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_us_phone);
            break;
        case US_MOBILE:
            valid = isUsMobileValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_us_mobile);
            break;
        case WEB_PAGE:
            valid = isWebPageValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_webpage);
            break;
        case MOHE_PASSWORD:
            valid = isPasswordValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_password);
            break;
        case NATIONAL_ID:
            valid = isNationalIdValid(text);
            errorMessage =
                    mContext.getString(R.string.validation_msg_national_id);
            break;
        case OTHER_PATTERN:
            valid = isPatternValid(pattern, text);
            errorMessage = mContext.getString(
                    R.string.validation_msg_general_error);
            break;
        default:
            valid = false;
            break;
        }
        // Set Error Message
        if (!TextUtils.isEmpty(message)) {
            errorMessage = message;
        }
        if (valid) {
            clearError(editText);
        } else {
            setError(editText, errorMessage);
        }

        return valid;
    }

    /**
     * Validate special editText field.
     * @param text text to be validated.
     * @param type validation type
     * @return valid
     */
    public boolean validateText(final String text, final ValidationType type) {
        // This path does not trim, does not check for empty input and shows nothing on screen.
        // NOT_EMPTY returns true even for "".
        return validateText(text, null, type);
    }

    /**
     * Validate other Pattern.
     * @param text text to be validated.
     * @param pattern Pattern
     * @return valid
     */
    public boolean validateText(final String text, final Pattern pattern) {
        return validateText(text, pattern, ValidationType.OTHER_PATTERN);
    }


    /**
     * Validate special editText field.
     * @param text text to be validated.
     * @param type validation type
     * @param pattern regular expression pattern
     * @return valid
     */
    private boolean validateText(final String text, final Pattern pattern,
            final ValidationType type) {
        boolean valid = false;

        // COMPARE_DEFAULT_VALUE, SHORT_STRING and SHORT_MOBILE_NO fall to default, so they return
        // false.
        switch (type) {
        case NOT_EMPTY:
            valid = true;
            break;
        case GENERAL_PHONE:
            valid = isGeneralPhone(text);
            break;
        case EMAIL:
            valid = isEmailValid(text);
            break;
        case AU_PHONE:
            valid = isAuPhoneValid(text);
            break;
        case AU_MOBILE:
            valid = isAuMobileValid(text);
            break;
        case SAUDI_PHONE:
            valid = isSaudiPhoneValid(text);
            break;
        case SAUDI_MOBILE:
            valid = isSaudiMobileValid(text);
            break;
        case US_PHONE:
            valid = isUsPhoneValid(text);
            break;
        case US_MOBILE:
            valid = isUsMobileValid(text);
            break;
        case WEB_PAGE:
            valid = isWebPageValid(text);
            break;
        case MOHE_PASSWORD:
            valid = isPasswordValid(text);
            break;
        case NATIONAL_ID:
            valid = isNationalIdValid(text);
            break;
        case OTHER_PATTERN:
            valid = isPatternValid(pattern, text);
            break;
        default:
            break;
        }
        return valid;
    }

    /**
     * Validate special editText field.
     * @param pattern regular expression pattern
     * @param text text to be validated.
     * @return valid
     */
    private boolean isPatternValid(final Pattern pattern, final String text) {
        if (pattern != null) {
            // matches() requires the pattern to cover the whole text, not just a part of it.
            return pattern.matcher(text).matches();
        } else {
            Utils.LogW("ValidatorFactory",
                    "Please set the Other Pattern by "
                            + "ValidatorFactory.setOtherPattern()");
            return false;
        }
    }

    /**
     * @param nationalId nationalId
     * @return National ID is valid
     */
    private boolean isNationalIdValid(final String nationalId) {
        return ValidationPatterns.NATIONAL_ID.matcher(nationalId).matches();
    }

    /**
     * @param phone number
     * @return valid
     */
    private boolean isGeneralPhone(final String phone) {
        return ValidationPatterns.GENERAL_PHONE.matcher(phone).matches();
    }

    /**
     * @param phone phone
     * @return valid
     */
    private boolean isUsPhoneValid(final String phone) {
        return ValidationPatterns.US_PHONE.matcher(phone).matches();
    }

    /**
     * @param phone phone
     * @return valid
     */
    private boolean isUsMobileValid(final String phone) {
        return ValidationPatterns.US_MOBILE.matcher(phone).matches();
    }

    /**
     * @param phone phone
     * @return valid
     */
    private boolean isAuPhoneValid(final String phone) {
        return ValidationPatterns.AU_PHONE.matcher(phone).matches();
    }

    /**
     * @param phone phone
     * @return valid
     */
    private boolean isAuMobileValid(final String phone) {
        return ValidationPatterns.AU_MOBILE.matcher(phone).matches();
    }

    /**
     * @param phone phone
     * @return valid
     */
    private boolean isSaudiPhoneValid(final String phone) {
        return ValidationPatterns.SAUDI_PHONE.matcher(phone).matches();
    }

    /**
     * @param phone phone
     * @return valid
     */
    private boolean isSaudiMobileValid(final String phone) {
        return ValidationPatterns.SAUDI_MOBILE.matcher(phone).matches();
    }

    /**
     * @param password <b>text</b> to be validated.
     * @return true if <b>text</b> is a valid Password
     */
    private boolean isPasswordValid(final String password) {
        // Arabic letters, single quotes and double quotes are rejected before the pattern is
        // checked. Because matches() covers the whole input, the pattern also limits the length to
        // 8 to 100 characters. For example, "Abcdefg1" passes and "Abcdef'g1" fails.
        boolean isValid = false;

        if (ValidationUtils.containsArabicLetters(password)) {
            isValid = false;
        } else if (password.contains("'")) {
            isValid = false;
        } else if (password.contains("\"")) {
            isValid = false;
        } else if (ValidationPatterns.MOHE_PASSWORD.matcher(password)
                .matches()) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * clearError.
     * @param editText Edittext to be clear error
     */
    public void clearError(final TextView editText) {
        editText.setError(null);
        editText.clearFocus();
    }

    /**
     * setError.
     * @param view Edittext to show error
     * @param msg error message
     */
    public void setError(final TextView view, final String msg) {
        // Focus is moved to the view before setError so the error popup appears on the focused
        // field.
        if (view instanceof TextView) {
            view.clearFocus();
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }
        view.requestFocus();
        view.setError(msg);
        // The view shakes on every call, including repeated calls on the same view.
        Animation shake = AnimationUtils.loadAnimation(mContext,
                R.anim.shake);
        view.startAnimation(shake);
    }

    /**
     * @param text text to be validated.
     * @return isEmpty
     */
    private boolean isEmpty(final String text) {
        // The text is trimmed again here. A null text throws a NullPointerException.
        return TextUtils.isEmpty(text.trim());
    }

    /**
     * Validate whether an email is valid.
     * @param text <b>email</b> to be validated.
     * @return Returns true if email is a valid email
     */
    private boolean isEmailValid(final String text) {

        // Reject addresses with a backslash before the top-level domain
        if (text.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\\\"
                + ".[a-zA-Z]{2,}$")) {
            return false;
        }
        // Everything else is decided by Android's EMAIL_ADDRESS pattern.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();

    }

    /**
     * Check if the String has at least 10 characters.
     * @param text string to check
     * @return is valid
     */
    private boolean isShortString(final String text) {
        // Exactly 10 characters, such as "0123456789", is enough to pass.
        return (text.length() >= 10);
    }

    /**
     * Check if the mobile  number has at least 13 characters.
     * @param text string to check
     * @return is valid
     */
    private boolean isShortMobileNo(final String text) {
        // For example, "+966512345678" is exactly 13 characters and passes.
        return (text.length() >= 13);
    }

    /**
     * @param text text
     * @return true if the <b>text</b> is a valid url.
     */
    private boolean isWebPageValid(final String text) {
        // Android's WEB_URL pattern decides whether the text is a valid URL.
        return android.util.Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * Check Empty text.
     * Show empty text error message.
     * @param editText EditText
     * @param text text to be checked
     * @param message error message shown when the text is empty
     * @return is empty
     */
    private boolean checkIfEmpty(final TextView editText, final String text,
            final String message) {
        // In the code here it is only called once the text is already known to be empty, so only
        // this branch runs.
        if (isEmpty(text)) {
            setError(editText, message);
            return true;
        } else {
            clearError(editText);
            return false;
        }
    }

    /**
     * Check the text against the special characters pattern.
     * @param text tetx to be validated
     * @return true if the text matches the special characters pattern
     */
    private boolean hasSpicialChars(final String text) {
        return ValidationPatterns.GENERAL_SPECIAL_CHARS.matcher(text)
                .matches();
    }
}
