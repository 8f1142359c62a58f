/*
 * Gson fills a requester title from the Id and Name keys; id is a boxed Integer, so it is null
 * when Id is absent.
 */
package sa.gov.dalvorix.tawasul.model.applicantlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One requester title; id 0 stands for "other".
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
