/*
 * Carries one personal visit attachment as Gson reads it, with the file body kept as base64 text
 * in attachmentByte next to its ID, name, status and type codes, document type and extension.
 * getFilesBytes turns that text into raw bytes on demand, so the decoded array is rebuilt on every
 * call and never stored.
 */
package sa.gov.dalvorix.tawasul.model.personalvisitattachments;

import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PVDocumentFiles {

    /**
     * Base64 text, not bytes; it is decoded only in getFilesBytes.
     */
    @SerializedName("AttachmentByte")
    @Expose
    private String attachmentByte;
    @SerializedName("AttachmentID")
    @Expose
    private String attachmentID;
    @SerializedName("AttachmentName")
    @Expose
    private String attachmentName;
    /**
     * Boxed Integer, as is attachmentType, so an absent JSON value stays null rather than becoming
     * zero.
     */
    @SerializedName("AttachmentStatus")
    @Expose
    private Integer attachmentStatus;
    @SerializedName("AttachmentType")
    @Expose
    private Integer attachmentType;
    @SerializedName("DocumentType")
    @Expose
    private String documentType;
    /**
     * The key spelling FileExtention must match the JSON exactly for this field to be filled.
     */
    @SerializedName("FileExtention")
    @Expose
    private String fileExtention;

    public String getAttachmentByte() {
        return attachmentByte;
    }

    public void setAttachmentByte(String attachmentByte) {
        this.attachmentByte = attachmentByte;
    }

    public String getAttachmentID() {
        return attachmentID;
    }

    public void setAttachmentID(String attachmentID) {
        this.attachmentID = attachmentID;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public Integer getAttachmentStatus() {
        return attachmentStatus;
    }

    public void setAttachmentStatus(Integer attachmentStatus) {
        this.attachmentStatus = attachmentStatus;
    }

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    /**
     * Decodes with Base64.DEFAULT, so for example "QUJD" gives the three bytes of "ABC"; bad
     * padding throws IllegalArgumentException.
     */
    public byte[] getFilesBytes() {
        return Base64.decode(getAttachmentByte(), Base64.DEFAULT);
    }
}
