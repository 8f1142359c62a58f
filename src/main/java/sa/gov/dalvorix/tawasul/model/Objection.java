/*
 * Holds a rating for one request: the request id, a rate, comments, and two satisfaction values,
 * one for resolution and one for service. All five are strings set and read through accessors, and
 * nothing here limits their values.
 */
package sa.gov.dalvorix.tawasul.model;

import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;

public class Objection implements JsonParser {

    private String rate;
    private String requestId;
    private String comments;
    private String resolveSatisfy, serviceSatisfy;

    public String getResolveSatisfy() {
        return resolveSatisfy;
    }

    public void setResolveSatisfy(String resolveSatisfy) {
        this.resolveSatisfy = resolveSatisfy;
    }

    public void setServiceSatisfy(String serviceSatisfy) {
        this.serviceSatisfy = serviceSatisfy;
    }

    public String getServiceSatisfy() {
        return serviceSatisfy;
    }

    public String getComments() {
        return comments;
    }

    public String getRate() {
        return rate;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void fromJSON(JSONObject json) {

    }

    @Override
    public void fromJSON(String json) {

    }

    @Override
    public JSONObject toJSON() {

        return null;
    }
}
