/*
 * One sub-department entry, pairing the parent departmentCode with the sub-department's own code
 * and name; both codes are Int.
 */
package sa.gov.dalvorix.tawasul.model.personalvisitsubdepartment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonalVisitSubDepartmentResult {

    @SerializedName("DepartmentCode")
    @Expose
    var departmentCode: Int? = null
    @SerializedName("DepartmentSubCode")
    @Expose
    var departmentSubCode: Int? = null
    @SerializedName("DepartmentSubName")
    @Expose
    var departmentSubName: String? = null

}
