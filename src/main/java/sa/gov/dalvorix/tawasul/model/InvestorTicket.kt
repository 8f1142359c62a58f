/*
 * Holds one investor support ticket as a mutable record that Gson maps to and from JSON through
 * the SerializedName keys. ticketId and ticketStatus carry no such key.
 */
package sa.gov.dalvorix.tawasul.model

import com.google.gson.annotations.SerializedName

data class InvestorTicket(
    @SerializedName("Subject")
    var subject: String? = null,

    @SerializedName("Message")
    var body: String? = null,

    @SerializedName("requesterName")
    var name: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("mobileNumber")
    var mobileNo: String? = null,

    @SerializedName("createDate")
    var createDate: String? = null,

    @SerializedName("reply")
    var moeReply: String? = null,

    var ticketId: String? = null,

    var ticketStatus: String? = null
)
