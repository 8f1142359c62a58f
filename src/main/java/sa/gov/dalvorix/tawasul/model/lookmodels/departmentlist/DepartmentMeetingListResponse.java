/*
 * Wraps the department list that Gson reads from the JSON key GetMeetingDepartmentsResult in one
 * field, reached through a getter and setter pair.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.departmentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentMeetingListResponse {
    /**
     * The key string, not the Java field name, decides what Gson fills here.
     */
    @SerializedName("GetMeetingDepartmentsResult")
    @Expose
    private GetDepartmentsListResult getDepartmentsListResult;

    public GetDepartmentsListResult getGetDepartmentsListResult() {
        return getDepartmentsListResult;
    }

    public void setGetDepartmentsListResult(GetDepartmentsListResult getDepartmentsListResult) {
        this.getDepartmentsListResult = getDepartmentsListResult;
    }
}
