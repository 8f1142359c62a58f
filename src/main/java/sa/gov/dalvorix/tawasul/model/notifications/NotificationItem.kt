/*
 * Gson model of one notification entry, with each field filled from its capitalized JSON key.
 */
package sa.gov.dalvorix.tawasul.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationItem(
    @SerializedName("CrDate")
    var crDate: String? = null,
    @SerializedName("IsRead")
    var isRead: Int? = null,
    @SerializedName("Recipient")
    var recipient: String? = null,
    @SerializedName("SMSData")
    var smsData: String? = null,
    @SerializedName("SMSId")
    var smsId: Int? = null,
    @SerializedName("SerialNo")
    var serialNo: Int? = null,
    @SerializedName("DiffTimeDesc")
    var sinceTime:String? =null
)
