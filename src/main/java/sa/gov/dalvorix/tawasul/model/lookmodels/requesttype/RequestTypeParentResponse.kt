/*
 * Models a reply with a code, a message and a list of parent request types, which defaults to
 * empty when none is passed.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.requesttype

import com.google.gson.annotations.SerializedName

data class RequestTypeParentResponse(
    @SerializedName("Code")
    var code: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Result")
    var result: ArrayList<ParentRequestTypeEntity> = arrayListOf()
){
    /**
     * Gives the same text a data class toString would build.
     */
    override fun toString(): String {
        return "RequestTypeParentResponse(code=$code, message=$message, result=$result)"
    }
}
