package sa.gov.dalvorix.tawasul.model.lookmodels.departmentstypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One destination or request type, with the code of the department it belongs to.
 */
public class Result {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DeptCode")
    @Expose
    private String deptCode;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeptCode() {
        return deptCode;
    }

}
