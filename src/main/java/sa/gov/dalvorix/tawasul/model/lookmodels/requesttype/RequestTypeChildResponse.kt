/*
 * Models a reply with a code, a message and a list of child request types, which defaults to empty
 * when none is passed.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.requesttype

import com.google.gson.annotations.SerializedName

data class RequestTypeChildResponse(
    @SerializedName("Code")
    var code: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Result")
    var result: ArrayList<ChildRequestTypeEntity> = arrayListOf()
){
    /**
     * Gives the same text a data class toString would build.
     */
    override fun toString(): String {
        return "RequestTypeChildResponse(code=$code, message=$message, result=$result)"
    }
}
