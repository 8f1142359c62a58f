/*
 * One department entry in the department response's Result list, with an Int code, a name, a stage
 * and an Int sector type.
 */
package sa.gov.dalvorix.tawasul.model.personalvisitdepartment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonalVisitDepartmentResult {

    /**
     * Int here, while visit list entries carry the department code as a String.
     */
    @SerializedName("DepartmentCode")
    @Expose
    var departmentCode: Int? = null
    @SerializedName("DepartmentName")
    @Expose
    var departmentName: String? = null
    @SerializedName("Stage")
    @Expose
    var stage: String? = null
    @SerializedName("SectorType")
    @Expose
    var sectorType: Int? = null

}
