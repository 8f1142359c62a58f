/*
 * Gson model for one response, holding a single GetCenterOfSupervisionListResult read from or
 * written to the JSON key "GetCenterOfSupervisionListResult"; @Expose keeps the field when Gson is
 * built to exclude unannotated fields.
 */
package sa.gov.dalvorix.tawasul.model.getcenterofsupervisionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCenterOfSupervisionListRes {

    @SerializedName("GetCenterOfSupervisionListResult")
    @Expose
    private GetCenterOfSupervisionListResult getCenterOfSupervisionListResult;

    public GetCenterOfSupervisionListResult getGetCenterOfSupervisionListResult() {
        return getCenterOfSupervisionListResult;
    }

    public void setGetCenterOfSupervisionListResult(GetCenterOfSupervisionListResult getCenterOfSupervisionListResult) {
        this.getCenterOfSupervisionListResult = getCenterOfSupervisionListResult;
    }
}
