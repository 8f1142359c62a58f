package sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetDepartmentsTypesList, GetServiceTypeList and GetMeetingRequestTypeParent: Code,
 * Message and the destinations or request types.
 * A reply without a Result key keeps the empty list.
 */
public class GetDepartmentsTypesListResult {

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
