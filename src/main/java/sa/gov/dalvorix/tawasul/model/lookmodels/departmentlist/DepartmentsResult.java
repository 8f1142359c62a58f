/*
 * Gson fills the four fields from the Id, Name, Stage and DepartmentTaskDesc keys of one list
 * entry; there are no setters, and any absent key leaves its field null.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.departmentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One department, sector or office. Stage and id also select its appointment slots.
 */
public class DepartmentsResult {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Stage is kept as the String it arrives as, not parsed.
     */
    @SerializedName("Stage")
    @Expose
    private String stage;
    @SerializedName("DepartmentTaskDesc")
    @Expose
    private String departmentTaskDesc;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStage() {
        return stage;
    }

    public String getDepartmentTaskDesc() {
        return departmentTaskDesc;
    }

}
