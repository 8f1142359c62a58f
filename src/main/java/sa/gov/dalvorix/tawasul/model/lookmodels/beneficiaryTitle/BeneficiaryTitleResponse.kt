/*
 * Carries the requester-title lookup reply: a code, a message, and the BeneficiaryItem entries
 * found under Result.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.beneficiaryTitle

import com.google.gson.annotations.SerializedName

data class BeneficiaryTitleResponse(
    @SerializedName("Code"   ) var code   : String?         = null,
    @SerializedName("Message") var message: String?         = null,
    @SerializedName("Result" ) var result : ArrayList<BeneficiaryItem> = arrayListOf()
)
