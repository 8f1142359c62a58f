/*
 * Builds the two lookup-sync web-service requests and parses their JSON replies. getSyncLookups
 * and checkForUpdates send the same credential parameters plus the stored last update time, and
 * hand the request to the base class with the listener given to the constructor. The static parse
 * methods are then called on the returned ResponseObject. parseSyncLookups turns each flagged
 * table in the GE block into a list of SyncTableData under a fixed integer key, and stores the
 * reply's CurrentDateTime in ApplicationSettings, which the next request sends back as
 * LastUpdatedTime. parseCheckForUpdates reduces the check reply to a single boolean.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.model.SyncTableData;
import sa.gov.dalvorix.tawasul.security.Crypto;
import sa.gov.dalvorix.tawasul.security.SecurityUtils;

public class SyncLookupsServiceManager extends ServiceManager {

    private static final String TAG = "Sync";

    /**
     * These requester-title keys are looked up inside the GE block, next to the GE tables, even
     * though their names carry no GE prefix.
     */
    private static final String TAG_HAS_NEW_REQUESTER_TITLE = "HasNewREQUESTER_TITLE";
    private static final String TAG_REQUESTER_TITLE_TABLE = "REQUESTER_TITLETable";

    /**
     * The sync reply is read along the path GetSyncTwasulLookups_V2Result, then Result, then
     * GESyncLookup; a null or missing link at any level yields an empty result.
     */
    private static final String TAG_ROOT = "GetSyncTwasulLookups_V2Result";
    private static final String TAG_ROOT_RESULT = "Result";
    private static final String TAG_TIME = "CurrentDateTime";

    //GE
    private static final String TAG_GE = "GESyncLookup";
    private static final String TAG_GE_REQUEST_NEED_UPDATE = "HasNewRequest";
    private static final String TAG_GE_REGION_NEED_UPDATE = "HasNewRegion";
    private static final String TAG_GE_DEPARTMENT_NEED_UPDATE = "HasNewDepartment";
    private static final String TAG_GE_CENTERS_NEED_UPDATE = "HasNewSUPERVISOR_CENTERS";

    private static final String TAG_GE_REQUEST_TABLE = "RequestTable";
    private static final String TAG_GE_REGION_TABLE = "RegionTable";
    private static final String TAG_GE_DEPARTMENT_TABLE = "DepartmentTable";
    private static final String TAG_GE_CENTERS_TABLE = "SUPERVISOR_CENTERSTable";
    private static final String TAG_GE_SPECIALIZED_DEPTS_UPDATE = "HasNewSPECIL_DEPTS";
    private static final String TAG_GE_SPECIALIZED_DEPTS_TABLE = "SPECIL_DEPTSTable";

    //HE
    private static final String TAG_HE = "HESyncLookup";
    private static final String TAG_HE_GROUPS_NEED_UPDATE = "HasNewGroups";
    private static final String TAG_HE_GROUPS_TABLE = "GroupDataObject";
    private static final String TAG_HE_NOTIFICATION_TYPE_NEED_UPDATE = "HasNewNotificationType";
    private static final String TAG_HE_NOTIFICATION_TYPE_TABLE = "NotificationTypeObject";


    public SyncLookupsServiceManager(OnRequestFinishedListener requestFinishedListener) {
        super(requestFinishedListener);
    }

    /**
     * Each call makes a fresh random key. It is sent as zt, and the same key encrypts the device
     * id sent as z.
     */
    public void getSyncLookups() {
        RequestObject requestObject = createRequestObject(
                "GetSyncTwasulLookups_V2");
        HashMap<String, Object> parameters = new HashMap<>();
        String key = SecurityUtils.generateRandomKey();
        parameters.put("zt", key);
        parameters.put("a", getEncryptedServiceUserName());
        parameters.put("ab", getEncryptedServicePassword());
        parameters.put("z", Crypto.encryptAsBase64(
                TawasulApp.getUniqueDeviceId().getBytes(), key));
        ApplicationSettings appSettings = ApplicationSettings.getInstance();
        // This is the value that parseSyncLookups last saved from a reply's CurrentDateTime.
        parameters.put("LastUpdatedTime",
                appSettings.getDatabaseLastUpdateTime());

        requestObject.setData(getParameterRequest(parameters).toString());
        // The reply goes to the listener passed to the constructor, which is expected to call
        // parseSyncLookups on it.
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * Keys in the result: 0 centers, 1 departments, 2 regions, 3 request types, 6 specialized
     * departments, 7 requester titles; 4 and 5 are never set here. A key is present only when its
     * HasNew flag is true, its table is not null and the table has at least one row. The method
     * never returns null, and returns an empty array when nothing qualifies or parsing fails
     * early.
     */
    public static SparseArray<ArrayList<SyncTableData>> parseSyncLookups(
            ResponseObject responseObject) {
        SparseArray<ArrayList<SyncTableData>> sparseArray = new SparseArray<>();
        try {
            // Stays null unless the GE block is present. Only then is it saved below as the
            // last update time and sent on the next sync request.
            String time = null;
            JSONObject json = new JSONObject(responseObject.getResult());
            if (!json.isNull(TAG_ROOT)) {
                JSONObject mainObject = json.getJSONObject(TAG_ROOT);
                if (!mainObject.isNull(TAG_ROOT_RESULT)) {
                    JSONObject rootObject = mainObject.getJSONObject(TAG_ROOT_RESULT);

                    if(!rootObject.isNull(TAG_GE)) {
                        JSONObject lookupObject = rootObject.getJSONObject(TAG_GE);
                        // getString throws if CurrentDateTime is missing, and because it is read
                        // before any table, the catch then returns an empty array and no time is
                        // saved.
                        time = lookupObject.getString(TAG_TIME);
                        JSONArray array;
                        ArrayList<SyncTableData> list;
                        // The isNull check comes first so that a missing or null flag skips the
                        // table instead of making getBoolean throw. For example, a
                        // HasNewSUPERVISOR_CENTERS of true with a two-row SUPERVISOR_CENTERSTable
                        // gives key 0 a list of two items.
                        if (!lookupObject.isNull(TAG_GE_CENTERS_NEED_UPDATE)
                                && lookupObject.getBoolean(TAG_GE_CENTERS_NEED_UPDATE)) {
                            if (!lookupObject.isNull(TAG_GE_CENTERS_TABLE)) {
                                array = lookupObject.getJSONArray(
                                        TAG_GE_CENTERS_TABLE);
                                list = new ArrayList<>();
                                for (int k = 0; k < array.length(); k++) {
                                    SyncTableData item = new SyncTableData();
                                    item.fromJSON(array.getJSONObject(k));
                                    list.add(item);
                                    // The same list object is stored again on every pass, so the
                                    // map ends up holding the full list. An empty array never
                                    // enters the loop and leaves key 0 absent.
                                    sparseArray.put(0,
                                            list);
                                }
                            }
                        }
                        if (!lookupObject.isNull(TAG_GE_DEPARTMENT_NEED_UPDATE)
                                && lookupObject.getBoolean(
                                TAG_GE_DEPARTMENT_NEED_UPDATE)) {
                            if (!lookupObject.isNull(TAG_GE_DEPARTMENT_TABLE)) {
                                array = lookupObject.getJSONArray(
                                        TAG_GE_DEPARTMENT_TABLE);
                                list = new ArrayList<>();
                                for (int k = 0; k < array.length(); k++) {
                                    SyncTableData item = new SyncTableData();
                                    item.fromJSON(array.getJSONObject(k));
                                    list.add(item);
                                    sparseArray.put(
                                            1,
                                            list);
                                }
                            }
                        }
                        if (!lookupObject.isNull(TAG_GE_REGION_NEED_UPDATE)
                                && lookupObject.getBoolean(TAG_GE_REGION_NEED_UPDATE)) {
                            if (!lookupObject.isNull(TAG_GE_REGION_TABLE)) {
                                array = lookupObject.getJSONArray(TAG_GE_REGION_TABLE);
                                list = new ArrayList<>();
                                for (int k = 0; k < array.length(); k++) {
                                    SyncTableData item = new SyncTableData();
                                    item.fromJSON(array.getJSONObject(k));
                                    list.add(item);
                                    sparseArray.put(2,
                                            list);
                                }
                            }
                        }
                        // The same pattern as above, stored under key 3.
                        if (!lookupObject.isNull(TAG_GE_REQUEST_NEED_UPDATE)
                                && lookupObject.getBoolean(TAG_GE_REQUEST_NEED_UPDATE)) {
                            if (!lookupObject.isNull(TAG_GE_REQUEST_TABLE)) {
                                array = lookupObject.getJSONArray(TAG_GE_REQUEST_TABLE);
                                list = new ArrayList<>();
                                for (int k = 0; k < array.length(); k++) {
                                    SyncTableData item = new SyncTableData();
                                    item.fromJSON(array.getJSONObject(k));
                                    list.add(item);
                                    sparseArray.put(3,
                                            list);
                                }
                            }
                        }
                        // Stored under key 6.
                        if (!lookupObject.isNull(TAG_GE_SPECIALIZED_DEPTS_UPDATE)
                                && lookupObject.getBoolean(TAG_GE_SPECIALIZED_DEPTS_UPDATE)) {
                            if (!lookupObject.isNull(TAG_GE_SPECIALIZED_DEPTS_TABLE)) {
                                array = lookupObject.getJSONArray(TAG_GE_SPECIALIZED_DEPTS_TABLE);
                                list = new ArrayList<>();
                                for (int k = 0; k < array.length(); k++) {
                                    SyncTableData item = new SyncTableData();
                                    item.fromJSON(array.getJSONObject(k));
                                    list.add(item);
                                    sparseArray.put(6,
                                            list);
                                }
                            }
                        }
                        // Stored under key 7.
                        if (!lookupObject.isNull(TAG_HAS_NEW_REQUESTER_TITLE)
                                && lookupObject.getBoolean(TAG_HAS_NEW_REQUESTER_TITLE)) {
                            if (!lookupObject.isNull(TAG_REQUESTER_TITLE_TABLE)) {
                                array = lookupObject.getJSONArray(TAG_REQUESTER_TITLE_TABLE);
                                list = new ArrayList<>();
                                for (int k = 0; k < array.length(); k++) {
                                    SyncTableData item = new SyncTableData();
                                    item.fromJSON(array.getJSONObject(k));
                                    list.add(item);
                                    sparseArray.put(7,
                                            list);
                                }
                            }
                        }
                    }

                }
            }

            // Update Application Settings last update time_string.
            ApplicationSettings appSettings = ApplicationSettings.getInstance();
            // The time is saved only after every table has parsed. If a table throws, this step is
            // skipped, so the stored time stays unchanged and the next request repeats the old
            // LastUpdatedTime. Tables parsed before the failure are still returned.
            if (time != null) {
                appSettings.setDatabaseLastUpdateTime(time);
            }
        } catch (JSONException je) {
            Log.e(TAG, je.getMessage());
        } catch (Exception e) {
            // Catches errors beyond JSON ones, such as those thrown from SyncTableData.fromJSON or
            // the settings calls, so the caller always receives the map.
            Log.e(TAG, e.getMessage());
        }
        return sparseArray;
    }

    private static final String TAG_CHECK_FOR_UPDATES_ROOT = "CheckLookUpTransChangesExistResult";

    /**
     * Sends the same parameters as getSyncLookups, including the stored LastUpdatedTime, but calls
     * the CheckLookUpTransChangesExist method instead.
     */
    public void checkForUpdates() {
        RequestObject requestObject = createRequestObject(
                "CheckLookUpTransChangesExist");
        HashMap<String, Object> parameters = new HashMap<>();
        String key = SecurityUtils.generateRandomKey();
        parameters.put("zt", key);
        parameters.put("a", getEncryptedServiceUserName());
        parameters.put("ab", getEncryptedServicePassword());
        parameters.put("z", Crypto.encryptAsBase64(
                TawasulApp.getUniqueDeviceId().getBytes(), key));
        ApplicationSettings appSettings = ApplicationSettings.getInstance();
        parameters.put("LastUpdatedTime",
                appSettings.getDatabaseLastUpdateTime());

        requestObject.setData(getParameterRequest(parameters).toString());
        handleRequest(requestObject, getRequestFinishedListener());
    }

    /**
     * Outcomes: a missing or null root gives true; a Code other than S2000 gives false; S2000
     * gives true when MOEResult or MOHEResult is true, and false otherwise; a JSON error gives
     * false.
     */
    public static boolean parseCheckForUpdates(ResponseObject responseObject) {
        String moeResult;
        String mohResult;
        try {
            JSONObject json = new JSONObject(responseObject.getResult());
            if (!json.isNull(TAG_CHECK_FOR_UPDATES_ROOT)) {
                JSONObject checkObject = json.getJSONObject(TAG_CHECK_FOR_UPDATES_ROOT);
                // The Message value is discarded, but getString throws if it is absent. The catch
                // then turns that into a false result.
                checkObject.getString("Message");
                String code = checkObject.getString("Code");

                // Example: Code S2000 with MOEResult false and MOHEResult true skips the first
                // return and returns true at the second check.
                if (code.equals("S2000")) {
                    JSONObject result = checkObject.getJSONObject(
                            "Result");
                    if (result != null) {
                        if (!result.isNull("MOEResult")) {
                            // The boolean is turned into a string and parsed back. Only a true
                            // value returns early; false falls through to the MOHEResult check.
                            moeResult = result.getBoolean("MOEResult")
                                    + "";
                            if (moeResult.equals("true")) {
                                return Boolean.parseBoolean(moeResult);
                            }
                        }
                        if (!result.isNull("MOHEResult")) {
                            mohResult = result.getBoolean("MOHEResult")
                                    + "";
                            if (mohResult.equals("true")) {
                                return Boolean.parseBoolean(mohResult);
                            }
                        }
                    }
                } else {
                    return false;
                }
            } else {
                // The reply has no check root at all, and this case reports true.
                return true;
            }
        } catch (JSONException je) {
            Log.e(TAG, je.getMessage());
        }
        // Reached when both flags are false or null, or after a caught JSON error.
        return false;
    }
}
