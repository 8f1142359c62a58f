/*
 * Numeric ids for drawer entries, which DrawerItem compares by, so each must be unique. The
 * numbers do not follow menu order, and TECH_SUPPORT_NO_FAB is not among the entries
 * DrawerItemDataSource builds.
 */
package sa.gov.dalvorix.tawasul.model;

public class DrawerItemIDs {
    public final static int DRAWER_ITEM_ABOUT = 1;
    public final static int DRAWER_ITEM_REGISTER = 2;
    public final static int DRAWER_ITEM_NEW_REQUEST = 3;
    public final static int DRAWER_ITEM_MY_REQUESTS = 4;
    public final static int DRAWER_ITEM_PERSONAL_INFO = 5;
    public final static int DRAWER_ITEM_FAQ = 8;
    public final static int DRAWER_ITEM_TECH_SUPPORT = 6;
    public final static int DRAWER_ITEM_LOGOUT = 7;
    public final static int DRAWER_ITEM_PERSONAL_VISIT = 10;
    public final static int DRAWER_ITEM_DELETE_ACCOUNT=55;
    public final static int DRAWER_ITEM_TECH_SUPPORT_NO_FAB = 66;
}
