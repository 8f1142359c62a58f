package sa.gov.dalvorix.tawasul.model.personalvisitattachments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetPersonalAttach: Code, Message and the files of a personal visit.
 * A reply without a Result key keeps the empty list.
 */
public class PersonalVisitDocumentResponse {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<PVDocumentFiles> result = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PVDocumentFiles> getResult() {
        return result;
    }

}
