/*
 * Holds the service type detail list that Gson reads from the GetServiceTypeDetailListResult key,
 * through a plain getter and setter.
 */
package sa.gov.dalvorix.tawasul.model.subservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubServicesResponse {
    @SerializedName("GetServiceTypeDetailListResult")
    @Expose
    private GetServiceTypeDetailListResult getServiceTypeDetailListResult;

    /**
     * Returns null when the response lacked that key, since Gson leaves unmatched fields at their
     * default.
     */
    public GetServiceTypeDetailListResult getGetServiceTypeDetailListResult() {
        return getServiceTypeDetailListResult;
    }

    public void setGetServiceTypeDetailListResult(GetServiceTypeDetailListResult getServiceTypeDetailListResult) {
        this.getServiceTypeDetailListResult = getServiceTypeDetailListResult;
    }

}
