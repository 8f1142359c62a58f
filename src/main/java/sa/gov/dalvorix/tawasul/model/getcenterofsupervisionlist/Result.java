/*
 * Gson fills id and name from the Id and Name keys of one office; absent keys leave them null, and
 * there are no setters.
 */
package sa.gov.dalvorix.tawasul.model.getcenterofsupervisionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One supervision office.
 */
public class Result {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
