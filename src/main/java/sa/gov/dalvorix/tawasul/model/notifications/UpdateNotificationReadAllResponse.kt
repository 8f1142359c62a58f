/*
 * Gson model of a mark-all-read reply, where Result is an integer rather than a list.
 */
package sa.gov.dalvorix.tawasul.model.notifications

import com.google.gson.annotations.SerializedName

data class UpdateNotificationReadAllResponse(
    @SerializedName("Code")
    var code: String? = null,

    @SerializedName("Message")
    var message: String? = null,

    @SerializedName("Result")
    var result: Int? = null
)
