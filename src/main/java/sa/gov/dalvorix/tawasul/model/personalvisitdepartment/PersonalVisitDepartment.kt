/*
 * Gson response wrapper for the department lookup: a status code and message as strings, plus the
 * Result list of departments.
 */
package sa.gov.dalvorix.tawasul.model.personalvisitdepartment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonalVisitDepartment {

    @SerializedName("Code")
    @Expose
    var code: String? = null
    @SerializedName("Message")
    @Expose
    var message: String? = null
    /**
     * Stays null when the JSON has no Result key, so callers must check before iterating.
     */
    @SerializedName("Result")
    @Expose
    var result: List<PersonalVisitDepartmentResult>? = null

}
