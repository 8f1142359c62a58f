package sa.gov.dalvorix.tawasul.model.lookmodels.departmentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetDepartmentsList and GetMeetingDepartments: Code, Message and the departments.
 * A reply without a Result key keeps the empty list.
 */
public class GetDepartmentsListResult {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<DepartmentsResult> result = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DepartmentsResult> getResult() {
        return result;
    }

}
