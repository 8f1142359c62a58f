/*
 * Holds one consultation entry as a KeyValueObject. It carries a status id, comment text, a rate
 * kept as a string, a request id, and a boolean that isFromServer reads and setFromServer writes.
 */
package sa.gov.dalvorix.tawasul.model;

import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;

public class ConsultationItem extends KeyValueObject implements JsonParser {

    private int statusID;
    private String mComments;
    /**
     * The rate is kept as text. A new item reports "20" until setRate replaces it, and setRate
     * stores whatever string it is given without checking it.
     */
    private String mRate = "20";
    private String mRequestId;
    /**
     * Defaults to false, so an item counts as not from the server unless setFromServer(true) is
     * called.
     */
    private boolean fromAdmin = false;


    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String mComments) {
        this.mComments = mComments;
    }

    public String getRate() {
        return mRate;
    }

    public void setRate(String mRate) {
        this.mRate = mRate;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String mRequestId) {
        this.mRequestId = mRequestId;
    }

    //check is information from server
    public boolean isFromServer() {
        return fromAdmin;
    }

    public void setFromServer(boolean isFromAdmin) {
        this.fromAdmin = isFromAdmin;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public void fromJSON(JSONObject json) {

    }

    @Override
    public void fromJSON(String jsonString) {

    }

}
