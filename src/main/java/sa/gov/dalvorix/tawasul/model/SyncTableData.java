/*
 * Holds one record parsed from a JSON object and tagged with a change type. fromJSON reads the
 * inherited key-value fields, then an order, a stage, a foreign value, the change type and several
 * flags and department references. Each key is optional: a missing or JSON-null key leaves its
 * field at its default. All reads share one try block, so the first JSONException stops parsing
 * and keeps only the fields already set. getContentValues turns the result into a row of ID and
 * Name, and toString gives a short log line.
 */
package sa.gov.dalvorix.tawasul.model;

import android.content.ContentValues;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncTableData extends KeyValueObject {


    /**
     * JSON keys are matched case-sensitively, so these mixed spellings must stay exactly as the
     * incoming data writes them.
     */
    private static final String TAG_ORDER = "OrderID";

    private static final String TAG_STAGE = "Stage";
    private static final String TAG_MAIN_TYPE_ID = "MAIN_TYPE_ID";
    private static final String TAG_REQUESTER_TITLE_TYPE = "RequesterTitleType";
    private static final String TAG_ADMIN_ANNOUNCE_DEPT = "ADMIN_ANNOUNCE_DEPT";
    private static final String TAG_TECH_ANNOUNCE_DEPT = "TECH_ANNOUNCE_DEPT";
    private static final String TAG_ALLOW_SUPVR_SCHOOLS = "ALLOW_SUPVR_SCHOOLS";
    private static final String TAG_SHOW_FOR_SCHOOL_TICKET = "SHOW_FOR_SCHOOL_TICKET";
    private static final String TAG_AUTO_RAISE = "AUTO_RAISE";
    private static final String TAG_SHOW_IN_PORTAL = "SHOW_IN_PORTAL";
    private static final String TAG_FOR_REGION_ONLY = "FOR_REGION_ONLY";
    private static final String TAG_REGION_CODE = "REGION_CODE";
    private static final String TAG_PARENT_ID = "PARENT_ID";
    private static final String TAG_FOREIGN = "FORGAN";
    private static final String TAG_COMPLAIN_SECTOR = "ComplainSector";
    private static final String TAG_ACTIVE = "Active";
    private static final String TAG_CHANGE_TYPE_ID = "ChangeType";
    /**
     * order, stage and foreign stay 0, and changeType stays null, until fromJSON finds their keys.
     */
    private int order;
    private int stage;
    private int foreign;
    private SyncChangeType changeType;
    /**
     * Both default to 0 and keep it unless the JSON value is a non-empty string of digits only.
     */
    private long mainTypeId = 0;
    private long mAllowSupvrSchool = 0;
    private String mComplaintSector;
    private String mRequesterTitleType;
    private String mIsActive;
    private String mParentID;
    private String mRegionCode;
    private String mForRegionOnly;
    private String mShowInPortal;
    private String mAutoRaise;
    private String mshowInSchoolAndSupervsionOffice;
    /**
     * These are boxed Longs, so an absent or non-numeric department key leaves null, which stays
     * distinct from 0.
     */
    private Long mTechnicalAnnounceDept;
    private Long mAdminAnnouceDept;

    @Override
    public void fromJSON(JSONObject jsonObject) {
        // This call comes before the try block, so the keys below are read only after the base
        // class has finished with the same object.
        super.fromJSON(jsonObject);

        try {
            // getString returns a number in text form, so 5 and "5" both pass the empty check and
            // getInt parses either. A value like "abc" makes getInt throw, and the catch then
            // skips every later key, including Forgan, ChangeType, Stage and MAIN_TYPE_ID.
            if (!jsonObject.isNull(TAG_ORDER) && !jsonObject.getString(TAG_ORDER).isEmpty())
                setOrder(jsonObject.getInt(TAG_ORDER));
            if (!jsonObject.isNull(TAG_FOREIGN) && !jsonObject.getString(TAG_FOREIGN).isEmpty())
                setForeign(jsonObject.getInt(TAG_FOREIGN));

            // Unlike Order and Stage, there is no empty-string check here, so an empty ChangeType
            // makes getInt throw and ends parsing at this point.
            if (!jsonObject.isNull(TAG_CHANGE_TYPE_ID))
                setChangeType(SyncChangeType.fromChangeID(jsonObject.getInt(TAG_CHANGE_TYPE_ID)));
            if (!jsonObject.isNull(TAG_STAGE) && !jsonObject.getString(TAG_STAGE).isEmpty())
                setStage(jsonObject.getInt(TAG_STAGE));
            String mainId;
            if (!jsonObject.isNull(TAG_MAIN_TYPE_ID)) {
                mainId = jsonObject.getString(TAG_MAIN_TYPE_ID);
                // The isEmpty test is needed because isDigitsOnly returns true for an empty
                // string. isDigitsOnly rejects signs and decimal points, so "-3" or "12.5" leave
                // mainTypeId at 0 without an exception. A digit run too long for a long makes
                // parseLong throw NumberFormatException, and the JSONException catch does not
                // handle it.
                if (!TextUtils.isEmpty(mainId) && TextUtils.isDigitsOnly(mainId)) {
                    setMainTypeId(Long.parseLong(mainId));
                }
            }
            // These string fields keep whatever getString returns, so a JSON true or 1 is stored
            // as the text "true" or "1".
            if (!jsonObject.isNull(TAG_REQUESTER_TITLE_TYPE))
                setRequesterTitleType(jsonObject.getString(TAG_REQUESTER_TITLE_TYPE));

            if (!jsonObject.isNull(TAG_ACTIVE))
                setActive(jsonObject.getString(TAG_ACTIVE));

            if (!jsonObject.isNull(TAG_COMPLAIN_SECTOR))
                setComplaintSector(jsonObject.getString(TAG_COMPLAIN_SECTOR));

            if (!jsonObject.isNull(TAG_PARENT_ID))
                setParentID(jsonObject.getString(TAG_PARENT_ID));

            if (!jsonObject.isNull(TAG_REGION_CODE))
                setRegionCode(jsonObject.getString(TAG_REGION_CODE));

            if (!jsonObject.isNull(TAG_FOR_REGION_ONLY))
                setForRegionOnly(jsonObject.getString(TAG_FOR_REGION_ONLY));

            if (!jsonObject.isNull(TAG_SHOW_IN_PORTAL))
                setShowInPortal(jsonObject.getString(TAG_SHOW_IN_PORTAL));

            if (!jsonObject.isNull(TAG_AUTO_RAISE))
                setAutoRaise(jsonObject.getString(TAG_AUTO_RAISE));
            if (!jsonObject.isNull(TAG_SHOW_FOR_SCHOOL_TICKET))
                setShowInSchoolAndSupervsionOffice(jsonObject.getString(TAG_SHOW_FOR_SCHOOL_TICKET));

            // This uses the same digit check as MAIN_TYPE_ID: a value that fails it leaves the
            // field unchanged and parsing goes on to the next key.
            if (!jsonObject.isNull(TAG_ALLOW_SUPVR_SCHOOLS)) {
                final String allowSchool = jsonObject.getString(TAG_ALLOW_SUPVR_SCHOOLS);
                if (!TextUtils.isEmpty(allowSchool) && TextUtils.isDigitsOnly(allowSchool)) {
                    setAllowSupvrSchool(Long.parseLong(allowSchool));
                }
            }
            if (!jsonObject.isNull(TAG_TECH_ANNOUNCE_DEPT)) {
                final String techAnno = jsonObject.getString(TAG_TECH_ANNOUNCE_DEPT);
                if (!TextUtils.isEmpty(techAnno) && TextUtils.isDigitsOnly(techAnno)) {
                    setTechnicalAnnounceDept(Long.parseLong(techAnno));
                }
            }
            if (!jsonObject.isNull(TAG_ADMIN_ANNOUNCE_DEPT)) {
                final String adminAnno = jsonObject.getString(TAG_ADMIN_ANNOUNCE_DEPT);
                if (!TextUtils.isEmpty(adminAnno) && TextUtils.isDigitsOnly(adminAnno)) {
                    setAdminAnnouceDept(Long.parseLong(adminAnno));
                }
            }
        } catch (JSONException exc) {
        }
    }

    /**
     * Malformed text makes the JSONObject constructor throw. The exception is swallowed, so no
     * field is set and the caller gets no error.
     */
    @Override
    public void fromJSON(String jsonText) {
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            fromJSON(jsonObject);
        } catch (JSONException exc) {
        }
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getForeign() {
        return foreign;
    }

    public void setForeign(int foreign) {
        this.foreign = foreign;
    }

    public SyncChangeType getChangeType() {
        return changeType;
    }

    public void setChangeType(SyncChangeType changeType) {
        this.changeType = changeType;
    }

    /**
     * Only ID and Name go into the row. The order, stage, flags and department fields parsed above
     * are left out.
     */
    public ContentValues getContentValues() {
        ContentValues ctVal = new ContentValues();
        ctVal.put("ID", getId());
        ctVal.put("Name", getName());
        return ctVal;
    }

    public long getMainTypeId() {
        return mainTypeId;
    }

    public void setMainTypeId(long mainTypeId) {
        this.mainTypeId = mainTypeId;
    }

    public String getRequesterTitleType() {
        return mRequesterTitleType;
    }

    public void setRequesterTitleType(String requesterTitleType) {
        mRequesterTitleType = requesterTitleType;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setActive(String isActive) {
        mIsActive = isActive;
    }

    public String getComplaintSector() {
        return mComplaintSector;
    }

    public void setComplaintSector(String sector) {
        mComplaintSector = sector;
    }

    /**
     * When no ChangeType key was parsed, string concatenation prints null, for example
     * "null,ID:7,name:X".
     */
    @Override
    public String toString() {
        return getChangeType() + ",ID:" + getId() + ",name:" + getName();
    }

    public String getParentID() {
        return mParentID;
    }

    public void setParentID(String parentID) {
        this.mParentID = parentID;
    }

    public String getmRegionCode() {
        return mRegionCode;
    }

    public void setRegionCode(String regionCode) {
        this.mRegionCode = regionCode;
    }

    public String getForRegionOnly() {
        return mForRegionOnly;
    }

    public void setForRegionOnly(String forRegionOnly) {
        this.mForRegionOnly = forRegionOnly;
    }

    public String getShowInPortal() {
        return mShowInPortal;
    }

    public void setShowInPortal(String showInPortal) {
        this.mShowInPortal = showInPortal;
    }

    public String getAutoRaise() {
        return mAutoRaise;
    }

    public void setAutoRaise(String autoRaise) {
        this.mAutoRaise = autoRaise;
    }

    public String getShowInSchoolAndSupervsionOffice() {
        return mshowInSchoolAndSupervsionOffice;
    }

    public void setShowInSchoolAndSupervsionOffice(String newshowInSchoolAndSupervsionOffice) {
        this.mshowInSchoolAndSupervsionOffice = newshowInSchoolAndSupervsionOffice;
    }

    public long getAllowSupvrSchool() {
        return mAllowSupvrSchool;
    }

    public void setAllowSupvrSchool(long allowSchool) {
        this.mAllowSupvrSchool = allowSchool;
    }

    public Long getTechnicalAnnounceDept() {
        return mTechnicalAnnounceDept;
    }

    public void setTechnicalAnnounceDept(Long techAnnounceDept) {
        this.mTechnicalAnnounceDept = techAnnounceDept;
    }

    public Long getAdminAnnouceDept() {
        return mAdminAnnouceDept;
    }

    public void setAdminAnnouceDept(Long adminAnnouceDept) {
        this.mAdminAnnouceDept = adminAnnouceDept;
    }
}
