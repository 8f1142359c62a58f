/*
 * Key-value model loaded from a cursor row with string ID, Name, RequesterTitleType and
 * IsActiveFlag columns. The base class reads the row first, then this class sets its own string
 * fields and sets the name again through setName. Every value stays the raw column text.
 */
package sa.gov.dalvorix.tawasul.model;

import android.database.Cursor;

public class RequesterTitle extends KeyValueObject {

    private String mID;
    private String mName;
    private String RequesterTitleType;
    private String IsActiveFlag;

    public RequesterTitle() {
        super();
    }

    @Override
    public void createFromCursor(Cursor cursor) {
        super.createFromCursor(cursor);
        setID(cursor.getString(cursor.getColumnIndex("ID")));
        setName(cursor.getString(cursor.getColumnIndex("Name")));
        // Name is stored twice, through setName and in mName, so getmName returns the same text as
        // the name set just above.
        setmName(cursor.getString(cursor.getColumnIndex("Name")));
        setRequesterTitleType(cursor.getString(cursor.getColumnIndex("RequesterTitleType")));
        setIsActiveFlag(cursor.getString(cursor.getColumnIndex("IsActiveFlag")));
    }

    public String getID() {
        return mID;
    }

    public void setID(String mID) {
        this.mID = mID;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getRequesterTitleType() {
        return RequesterTitleType;
    }

    public void setRequesterTitleType(String requesterTitleType) {
        RequesterTitleType = requesterTitleType;
    }

    public String getIsActiveFlag() {
        return IsActiveFlag;
    }

    public void setIsActiveFlag(String isActiveFlag) {
        IsActiveFlag = isActiveFlag;
    }
}
