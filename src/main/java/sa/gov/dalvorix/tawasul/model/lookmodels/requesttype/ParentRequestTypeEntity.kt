/*
 * Holds one parent request type as Gson reads it from upper-case JSON keys; every field is
 * nullable and defaults to null, so any missing key simply stays null.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.requesttype

import com.google.gson.annotations.SerializedName

data class ParentRequestTypeEntity(
    @SerializedName("CHILD_REQ_TYPES_COUNT")
    var childReqTypesCount: Int? = null,
    @SerializedName("DEPT_CODE")
    var deptCode: Int? = null,
    @SerializedName("DEPT_NAME")
    var deptName: String? = null,
    @SerializedName("REQUEST_TYPE_DESC")
    var requestTypeDesc: String? = null,
    @SerializedName("REQUEST_TYPE_DESC_EN")
    var requestTypeDescEn: String? = null,
    @SerializedName("REQUEST_TYPE_ID")
    var requestTypeId: Int? = null,
    @SerializedName("REQUEST_TYPE_SUMMARY")
    var requestTypeSummary: String? = null,
    @SerializedName("REQUEST_TYPE_SUMMARY_EN")
    var requestTypeSummaryEn: String? = null,
    @SerializedName("SECTOR_TYPE")
    var sectorType: String? = null
){
    override fun toString(): String {
        // Shows only the description; when it is null, Kotlin's nullable toString yields the text
        // "null".
        return requestTypeDesc.toString()
    }
}
