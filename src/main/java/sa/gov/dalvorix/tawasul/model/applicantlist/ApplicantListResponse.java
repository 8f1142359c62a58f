/*
 * Gson envelope that binds the top-level "GetApplicantListResult" JSON member to a
 * GetApplicantListResult object; the field stays null when that member is absent.
 */
package sa.gov.dalvorix.tawasul.model.applicantlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicantListResponse {

    @SerializedName("GetApplicantListResult")
    @Expose
    private GetApplicantListResult getApplicantListResult;

    public GetApplicantListResult getGetApplicantListResult() {
        return getApplicantListResult;
    }

    public void setGetApplicantListResult(GetApplicantListResult getApplicantListResult) {
        this.getApplicantListResult = getApplicantListResult;
    }

}
