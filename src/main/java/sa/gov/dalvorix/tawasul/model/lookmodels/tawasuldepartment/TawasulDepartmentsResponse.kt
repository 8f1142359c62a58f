/*
 * Gson fills this holder from a department lookup reply: a code and message, plus the department
 * rows, which start as an empty list when the reply has no Result key.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.tawasuldepartment

import com.google.gson.annotations.SerializedName

data class TawasulDepartmentsResponse(

        @SerializedName("Code")
        var code: String? = null,

        @SerializedName("Message")
        var message: String? = null,

        @SerializedName("Result")
        var result: ArrayList<TawasulDeptEntity> = ArrayList()
)
