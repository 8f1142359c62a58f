package sa.gov.dalvorix.libs.validation;

import java.util.regex.Pattern;

/**
 * All patterns here are used with matcher().matches(), which must cover the whole input, so the ^
 * and $ anchors add no extra restriction.
 */
public class ValidationPatterns {

    /**
     * Accepts ten digits with a nonzero first digit, such as "2125551234", or the formatted forms
     * "(212) 555-1234" and "212-555-1234".
     */
    public static final Pattern US_MOBILE = Pattern.compile(
            "^[1-9][0-9]{2}[0-9]{3}[0-9]{4}$|"
                    + "^(\\([1-9][0-9]{2}\\) |[1-9][0-9]{2}-)[0-9]{3}-[0-9]{4}$");

    /**
     * This is the same Pattern object as US_MOBILE, so phone and mobile inputs accept exactly the
     * same formats.
     */
    public static final Pattern US_PHONE = ValidationPatterns.US_MOBILE;

    /**
     * Nine digits with a nonzero first digit, such as "212345678".
     */
    public static final Pattern AU_PHONE = Pattern.compile("^[1-9][0-9]{8}$");

    /**
     * This is the same rule as AU_PHONE and SAUDI_MOBILE.
     */
    public static final Pattern AU_MOBILE = Pattern.compile("^[1-9][0-9]{8}$");

    /**
     * Nine digits, no leading zero, such as "512345678".
     */
    public static final Pattern SAUDI_MOBILE = Pattern.compile("^[1-9][0-9]{8}$");

    /**
     * Ten digits and any first digit is allowed, such as "0112345678".
     */
    public static final Pattern SAUDI_PHONE = Pattern.compile(("^[0-9][0-9]{9}$"));

    /**
     * Needs a "00" or "+" prefix followed by 8 to 12 digits, spaces, dots, slashes or dashes. For
     * example, "+96651234567" has 11 characters after the "+".
     */
    public static final Pattern GENERAL_PHONE = Pattern.compile("^(?:00|\\+)[0-9\\s.\\/-]{8,12}$");

    public static final Pattern GENERAL_SPECIAL_CHARS = Pattern.compile("\\<|\\>|\\||\\/|\\:|\\*|\\?|\\\"|\\\\");

    /**
     * Because of the "*", an empty string also matches.
     */
    public static final Pattern CHARS_ONLY = Pattern.compile("[a-zA-Z.? ]*");

    /**
     * Password should contain at least one digit, one lower case,
     * one upper case, minimum 8 characters.
     */
    public static final Pattern MOHE_PASSWORD = Pattern.compile(
            "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,100}");


    /**
     * (NIN) National Identification Number. Must be ten digits
     * and start with '1' or '2'. Don't allow empty value.
     */
    public static final Pattern NATIONAL_ID = Pattern.compile(
            "^(1|2)[0-9]{9}$");


    public static final Pattern ENGLISH_ARABIC = Pattern.compile("^[a-zA-Z\\u0600-\\u06FF\\s]+$"
    );
}
