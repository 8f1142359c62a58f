/*
 * Gson response wrapper for the sub-department lookup, pairing code and message strings with a
 * Result list of sub-department entries.
 */
package sa.gov.dalvorix.tawasul.model.personalvisitsubdepartment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonalVisitSubDepartment {

    @SerializedName("Code")
    @Expose
    var code: String? = null
    @SerializedName("Message")
    @Expose
    var message: String? = null
    @SerializedName("Result")
    @Expose
    var result: List<PersonalVisitSubDepartmentResult>? = null

}
