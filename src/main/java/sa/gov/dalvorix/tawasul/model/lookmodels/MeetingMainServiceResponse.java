/*
 * Gson response model that reads the JSON key "GetMeetingRequestTypeParentResult" into the same
 * GetDepartmentsTypesListResult type that MainServiceResponse uses, so the two wrappers share one
 * result shape and differ only in the key they bind.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes.GetDepartmentsTypesListResult;

public class MeetingMainServiceResponse {

    @SerializedName("GetMeetingRequestTypeParentResult")
    @Expose
    private GetDepartmentsTypesListResult getDepartmentsTypesListResult;

    public GetDepartmentsTypesListResult getGetDepartmentsTypesListResult() {
        return getDepartmentsTypesListResult;
    }

    public void setGetDepartmentsTypesListResult(GetDepartmentsTypesListResult getDepartmentsTypesListResult) {
        this.getDepartmentsTypesListResult = getDepartmentsTypesListResult;
    }
}
