/*
 * Gson fills this holder from a ticket workflow reply: code, message and the WorkflowEntity steps,
 * an empty list if Result is absent.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.ticketworkflow

import com.google.gson.annotations.SerializedName

data class TicketWorkflowResult(

        @SerializedName("Code")
        var code: String? = null,

        @SerializedName("Message")
        var message: String? = null,

        @SerializedName("Result")
        var result: ArrayList<WorkflowEntity> = ArrayList()
)
