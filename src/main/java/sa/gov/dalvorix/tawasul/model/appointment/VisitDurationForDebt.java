/*
 * Gson model for one visit time slot. Every field is a String bound to the PascalCase JSON member
 * of the same meaning. The numeric-looking parts (day number, year, hours) and the date are kept
 * as raw text, so callers must convert them. VisitSerial, ArabicDayName and VisitDate use the same
 * member names that Result also carries.
 */
package sa.gov.dalvorix.tawasul.model.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitDurationForDebt {

    @SerializedName("VisitSerial")
    @Expose
    private String visitSerial;
    @SerializedName("VisitDetailsTicketSerial")
    @Expose
    private String visitDetailsTicketSerial;
    /**
     * The date comes split into parts (day number, month name, year number) alongside the whole
     * VisitDate string, and nothing here checks that the parts agree with it.
     */
    @SerializedName("DayNumber")
    @Expose
    private String dayNumber;
    @SerializedName("ArabicDayName")
    @Expose
    private String arabicDayName;
    @SerializedName("MonthName")
    @Expose
    private String monthName;
    @SerializedName("YearNumber")
    @Expose
    private String yearNumber;
    /**
     * FromHour and ToHour bound the slot as text, in whatever format the service sends; nothing
     * here compares or orders them.
     */
    @SerializedName("FromHour")
    @Expose
    private String fromHour;
    @SerializedName("ToHour")
    @Expose
    private String toHour;
    @SerializedName("VisitDate")
    @Expose
    private String visitDate;
    /**
     * Status stays a plain string and is not mapped to TawasulRequestStatus or any other enum in
     * this class.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public String getArabicDayName() {
        return arabicDayName;
    }

    public void setArabicDayName(String arabicDayName) {
        this.arabicDayName = arabicDayName;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getFromHour() {
        return fromHour;
    }

    public void setFromHour(String fromHour) {
        this.fromHour = fromHour;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToHour() {
        return toHour;
    }

    public void setToHour(String toHour) {
        this.toHour = toHour;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitDetailsTicketSerial() {
        return visitDetailsTicketSerial;
    }

    public void setVisitDetailsTicketSerial(String visitDetailsTicketSerial) {
        this.visitDetailsTicketSerial = visitDetailsTicketSerial;
    }

    public String getVisitSerial() {
        return visitSerial;
    }

    public void setVisitSerial(String visitSerial) {
        this.visitSerial = visitSerial;
    }

    public String getYearNumber() {
        return yearNumber;
    }

    public void setYearNumber(String yearNumber) {
        this.yearNumber = yearNumber;
    }

}
