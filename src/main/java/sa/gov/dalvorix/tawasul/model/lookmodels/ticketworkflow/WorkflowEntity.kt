/*
 * Holds one workflow step for a request as Gson parses it; every field is nullable, so a key
 * missing from the JSON leaves null.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.ticketworkflow

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys must match the server exactly, including ShowattachmentToBenf, whose
 * property is spelled showAttachmentToBenf; the two Show flags are strings, while Flag and
 * RequestId are Int.
 */
data class WorkflowEntity(
        @SerializedName("CrDate")
        var crDate: String? = null,
        @SerializedName("DepartmentNameAr")
        var departmentNameAr: String? = null,
        @SerializedName("DepartmentNameEn")
        var departmentNameEn: String? = null,
        @SerializedName("FilterServerName")
        var filterServerName: String? = null,
        @SerializedName("Flag")
        var flag: Int? = null,
        @SerializedName("Note")
        var note: String? = null,
        @SerializedName("RequestId")
        var requestId: Int? = null,
        @SerializedName("ShowAnswerToBenf")
        var showAnswerToBenf: String? = null,
        @SerializedName("ShowattachmentToBenf")
        var showAttachmentToBenf: String? = null,
        @SerializedName("TransactionType")
        var transactionType: String? = null
)
