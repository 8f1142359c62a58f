/*
 * Gson maps one request-type classification record onto nullable fields, matching each field to
 * the uppercase JSON key named in its annotation.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.typeclassification

import com.google.gson.annotations.SerializedName

data class TypeClassificationEntity(
    @SerializedName("REQUEST_TYPE_CLASSIFICATION_ID")
    var requestTypeClassificationId: Int? = null,
    @SerializedName("REQUEST_TYPE_CLASSIFY_NAME")
    var requestTypeClassifyName: String? = null,
    @SerializedName("REQUEST_TYPE_CLASSIFY_NAME_EN")
    var requestTypeClassifyNameEn: String? = null
) {
    /**
     * Returns only the classification name, so a null name prints as the text "null" through the
     * string template.
     */
    override fun toString(): String = "$requestTypeClassifyName"
}
