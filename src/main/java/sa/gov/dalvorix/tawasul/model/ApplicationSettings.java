/*
 * Keeps one process-wide copy of a few app settings that are stored in a private SharedPreferences
 * file. getInstance builds that copy lazily from the application context, and the constructor
 * loads every value once. Callers then read or change the fields in memory. Changes reach storage
 * only when commitSettings is called, which writes all four values back together. Because reading
 * happens only at construction, this instance does not see values that other code writes to the
 * same file afterwards.
 */
package sa.gov.dalvorix.tawasul.model;

import android.content.Context;
import android.content.SharedPreferences;

import sa.gov.dalvorix.tawasul.TawasulApp;

public class ApplicationSettings {

    /**
     * readSettings falls back to this value when no update time is stored. A fresh install
     * therefore reports it until setDatabaseLastUpdateTime and commitSettings store another one.
     */
    public static final String DEFAULT_UPDATE_DATE_TIME = "03/09/2016 10:19:00 AM";

    private static ApplicationSettings mSettings;
    /**
     * Renaming the file or any key below leaves the values already saved under the old name
     * unread, and readSettings would return its defaults instead.
     */
    private static final String KEY_SHARE_PREF_FILE = "SPF";
    private boolean mViewInstruction;
    private int mDBVersion;
    private static final String KEY_VIEW_INSTRUCTION = "iv";
    private static final String KEY_DATABASE_VERSION = "dv";
    private static final String KEY_DATABASE_UPDATE_TIME = "dut";
    private static final String KEY_SURVEY_URL = "Survey";
    /**
     * The survey address that readSettings uses when the Survey key holds nothing.
     */
    private static final String KEY_SURVEY_DEFAULT_URL = "https://tawasul.dalvorix.gov.sa/Default.aspx";


    private String mDatabaseLastUpdateTime;
    private String surveyURL = "";
    private SharedPreferences mSharedPreferences;

    /**
     * The first call creates the instance with TawasulApp's application context, so that context
     * must already exist. Every later call returns the same object.
     */
    public static ApplicationSettings getInstance() {
        if (mSettings == null) {
            mSettings = new ApplicationSettings(TawasulApp.getAppContext());

        }
        return mSettings;
    }

    private ApplicationSettings(Context context) {
        mSharedPreferences = context.getSharedPreferences(KEY_SHARE_PREF_FILE, Context.MODE_PRIVATE);
        readSettings();
    }

    /**
     * Each missing key gets a default: version 0, instructions flag false, the default update time
     * and the default survey address.
     */
    private void readSettings() {
        mDBVersion = mSharedPreferences.getInt(KEY_DATABASE_VERSION, 0);
        mViewInstruction = mSharedPreferences.getBoolean(KEY_VIEW_INSTRUCTION, false);
        mDatabaseLastUpdateTime = mSharedPreferences.getString(KEY_DATABASE_UPDATE_TIME, DEFAULT_UPDATE_DATE_TIME);
        surveyURL = mSharedPreferences.getString(KEY_SURVEY_URL, KEY_SURVEY_DEFAULT_URL);
    }

    /**
     * Writes all four fields through one editor. The database version has no setter, so it is
     * written back exactly as it was read. apply() updates the in-memory preferences at once and
     * saves to disk in the background, and it gives the caller no success result.
     */
    public void commitSettings() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_DATABASE_VERSION, mDBVersion);
        editor.putBoolean(KEY_VIEW_INSTRUCTION, mViewInstruction);
        editor.putString(KEY_DATABASE_UPDATE_TIME, mDatabaseLastUpdateTime);
        editor.putString(KEY_SURVEY_URL, surveyURL);

        editor.apply();
    }

    public boolean isViewInstruction() {
        return mViewInstruction;
    }

    public void setViewInstruction(boolean viewInstruction) {
        mViewInstruction = viewInstruction;
    }

    public int getDBVersion() {
        return mDBVersion;
    }

    public String getDatabaseLastUpdateTime() {
        return mDatabaseLastUpdateTime;
    }

    public void setDatabaseLastUpdateTime(String lastUpdateTime) {
        this.mDatabaseLastUpdateTime = lastUpdateTime;
    }

    public String getSurveyURL() {
        return surveyURL;
    }

}
