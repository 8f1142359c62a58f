/*
 * Holds a Gson-mapped response: a code, a message and a list of ticket entities, which is empty by
 * default.
 */
package sa.gov.dalvorix.tawasul.model.ticketsbycategory

import com.google.gson.annotations.SerializedName

data class TicketsByCategoryResult(
    @SerializedName("Code")
    var code: String? = null,

    @SerializedName("Message")
    var message: String? = null,

    @SerializedName("Result")
    var result: ArrayList<TicketEntity> = arrayListOf()
)
