/*
 * Models one attachment of a request, passed between screens as a Parcelable and exchanged with
 * the server as JSON. fromJSON fills the name, format, type code, Base64 bytes, status and id from
 * a server object. toJSON builds the outgoing object; for a local file with no server id, it also
 * reads the file at mFilePath through getBytes(String) into an array of unsigned byte values. mId
 * and mStatus use -1 for "not set", which toJSON sends as an empty id and status 0. Equality
 * depends on the file path alone.
 */
package sa.gov.dalvorix.tawasul.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.tawasul.util.Utils;

public class DocumentFile implements Parcelable, JsonParser {
    /**
     * Server codes are 1 for NationalId, 2 for ImageSpeech and 3 for Other. Unknown is sent as 0,
     * and any other incoming code also maps to Unknown.
     */
    public enum AttachmentType{
        Unknown,
        NationalId,
        ImageSpeech,
        Other
    }

    public static final String TAG_DOCUMENT_TYPE = "DocumentType";
    public static final String TAG_ATTACHMENT_ID = "AttachmentID";
    public static final String TAG_ATTACHMENT_STATUS = "AttachmentStatus";
    public static final String TAG_ATTACHMENT_BYTE = "AttachmentByte";
    public static final String TAG_ATTACHMENT_NAME = "AttachmentName";
    public static final String TAG_ATTACHMENT_TYPE = "AttachmentType";
    public static final String TAG_FILE_EXT = "FileExtention";

    private String mFileName;
    private String mFileFormat;
    private String mFilePath;
    private String fileExt;
    private AttachmentType mAttachmentType = AttachmentType.Unknown;
    private String mFileBytes;

    /**
     * Decoded content of the Base64 AttachmentByte text from a server response. toJSON does not
     * use it; it reads the file at mFilePath instead.
     */
    private byte[] mBytes;

    /**
     * -1 means there is no server id yet. This value decides whether toJSON sends the file bytes
     * and whether it sends an id.
     */
    private int mId = -1;
    /**
     * -1 means unset and is sent as 0. setDeleteFlag(true) sets it to 2.
     */
    private int mStatus = -1;

    private boolean mIsDeleted = false;

    public byte[] getBytes() {
        return mBytes;
    }

    public void setBytes(byte[] mBytes) {
        this.mBytes = mBytes;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getFileFormat() {
        return mFileFormat;
    }

    public void setFileFormat(String mFileFormat) {
        this.mFileFormat = mFileFormat;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    /**
     * The format wins when present: format "jpg" with name "scan_pdf" gives false without checking
     * the name. Only when the format is null is the name searched, as a case-insensitive
     * substring, so "MyPDFcopy" gives true.
     */
    public boolean isPdfFile(){
        if(mFileFormat != null)
            return mFileFormat.equalsIgnoreCase("pdf");
        if(mFileName != null)
            return (mFileName.toLowerCase().indexOf("pdf") >= 0);
        return false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. Attachment type and both byte fields are not in the parcel,
     * so the recreated copy holds their defaults of Unknown and null.
     */
    public static final Parcelable.Creator<DocumentFile> CREATOR
            = new Parcelable.Creator<DocumentFile>() {
        public DocumentFile createFromParcel(Parcel in) {
            DocumentFile file = new DocumentFile();

            file.mFileName = in.readString();
            file.mFileFormat = in.readString();
            file.mFilePath = in.readString();
            file.mId = in.readInt();
            file.mStatus = in.readInt();
            file.mIsDeleted = (in.readByte() != 0);
            file.fileExt = in.readString();

            return file;
        }

        public DocumentFile[] newArray(int size) {
            return new DocumentFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFileName);
        dest.writeString(mFileFormat);
        dest.writeString(mFilePath);
        dest.writeInt(mId);
        dest.writeInt(mStatus);
        dest.writeByte((byte) (mIsDeleted ? 1 : 0));
        dest.writeString(fileExt);
    }

    /**
     * Two files are equal when their paths are equal, including when both paths are null. Name, id
     * and status are ignored, so collections match entries on path alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DocumentFile))
            return false;
        DocumentFile documentFile = (DocumentFile)obj;
        return TextUtils.equals(getFilePath(), documentFile.getFilePath());
    }

    /**
     * Kept consistent with equals: a null path hashes to 0, so every path-less file shares that
     * hash.
     */
    @Override
    public int hashCode() {
        String path = getFilePath();
        return path == null ? 0 : path.hashCode();
    }

    private String getFileFullPath(DocumentFile documentFile){
        return documentFile.mFilePath + "/" + documentFile.mFileName + "." + documentFile.mFileFormat;
    }

    /**
     * Clearing the flag leaves mStatus as it is, so a file once flagged keeps status 2 unless
     * setStatus changes it.
     */
    public void setDeleteFlag(boolean flag){
        mIsDeleted = flag;
        if(flag)
            mStatus = 2;
    }

    public boolean isDeleted(){
        return mIsDeleted;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Returns a one-element list holding a new file with this name, format forced to jpg and an
     * empty path. Its id and status stay -1 and its type stays Unknown, so its toJSON sends empty
     * bytes.
     */
    public ArrayList<DocumentFile> getDocumentFiles(){
        ArrayList<DocumentFile> list = new ArrayList<>();
        DocumentFile file = new DocumentFile();
        file.setFileName(mFileName);
        file.setFileFormat("jpg");
        file.setFilePath("");
        list.add(file);

        return list;
    }

    /**
     * Reads up to file.length() bytes in one read call and turns each into an int from 0 to 255,
     * so a 3-byte file 0x00 0x7F 0xFF becomes [0,127,255]. A missing or unreadable file logs a
     * warning and returns an empty array, as does a zero-length file.
     */
    public JSONArray getBytes(String filePath) {

        File file = new File(filePath);
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        JSONArray array = new JSONArray();
        BufferedInputStream buf = null;
        try {
            buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
        }
        catch (IOException e) {
            Utils.LogW("DocumentFile", e.getMessage());
            return array;
        }
        finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    Utils.LogW("DocumentFile", e.getMessage());
                }
            }
        }


        if(size > 0) {
            for (int i = 0; i < size; i++) {
                // store each byte as an unsigned value (0..255)
                int currentByte = (int) bytes[i] & 0xFF;
                array.put(currentByte);
            }
        }

        return array;
    }

    public AttachmentType getAttachmentType() {
        return mAttachmentType;
    }

    public void setAttachmentType(AttachmentType mAttachmentType) {
        this.mAttachmentType = mAttachmentType;
    }

    /**
     * Each key overwrites its field only when present and not null, so missing keys keep earlier
     * values. A JSONException, such as a non-numeric AttachmentType, stops parsing at that key,
     * and fields already set keep their new values.
     */
    @Override
    public void fromJSON(JSONObject json) {
        try{
            if(!json.isNull(TAG_ATTACHMENT_NAME))
                mFileName = json.getString(TAG_ATTACHMENT_NAME);
            if(!json.isNull(TAG_DOCUMENT_TYPE))
                mFileFormat = json.getString(TAG_DOCUMENT_TYPE);
            if(!json.isNull(TAG_ATTACHMENT_TYPE)) {
                switch (json.getInt(TAG_ATTACHMENT_TYPE)){
                    case 1:
                        mAttachmentType = AttachmentType.NationalId;
                        break;
                    case 2:
                        mAttachmentType = AttachmentType.ImageSpeech;
                        break;
                    case 3:
                        mAttachmentType = AttachmentType.Other;
                        break;
                    default:
                        mAttachmentType = AttachmentType.Unknown;
                }
            }
            // The raw Base64 text is kept in mFileBytes and its decoded bytes in mBytes.
            if(!json.isNull(TAG_ATTACHMENT_BYTE)) {
                setFileBytes(json.getString(TAG_ATTACHMENT_BYTE));
                mBytes = Base64.decode(getFileBytes(), Base64.DEFAULT);
            }
            if(!json.isNull(TAG_ATTACHMENT_STATUS))
                mStatus = json.getInt(TAG_ATTACHMENT_STATUS);
            if(!json.isNull(TAG_ATTACHMENT_ID))
                mId = json.getInt(TAG_ATTACHMENT_ID);
            // optString gives an empty string for a missing key, so fileExt is always replaced,
            // unlike the other fields.
            setFileExt(json.optString(TAG_FILE_EXT));

        }catch (JSONException e){
            Utils.LogW("DocumentFile", e.getMessage());
        }
    }

    @Override
    public void fromJSON(String json) {

    }

    /**
     * Always writes every key: an empty name or format as "", the type as its numeric code, status
     * -1 as 0 and an unset id as "". Id 17 goes out as the string "17". Outgoing bytes form an int
     * array, not the Base64 text fromJSON reads. Returns null only if a put throws.
     */
    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try{
            if(TextUtils.isEmpty(mFileName))
                json.put(TAG_ATTACHMENT_NAME, "");
            else
                json.put(TAG_ATTACHMENT_NAME, mFileName);
            if(TextUtils.isEmpty(mFileFormat))
                json.put(TAG_DOCUMENT_TYPE, "");
            else
                json.put(TAG_DOCUMENT_TYPE, mFileFormat);
            switch (mAttachmentType){
                case NationalId:
                    json.put(TAG_ATTACHMENT_TYPE, 1);
                    break;
                case ImageSpeech:
                    json.put(TAG_ATTACHMENT_TYPE, 2);
                    break;
                case Other:
                    json.put(TAG_ATTACHMENT_TYPE, 3);
                    break;
                default:
                    json.put(TAG_ATTACHMENT_TYPE, 0);
                    break;
            }
            // only new local files (no server id yet) carry their bytes
            if(TextUtils.isEmpty(mFilePath) || mId != -1)
                json.put(TAG_ATTACHMENT_BYTE, "");
            else
                json.put(TAG_ATTACHMENT_BYTE, getBytes(mFilePath));
            if(mStatus != -1)
                json.put(TAG_ATTACHMENT_STATUS, mStatus);
            else
                json.put(TAG_ATTACHMENT_STATUS, 0);
            if(mId != -1)
                json.put(TAG_ATTACHMENT_ID, String.valueOf(mId));
            else
                json.put(TAG_ATTACHMENT_ID, "");

            return json;
        }catch (JSONException e){
            Utils.LogW("DocumentFile", e.getMessage());
        }

        return null;
    }

    /**
     * Holds the Base64 text exactly as received from the server.
     */
    public String getFileBytes() {
        return mFileBytes;
    }

    public void setFileBytes(String mFileBytes) {
        this.mFileBytes = mFileBytes;
    }
}
