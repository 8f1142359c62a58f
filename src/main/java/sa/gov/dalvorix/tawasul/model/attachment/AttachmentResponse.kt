/*
 * Wraps a single attachment in the service envelope of code, message and result.
 */
package sa.gov.dalvorix.tawasul.model.attachment

import com.google.gson.annotations.SerializedName

data class AttachmentResponse(
    @SerializedName("Code") var code: String? = null,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("Result") var result: AttachmentEntity? = AttachmentEntity(),
)
