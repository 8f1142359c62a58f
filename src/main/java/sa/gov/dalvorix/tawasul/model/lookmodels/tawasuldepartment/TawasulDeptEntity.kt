/*
 * One department row as Gson reads it, with an integer code and two name fields, the second marked
 * English.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.tawasuldepartment

import com.google.gson.annotations.SerializedName

data class TawasulDeptEntity(

        @SerializedName("DEPT_CODE")
        var deptCode: Int? = null,

        @SerializedName("DEPT_NAME")
        var deptName: String? = null,

        @SerializedName("DEPT_NAME_EN")
        var deptNameEn: String? = null
) {
    /**
     * Returns deptName alone, so any list or adapter that prints these rows shows that name; a
     * null name prints as the text "null".
     */
    override fun toString(): String {
        return deptName.toString()
    }
}
