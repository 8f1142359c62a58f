/*
 * Gson fills this reply with a code, a message and the education-type records under "Result";
 * every field has a default, so result starts as an empty list.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.typeforbeneficiary

import com.google.gson.annotations.SerializedName

data class TypeForBeneficiaryResponse(
    @SerializedName("Code")
    var code: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Result")
    var result: ArrayList<TypeForBeneficiaryEntity> = ArrayList()
)
