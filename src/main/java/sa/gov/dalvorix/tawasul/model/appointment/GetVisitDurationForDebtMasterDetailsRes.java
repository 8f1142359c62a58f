/*
 * Gson envelope for the visit-duration response, binding the top-level JSON member of the same
 * name to a GetVisitDurationForDebtMasterDetailsResult field that callers reach through its
 * getter.
 */
package sa.gov.dalvorix.tawasul.model.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVisitDurationForDebtMasterDetailsRes {

    @SerializedName("GetVisitDurationForDebtMasterDetailsResult")
    @Expose
    private GetVisitDurationForDebtMasterDetailsResult getVisitDurationForDebtMasterDetailsResult;

    public GetVisitDurationForDebtMasterDetailsResult getGetVisitDurationForDebtMasterDetailsResult() {
        return getVisitDurationForDebtMasterDetailsResult;
    }

    public void setGetVisitDurationForDebtMasterDetailsResult(GetVisitDurationForDebtMasterDetailsResult getVisitDurationForDebtMasterDetailsResult) {
        this.getVisitDurationForDebtMasterDetailsResult = getVisitDurationForDebtMasterDetailsResult;
    }

}
