/*
 * Gson maps one education-type lookup record, an id and a name, from the uppercase JSON keys named
 * in the annotations.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.typeforbeneficiary

import com.google.gson.annotations.SerializedName

data class TypeForBeneficiaryEntity(
    @SerializedName("EDU_TYPE_ID")
    var eduTypeId: Int? = null,
    @SerializedName("EDU_TYPE_NAME")
    var eduTypeName: String? = null
)
