/*
 * Wraps one RequestBuilder for Gson; the field has package access, so classes in this package can
 * read or set it without the accessors.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainRequest {

    @SerializedName("")
    @Expose
    RequestBuilder request;

    public RequestBuilder getRequest() {
        return request;
    }

    public void setRequest(RequestBuilder request) {
        this.request = request;
    }
}
