package sa.gov.dalvorix.libs.validation;

/** Define the validation type */
public enum ValidationType {
    /**  The EditText is not empty . */
    NOT_EMPTY,

    /** Saudi Land Phone Number with 10 digits.*/
    SAUDI_PHONE,

    /** Saudi Mobile Number with 9 digits, not starting with '0'.*/
    SAUDI_MOBILE,

    /** Valid Email pattern */
    EMAIL,

    /** Australia Phone Number */
    AU_PHONE,

    /** Australia Mobile Number */
    AU_MOBILE,

    /** USA Phone Number */
    US_PHONE,

    /** USA Mobile Number */
    US_MOBILE,

    /** Web page Pattern */
    WEB_PAGE,

    /** Phone Pattern. Allow any country format */
    GENERAL_PHONE,

    /** Password should contain at least one digit, one lower case, one upper case,
     * minimum 8 characters.
     */
    MOHE_PASSWORD,

    /** (NIN) National Identification Number. Must be ten digits
     * and start with '1' or '2'. Don't allow empty value.
     */
    NATIONAL_ID,

    /** Other Pattern
     * The pattern is passed to the validator together with the text.
     */
    OTHER_PATTERN,

    /**
     * Only the validateEditText overload that takes a compareValue handles this type. Every other
     * path treats it as invalid.
     */
    COMPARE_DEFAULT_VALUE,
    /**
     * This type and SHORT_MOBILE_NO are handled only by the validateEditText paths without
     * compareValue. validateText returns false for both.
     */
    SHORT_STRING,
    SHORT_MOBILE_NO
}
