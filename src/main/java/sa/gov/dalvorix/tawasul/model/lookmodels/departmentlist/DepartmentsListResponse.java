/*
 * Holds the department list that Gson reads from the GetDepartmentsListResult key; it differs from
 * the meeting variant only in that key.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.departmentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentsListResponse {

    @SerializedName("GetDepartmentsListResult")
    @Expose
    private GetDepartmentsListResult getDepartmentsListResult;

    public GetDepartmentsListResult getGetDepartmentsListResult() {
        return getDepartmentsListResult;
    }

    public void setGetDepartmentsListResult(GetDepartmentsListResult getDepartmentsListResult) {
        this.getDepartmentsListResult = getDepartmentsListResult;
    }

}
