/*
 * Gson response model that parses the JSON key "GetServiceTypeListResult" into a
 * GetDepartmentsTypesListResult. The Java field name plays no part in the mapping, so only the
 * SerializedName value ties this class to the payload.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes.GetDepartmentsTypesListResult;

public class MainServiceResponse {

    @SerializedName("GetServiceTypeListResult")
    @Expose
    private GetDepartmentsTypesListResult getDepartmentsTypesListResult;

    public GetDepartmentsTypesListResult getGetDepartmentsTypesListResult() {
        return getDepartmentsTypesListResult;
    }

    public void setGetDepartmentsTypesListResult(GetDepartmentsTypesListResult getDepartmentsTypesListResult) {
        this.getDepartmentsTypesListResult = getDepartmentsTypesListResult;
    }
}
