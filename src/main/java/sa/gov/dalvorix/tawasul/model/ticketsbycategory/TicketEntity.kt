/*
 * Holds one ticket record as Gson decodes it from JSON, with each property bound to the key named
 * in its SerializedName annotation. Almost every value arrives as a String, including ids, dates,
 * coordinates and the evaluation and expiry flags, so any parsing into numbers, dates or booleans
 * is left to the code that reads them. Only visitDetailsTicketSerial and visitTicketId are typed
 * Int?. Many names come as Arabic and English pairs side by side, so a caller picks one per
 * language. Every property is a var, so the object can be edited after decoding.
 */
package sa.gov.dalvorix.tawasul.model.ticketsbycategory

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can use. For input such as {"TicketId":"5"}, ticketId becomes "5", every other property stays
 * null, and attachmentDetails stays an empty list. The annotation strings, not the property names,
 * decide the match, and Gson compares them case-sensitively. A key such as TicketStatusNameenglish
 * must therefore keep its exact spelling and casing even if the property is renamed. As a data
 * class, equals, hashCode, toString and copy cover all properties. Because they are vars, changing
 * one after the object has gone into a hash set or map changes its hashCode.
 */
data class TicketEntity(

    @SerializedName("ApplicantTypeId")
    var applicantTypeId: String? = null,
    @SerializedName("ApplicantTypeNameArabic")
    var applicantTypeNameArabic: String? = null,
    @SerializedName("ApplicantTypeNameEnglish")
    var applicantTypeNameEnglish: String? = null,
    @SerializedName("AttachmentDetails")
    var attachmentDetails: ArrayList<String> = arrayListOf(),
    @SerializedName("CenterSupervisionId")
    var centerSupervisionId: String? = null,
    @SerializedName("CenterSupervisionNameArabic")
    var centerSupervisionNameArabic: String? = null,
    @SerializedName("CenterSupervisionNameEnglish")
    var centerSupervisionNameEnglish: String? = null,
    @SerializedName("ComplintRaisedTo")
    var complintRaisedTo: String? = null,
    @SerializedName("CrDate")
    var crDate: String? = null,
    @SerializedName("CrDatePortal")
    var crDatePortal: String? = null,
    @SerializedName("CurrentDeptNameArabic")
    var currentDeptNameArabic: String? = null,
    @SerializedName("CurrentDeptNameEnglish")
    var currentDeptNameEnglish: String? = null,
    @SerializedName("DateRequestTransactionComment")
    var dateRequestTransactionComment: String? = null,
    @SerializedName("DefaultPlace")
    var defaultPlace: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("IsEvaluated")
    var isEvaluated: String? = null,
    @SerializedName("IsTicketDateExpired")
    var isTicketDateExpired: String? = null,
    @SerializedName("Latitude")
    var latitude: String? = null,
    @SerializedName("Longtitude")
    var longtitude: String? = null,
    @SerializedName("MobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("NationalIdentity")
    var nationalIdentity: String? = null,
    @SerializedName("RegionCode")
    var regionCode: String? = null,
    @SerializedName("RegionNameAr")
    var regionNameAr: String? = null,
    @SerializedName("RegionNameEn")
    var regionNameEn: String? = null,
    @SerializedName("RequestDeptCode")
    var requestDeptCode: String? = null,
    @SerializedName("RequestTransactionComment")
    var requestTransactionComment: String? = null,
    @SerializedName("RequestTransactionShowAttachment")
    var requestTransactionShowAttachment: String? = null,
    @SerializedName("RequestTypeDescArabic")
    var requestTypeDescArabic: String? = null,
    @SerializedName("RequestTypeDescEnglish")
    var requestTypeDescEnglish: String? = null,
    @SerializedName("RequestTypeId")
    var requestTypeId: String? = null,
    @SerializedName("RequestTypeParentDescArabic")
    var requestTypeParentDescArabic: String? = null,
    @SerializedName("RequestTypeParentDescEnglish")
    var requestTypeParentDescEnglish: String? = null,
    @SerializedName("RequestTypeParentId")
    var requestTypeParentId: String? = null,
    @SerializedName("RequesterName")
    var requesterName: String? = null,
    @SerializedName("ResidenceId")
    var residenceId: String? = null,
    @SerializedName("ResidenceNameArabic")
    var residenceNameArabic: String? = null,
    @SerializedName("ResidenceNameEnglish")
    var residenceNameEnglish: String? = null,
    @SerializedName("SchoolId")
    var schoolId: String? = null,
    @SerializedName("SchoolNameArabic")
    var schoolNameArabic: String? = null,
    @SerializedName("SchoolNameEnglish")
    var schoolNameEnglish: String? = null,
    @SerializedName("Sector")
    var sector: String? = null,
    @SerializedName("ServiceId")
    var serviceId: String? = null,
    @SerializedName("ServiceNameArabic")
    var serviceNameArabic: String? = null,
    @SerializedName("ServiceNameEnglish")
    var serviceNameEnglish: String? = null,
    @SerializedName("TicketBody")
    var ticketBody: String? = null,
    @SerializedName("TicketId")
    var ticketId: String? = null,
    @SerializedName("TicketLevel")
    var ticketLevel: String? = null,
    @SerializedName("TicketStatus")
    var ticketStatus: String? = null,
    @SerializedName("TicketStatusNameArabic")
    var ticketStatusNameArabic: String? = null,
    @SerializedName("TicketStatusNameenglish")
    var ticketStatusNameenglish: String? = null,
    @SerializedName("TicketTitel")
    var ticketTitel: String? = null,
    @SerializedName("UserObjectionComment")
    var userObjectionComment: String? = null,
    @SerializedName("UserObjectionCommentDate")
    var userObjectionCommentDate: String? = null,
    @SerializedName("VisitDetailsTicketSerial")
    var visitDetailsTicketSerial: Int? = null,
    @SerializedName("VisitTicketId")
    var visitTicketId: Int? = null

)
