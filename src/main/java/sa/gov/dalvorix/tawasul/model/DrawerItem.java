/*
 * Holds one navigation drawer entry: a label, an icon name, an icon resource and a numeric id.
 */
package sa.gov.dalvorix.tawasul.model;

public class DrawerItem {

    private String mItemName;
    private String mIconName;
    private int mID;
    private int mIconResID;

    public String getItemName() {
        return mItemName;
    }

    public void setItemName(String mItemName) {
        this.mItemName = mItemName;
    }

    public String getIconName() {
        return mIconName;
    }

    public void setIconName(String mIconName) {
        this.mIconName = mIconName;
    }

    public int getID() {
        return mID;
    }

    public void setID(int mID) {
        this.mID = mID;
    }

    public int getIconResID() {
        return mIconResID;
    }

    public void setIconResID(int mIconResID) {
        this.mIconResID = mIconResID;
    }

    /**
     * Equality and hash both use mID only, so two entries with the same id but different labels or
     * icons count as the same item.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof DrawerItem))
            return false;
        DrawerItem item = (DrawerItem)obj;
        return (mID == item.getID());
    }

    @Override
    public int hashCode() {
        return getID();
    }
}
