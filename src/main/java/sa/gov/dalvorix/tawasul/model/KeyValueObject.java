/*
 * Represents a named entry with a numeric id and an optional department code, filled from server
 * JSON or from a database cursor row. Identity is the id alone, and toString returns the name. The
 * protected putString helper writes empty text as JSON null.
 */
package sa.gov.dalvorix.tawasul.model;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.tawasul.util.Utils;

public class KeyValueObject implements JsonParser, DAOCreator {

    private String deptCode;
    private String name;
    /**
     * -1 until set from JSON, a cursor or the two-argument constructor.
     */
    private long id = -1;

    public final static String TAG_NAME = "Name";
    public final static String TAG_DEPT_CODE = "DeptCode";
    public final static String TAG_ID = "ID";

    public KeyValueObject(){}

    public KeyValueObject(String name, long id){
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Only present, non-null keys overwrite fields. A value of the wrong type stops parsing at
     * that key, and fields read before it are kept.
     */
    @Override
    public void fromJSON(JSONObject json) {
        try{
            if(!json.isNull(TAG_NAME))
                name = json.getString(TAG_NAME);
            if(!json.isNull(TAG_ID))
                id = json.getLong(TAG_ID);
            if(!json.isNull(TAG_DEPT_CODE))
                deptCode = json.getString(TAG_DEPT_CODE);
        }catch(JSONException e){
            Utils.LogW("KeyValueObject", e.getMessage());
        }
    }

    @Override
    public void fromJSON(String json) {
        try{
            fromJSON(new JSONObject(json));
        }catch (JSONException e){
            Utils.LogW("KeyValueObject", e.getMessage());
        }
    }

    /**
     * Writes Name, as JSON null when empty, and ID; DeptCode is not written. An unset id goes out
     * as -1.
     */
    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try{
            putString(json, TAG_NAME, name);
            json.put(TAG_ID, id);
            return json;
        }catch (JSONException e){
            Utils.LogW("KeyValueObject", e.getMessage());
        }
        return null;
    }

    /**
     * Reads the ID and Name columns of the current row.
     */
    @Override
    public void createFromCursor(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex(TAG_ID));
        name = cursor.getString(cursor.getColumnIndex(TAG_NAME));
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }

    protected void putString(JSONObject json, String name, String value)throws JSONException{
        if(!TextUtils.isEmpty(value))
            json.put(name, value);
        else
            json.put(name, JSONObject.NULL);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof KeyValueObject))
            return false;
        KeyValueObject item = (KeyValueObject)obj;
        return (id == item.getId());
    }

    /**
     * Casts the long to int, so ids that differ by a multiple of 2^32 share a hash. This still
     * stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return (int) getId();
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }
}
