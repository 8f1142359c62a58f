/*
 * Holds the service type detail list that Gson reads from the GetMeetingRequestTypeChildResult
 * key, reusing the same result type as SubServicesResponse.
 */
package sa.gov.dalvorix.tawasul.model.subservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingSubServicesResponse {
    /**
     * The key differs from the Java field name; only this string decides the mapping.
     */
    @SerializedName("GetMeetingRequestTypeChildResult")
    @Expose
    private GetServiceTypeDetailListResult getServiceTypeDetailListResult;

    public GetServiceTypeDetailListResult getGetServiceTypeDetailListResult() {
        return getServiceTypeDetailListResult;
    }

    public void setGetServiceTypeDetailListResult(GetServiceTypeDetailListResult getServiceTypeDetailListResult) {
        this.getServiceTypeDetailListResult = getServiceTypeDetailListResult;
    }
}
