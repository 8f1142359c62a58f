/*
 * Gson model for one visit day, holding the "__type" member, the Arabic day name, the visit serial
 * and date, and a list of VisitDurationForDebt time slots. Every scalar is kept as the raw string
 * from the JSON, and no parsing happens here.
 */
package sa.gov.dalvorix.tawasul.model.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * The JSON member "__type" is bound to this field by SerializedName.
     */
    @SerializedName("__type")
    @Expose
    private String type;
    @SerializedName("ArabicDayName")
    @Expose
    private String arabicDayName;
    @SerializedName("VisitSerial")
    @Expose
    private String visitSerial;
    @SerializedName("VisitDate")
    @Expose
    private String visitDate;
    /**
     * Starts as null and stays null when the JSON has no "VisitDurationForDebt" member, so check
     * before iterating.
     */
    @SerializedName("VisitDurationForDebt")
    @Expose
    private List<VisitDurationForDebt> visitDurationForDebt = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArabicDayName() {
        return arabicDayName;
    }

    public void setArabicDayName(String arabicDayName) {
        this.arabicDayName = arabicDayName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public List<VisitDurationForDebt> getVisitDurationForDebt() {
        return visitDurationForDebt;
    }

    public void setVisitDurationForDebt(List<VisitDurationForDebt> visitDurationForDebt) {
        this.visitDurationForDebt = visitDurationForDebt;
    }

    public String getVisitSerial() {
        return visitSerial;
    }

    public void setVisitSerial(String visitSerial) {
        this.visitSerial = visitSerial;
    }

}
