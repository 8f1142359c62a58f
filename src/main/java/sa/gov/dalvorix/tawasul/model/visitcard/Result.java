/*
 * Describes one visit card entry as Gson maps it from JSON: who asked for the visit, the
 * department and its addresses, the day, hour range and date text, two serial numbers,
 * instructions and two URL strings. Every value is stored as received, with times and dates kept
 * as strings and nothing parsed or checked, and each field has a plain getter and setter. Integer
 * fields are boxed so a missing or null JSON value stays null; unboxing one into an int without a
 * check throws NullPointerException.
 */
package sa.gov.dalvorix.tawasul.model.visitcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Maps the JSON key with two leading underscores; the Java name type has no such prefix, so
     * the SerializedName value must stay as it is.
     */
    @SerializedName("__type")
    @Expose
    private String type;
    @SerializedName("CurrentDepartmentName")
    @Expose
    private String currentDepartmentName;
    /**
     * Kept as text from the server; nothing here derives it from the date field.
     */
    @SerializedName("DayArabicName")
    @Expose
    private String dayArabicName;
    @SerializedName("DepartmentAddressArabic")
    @Expose
    private String departmentAddressArabic;
    @SerializedName("DepartmentAddressEnglish")
    @Expose
    private String departmentAddressEnglish;
    /**
     * FromHour and ToHour are opaque strings, so comparing them as times needs parsing by the
     * caller.
     */
    @SerializedName("FromHour")
    @Expose
    private String fromHour;
    @SerializedName("IdentificationId")
    @Expose
    private String identificationId;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("RequesterFullName")
    @Expose
    private String requesterFullName;
    /**
     * The key spellings RequesttSubject and VisiteDateFormat below must match the server's JSON
     * exactly; renaming the Java field is harmless, changing the string is not.
     */
    @SerializedName("RequesttSubject")
    @Expose
    private String requesttSubject;
    @SerializedName("ToHour")
    @Expose
    private String toHour;
    /**
     * VisitDetailsSerial and VisitSerial are separate numbers, and either may be null.
     */
    @SerializedName("VisitDetailsSerial")
    @Expose
    private Integer visitDetailsSerial;
    @SerializedName("VisitInstructions")
    @Expose
    private String visitInstructions;
    @SerializedName("VisitSerial")
    @Expose
    private Integer visitSerial;
    @SerializedName("VisiteDateFormat")
    @Expose
    private String visiteDateFormat;
    /**
     * Typed as Object, so Gson fills it with whatever shape arrives: a map for a JSON object, a
     * list for an array, a Double for any number (3 becomes 3.0), a String, a Boolean or null.
     */
    @SerializedName("zt")
    @Expose
    private Object zt;
    /**
     * CardURL and LocationURL are kept as plain strings with no format check.
     */
    @SerializedName("CardURL")
    @Expose
    private String cardURL;
    @SerializedName("LocationURL")
    @Expose
    private String locationURL;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrentDepartmentName() {
        return currentDepartmentName;
    }

    public void setCurrentDepartmentName(String currentDepartmentName) {
        this.currentDepartmentName = currentDepartmentName;
    }

    public String getDayArabicName() {
        return dayArabicName;
    }

    public void setDayArabicName(String dayArabicName) {
        this.dayArabicName = dayArabicName;
    }

    public String getDepartmentAddressArabic() {
        return departmentAddressArabic;
    }

    public void setDepartmentAddressArabic(String departmentAddressArabic) {
        this.departmentAddressArabic = departmentAddressArabic;
    }

    public String getDepartmentAddressEnglish() {
        return departmentAddressEnglish;
    }

    public void setDepartmentAddressEnglish(String departmentAddressEnglish) {
        this.departmentAddressEnglish = departmentAddressEnglish;
    }

    public String getFromHour() {
        return fromHour;
    }

    public void setFromHour(String fromHour) {
        this.fromHour = fromHour;
    }

    public String getIdentificationId() {
        return identificationId;
    }

    public void setIdentificationId(String identificationId) {
        this.identificationId = identificationId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getRequesterFullName() {
        return requesterFullName;
    }

    public void setRequesterFullName(String requesterFullName) {
        this.requesterFullName = requesterFullName;
    }

    public String getRequesttSubject() {
        return requesttSubject;
    }

    public void setRequesttSubject(String requesttSubject) {
        this.requesttSubject = requesttSubject;
    }

    public String getToHour() {
        return toHour;
    }

    public void setToHour(String toHour) {
        this.toHour = toHour;
    }

    public Integer getVisitDetailsSerial() {
        return visitDetailsSerial;
    }

    public void setVisitDetailsSerial(Integer visitDetailsSerial) {
        this.visitDetailsSerial = visitDetailsSerial;
    }

    public String getVisitInstructions() {
        return visitInstructions;
    }

    public void setVisitInstructions(String visitInstructions) {
        this.visitInstructions = visitInstructions;
    }

    public Integer getVisitSerial() {
        return visitSerial;
    }

    public void setVisitSerial(Integer visitSerial) {
        this.visitSerial = visitSerial;
    }

    public String getVisiteDateFormat() {
        return visiteDateFormat;
    }

    public void setVisiteDateFormat(String visiteDateFormat) {
        this.visiteDateFormat = visiteDateFormat;
    }

    public Object getZt() {
        return zt;
    }

    public void setZt(Object zt) {
        this.zt = zt;
    }

    public String getCardURL() {
        return cardURL;
    }

    public void setCardURL(String cardURL) {
        this.cardURL = cardURL;
    }

    public String getLocationURL() {
        return locationURL;
    }

    public void setLocationURL(String locationURL) {
        this.locationURL = locationURL;
    }

}
