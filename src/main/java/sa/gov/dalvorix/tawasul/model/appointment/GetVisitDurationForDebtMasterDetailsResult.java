package sa.gov.dalvorix.tawasul.model.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetVisitDurationForDebtMasterDetails: Code, Message and the visit days with their slots.
 * A reply without a Result key keeps the empty list.
 */
public class GetVisitDurationForDebtMasterDetailsResult {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

}
