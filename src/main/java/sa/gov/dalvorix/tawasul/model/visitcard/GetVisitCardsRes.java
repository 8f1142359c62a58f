/*
 * Holds the visit card result that Gson reads from the GetVisitCardsResult key, exposed through
 * one getter and setter.
 */
package sa.gov.dalvorix.tawasul.model.visitcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVisitCardsRes {

    /**
     * The key must match the response exactly, case included.
     */
    @SerializedName("GetVisitCardsResult")
    @Expose
    private GetVisitCardsResult getVisitCardsResult;

    public GetVisitCardsResult getGetVisitCardsResult() {
        return getVisitCardsResult;
    }

    public void setGetVisitCardsResult(GetVisitCardsResult getVisitCardsResult) {
        this.getVisitCardsResult = getVisitCardsResult;
    }

}
