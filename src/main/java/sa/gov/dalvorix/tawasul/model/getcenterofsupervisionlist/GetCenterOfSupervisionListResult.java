package sa.gov.dalvorix.tawasul.model.getcenterofsupervisionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetCenterOfSupervisionList: Code, Message and the supervision offices of a region.
 * A reply without a Result key keeps the empty list.
 */
public class GetCenterOfSupervisionListResult {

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
