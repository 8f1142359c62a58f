/*
 * Gson model of a notifications reply: status code, message and the list of notification items.
 */
package sa.gov.dalvorix.tawasul.model.notifications

import com.google.gson.annotations.SerializedName

data class NotifiactionsResult(
    @SerializedName("Code")
    var code: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Result")
    var result: ArrayList<NotificationItem> = arrayListOf()
)
