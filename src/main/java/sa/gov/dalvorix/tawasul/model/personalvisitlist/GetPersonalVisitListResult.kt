/*
 * One visit entry parsed by Gson from the visit list response. Every field is nullable and stays
 * null when its key is absent. Dates, times and codes arrive as plain strings, with no parsing
 * here.
 */
package sa.gov.dalvorix.tawasul.model.personalvisitlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetPersonalVisitListResult {

    @SerializedName("TicketId")
    @Expose
    var ticketId: String? = null
    /**
     * String here, while department results carry this code as an Int, so matching the two needs a
     * conversion.
     */
    @SerializedName("DepartmentCode")
    @Expose
    var departmentCode: String? = null
    @SerializedName("DepartmentName")
    @Expose
    var departmentName: String? = null
    @SerializedName("DepartmentSubCode")
    @Expose
    var departmentSubCode: String? = null
    @SerializedName("DepartmentSubName")
    @Expose
    var departmentSubName: String? = null
    @SerializedName("VisitorDate")
    @Expose
    var visitorDate: String? = null
    @SerializedName("VisitorTime")
    @Expose
    var visitorTime: String? = null
    @SerializedName("PersonToVisit")
    @Expose
    var personToVisit: String? = null
    @SerializedName("PersonForVisitting")
    @Expose
    var personForVisitting: String? = null
    @SerializedName("ReasonForVisitting")
    @Expose
    var reasonForVisiting: String? = null
    @SerializedName("VisitStatusId")
    @Expose
    var visitStatusId: String? = null
    @SerializedName("VisitStatusDesc")
    @Expose
    var visitStatusDesc: String? = null
    @SerializedName("IsValidVisit")
    @Expose
    @set:JvmName("setIsValidVisit")
    var isValidVisit: Int? = null
    @SerializedName("CrDate")
    @Expose
    var crDate: String? = null
    @SerializedName("MonthNameArabic")
    @Expose
    var monthNameArabic: String? = null
    @SerializedName("DayNameArabic")
    @Expose
    var dayNameArabic: String? = null
    /**
     * Declared val, as are several fields below, so Kotlin code can read them but not reassign
     * them.
     */
    @SerializedName("DayNumber")
    @Expose
    val dayNumber: String? = null
    @SerializedName("YearNumber")
    @Expose
    val yearNumber: String? = null
    @SerializedName("NationalId")
    @Expose
    var nationalId: String? = null
    /**
     * Typed Any, so Gson fills it with whatever JSON type arrives, such as a String, a Double or a
     * map.
     */
    @SerializedName("VisitorName")
    @Expose
    var visitorName: Any? = null
    @SerializedName("MobileNumber")
    @Expose
    val mobileNumber: String? = null
    @SerializedName("PersonToVisitMobile")
    @Expose
    val personToVisitMobile: String? = null

}
