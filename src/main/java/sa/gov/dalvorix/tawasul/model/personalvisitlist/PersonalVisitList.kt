/*
 * Gson response wrapper for the visit list: code and message strings around a Result list of visit
 * entries.
 */
package sa.gov.dalvorix.tawasul.model.personalvisitlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonalVisitList {

    @SerializedName("Code")
    @Expose
    var code: String? = null
    @SerializedName("Message")
    @Expose
    var message: String? = null
    @SerializedName("Result")
    @Expose
    var result: List<GetPersonalVisitListResult>? = null

}
