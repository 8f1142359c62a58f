/*
 * Models one attachment as the service returns it, with Gson binding each property to its JSON
 * key. The file content arrives as Base64 text and is decoded on demand. PDF detection goes only
 * by the extension field.
 */
package sa.gov.dalvorix.tawasul.model.attachment

import android.util.Base64
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class AttachmentEntity(
    @SerializedName("AttachmentByte") var attachmentByte: String? = null,
    @SerializedName("AttachmentID") var attachmentID: String? = null,
    @SerializedName("AttachmentName") var attachmentName: String? = null,
    @SerializedName("AttachmentStatus") var attachmentStatus: Int? = null,
    @SerializedName("AttachmentType") var attachmentType: Int? = null,
    @SerializedName("DocumentType") var documentType: String? = null,
    @SerializedName("FileExtention") var fileExtention: String? = null,
) {
    /**
     * Decodes again on every read, with no caching. It is null when attachmentByte is null.
     */
    val filesBytes: ByteArray?
        get() = attachmentByte?.let { Base64.decode(it, Base64.DEFAULT) }

    /**
     * Is true only when the extension equals "pdf" ignoring case, so "PDF" gives true. "pdfx"
     * gives false, and a null extension gives false.
     */
    val isPdfFile: Boolean
        get() = fileExtention?.equals("pdf", ignoreCase = true)
            ?: (fileExtention != null &&
                    fileExtention?.lowercase(
                        Locale.getDefault()
                    )!!.indexOf("pdf") >= 0)
}
