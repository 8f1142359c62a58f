/*
 * Holds the department types list that Gson reads from the GetDepartmentsTypesListResult key, with
 * a plain getter and setter.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentsTypesResponse {
    /**
     * A missing key leaves this field null, so callers check the getter's result before using it.
     */
    @SerializedName("GetDepartmentsTypesListResult")
    @Expose
    private GetDepartmentsTypesListResult getDepartmentsTypesListResult;

    public GetDepartmentsTypesListResult getGetDepartmentsTypesListResult() {
        return getDepartmentsTypesListResult;
    }

    public void setGetDepartmentsTypesListResult(GetDepartmentsTypesListResult getDepartmentsTypesListResult) {
        this.getDepartmentsTypesListResult = getDepartmentsTypesListResult;
    }
}
