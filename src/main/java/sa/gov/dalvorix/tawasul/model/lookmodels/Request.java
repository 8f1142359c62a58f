/*
 * Request body sent as JSON through Gson, holding credential, device and session strings plus
 * paging and filter numbers under fixed JSON keys, several of them one or two letters long.
 * Instances are assembled with the nested Builder, whose create call copies every builder field
 * into a new Request through the setters. The private constructor leaves Builder.create as the way
 * outside code builds one. Because the builder stores type, requestStatuseId and startRow as
 * primitive ints, a built Request always carries numbers there, while strings that were never set
 * stay null.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Request {

    /**
     * The JSON keys, not the field names, form the wire format: renaming a field is harmless, but
     * changing a SerializedName value changes what the server receives.
     */
    @SerializedName("a")
    @Expose
    private String aServiceName;

    @SerializedName("ab")
    @Expose
    private String abServicePassWord;

    @SerializedName("CurrentVersion")
    @Expose
    private String currentVersion;

    @SerializedName("ResidentStatusActive")
    @Expose
    private String residentStatusActive;

    @SerializedName("o")
    @Expose
    private String token;

    @SerializedName("s")
    @Expose
    private String smsCode;

    @SerializedName("OStypeID")
    @Expose
    private String oStypeID;

    @SerializedName("z")
    @Expose
    private String username_DeviceID_Password;

    /**
     * Type, RequestStatuseId and StartRow are boxed Integers, so they can be null after Gson reads
     * a payload that lacks them, yet their getters return int.
     */
    @SerializedName("Type")
    @Expose
    private Integer type;


    @SerializedName("RequestStatuseId")
    @Expose
    private Integer requestStatuseId;


    @SerializedName("StartRow")
    @Expose
    private Integer startRow;


    @SerializedName("RequestId")
    @Expose
    private String requestId;


    @SerializedName("FileId")
    @Expose
    private String fileId;


    @SerializedName("RequesterId")
    @Expose
    private String requesterId;

    @SerializedName("zt")
    @Expose
    private String ztDeviceId;

    public String getZtDeviceId() {
        return ztDeviceId;
    }

    public void setZtDeviceId(String ztDeviceId) {
        this.ztDeviceId = ztDeviceId;
    }


    public String getaServiceName() {
        return aServiceName;
    }

    public void setaServiceName(String aServiceName) {
        this.aServiceName = aServiceName;
    }

    public String getAbServicePassWord() {
        return abServicePassWord;
    }

    public void setAbServicePassWord(String abServicePassWord) {
        this.abServicePassWord = abServicePassWord;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getResidentStatusActive() {
        return residentStatusActive;
    }

    public void setResidentStatusActive(String residentStatusActive) {
        this.residentStatusActive = residentStatusActive;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getoStypeID() {
        return oStypeID;
    }

    public void setoStypeID(String oStypeID) {
        this.oStypeID = oStypeID;
    }

    /**
     * Auto-unboxing here throws NullPointerException when type is null, and getRequestStatuseId
     * and getStartRow behave the same way. A Request from Builder.create never hits this, because
     * the builder passes 0 when a number was not set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername_DeviceID_Password() {
        return username_DeviceID_Password;
    }

    public void setUsername_DeviceID_Password(String username_DeviceID_Password) {
        this.username_DeviceID_Password = username_DeviceID_Password;
    }

    public int getRequestStatuseId() {
        return requestStatuseId;
    }

    public void setRequestStatuseId(int requestStatuseId) {
        this.requestStatuseId = requestStatuseId;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }


    /**
     * Copies all fifteen builder values through the instance setters. The Request keeps no
     * reference to the builder, so changing the builder afterwards does not alter this object, and
     * the same builder can produce several Requests.
     */
    private Request(Builder builder) {
        setZtDeviceId(builder.ztDeviceId);
        setaServiceName(builder.aServiceName);
        setAbServicePassWord(builder.abServicePassWord);
        setCurrentVersion(builder.currentVersion);
        setResidentStatusActive(builder.residentStatusActive);
        setToken(builder.token);
        setSmsCode(builder.smsCode);
        setoStypeID(builder.oStypeID);
        setType(builder.type);
        setUsername_DeviceID_Password(builder.username_DeviceID_Password);
        setRequestStatuseId(builder.requestStatuseId);
        setStartRow(builder.startRow);
        setRequestId(builder.requestId);
        setFileId(builder.fileId);
        setRequesterId(builder.requesterId);
    }


    /**
     * Fluent builder: each setter stores its value and returns the same builder, so calls chain,
     * and calling a setter twice keeps the last value. Example: new
     * Request.Builder().setToken("t").setStartRow(20).create() yields a Request whose token is
     * "t", startRow 20, type and requestStatuseId 0, and all other strings null. With Gson's
     * default settings the nulls are omitted, so the JSON holds only "o", "Type",
     * "RequestStatuseId" and "StartRow".
     */
    public static class Builder {

        private String ztDeviceId;
        private String aServiceName;
        private String abServicePassWord;
        private String currentVersion;
        private String residentStatusActive;
        private String token;
        private String smsCode;
        private String oStypeID;
        /**
         * Primitive ints default to 0, which create copies into the Request, so a caller cannot
         * leave these numbers out of the serialized body, only choose their value.
         */
        private int type;
        private String username_DeviceID_Password;
        private int requestStatuseId;
        private int startRow;
        private String requestId;
        private String fileId;
        private String requesterId;

        public Builder setZtDeviceId(String ztDeviceId) {
            this.ztDeviceId = ztDeviceId;
            return this;
        }

        /**
         * Builder method names differ in capitalisation from Request's own setters
         * (setAserviceName here, setaServiceName there; likewise setOStypeID and setoStypeID), so
         * a search for one spelling misses the other.
         */
        public Builder setAserviceName(String aServiceName) {
            this.aServiceName = aServiceName;
            return this;
        }

        public Builder setAbServicePassWord(String abServicePassWord) {
            this.abServicePassWord = abServicePassWord;
            return this;
        }

        public Builder setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
            return this;
        }

        public Builder setResidentStatusActive(String residentStatusActive) {
            this.residentStatusActive = residentStatusActive;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setSmsCode(String smsCode) {
            this.smsCode = smsCode;
            return this;
        }

        public Builder setOStypeID(String oStypeID) {
            this.oStypeID = oStypeID;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUsername_DeviceID_Password(String username_DeviceID_Password) {
            this.username_DeviceID_Password = username_DeviceID_Password;
            return this;
        }

        public Builder setRequestStatuseId(int requestStatuseId) {
            this.requestStatuseId = requestStatuseId;
            return this;
        }

        public Builder setStartRow(int startRow) {
            this.startRow = startRow;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setFileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public Builder setRequesterId(String requesterId) {
            this.requesterId = requesterId;
            return this;
        }

        /**
         * Builds a new Request from the builder's current values without checking any of them, so
         * null strings pass through as null.
         */
        public Request create() {
            return new Request(this);
        }
    }
}
