/*
 * Builds the drawer's menu entries for either the logged-in or the logged-out state, taking labels
 * from string resources through the application context. The list, and the login flag it was built
 * for, are static. Constructing any new source therefore replaces the list that every instance
 * returns from getDrawerItems(). Callers obtain a source through getInstance, which builds a new
 * one whenever the cached source is absent or was made for the other login state.
 */
package sa.gov.dalvorix.tawasul.model;

import android.content.Context;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;

public class DrawerItemDataSource {

    private Context mContext;
    /**
     * Static and shared by all instances; each constructor call overwrites it.
     */
    private static ArrayList<DrawerItem> mDrawerItemList;
    private static DrawerItemDataSource mDrawerItemDataSource;
    private static boolean misLogged = false;

    /**
     * mContext must be set before getDrawerItems(boolean) runs, because every entry reads its
     * label through it.
     */
    private DrawerItemDataSource(boolean mIsLogged){
        mContext = TawasulApp.getAppContext();
        misLogged = mIsLogged;
        mDrawerItemList = getDrawerItems(mIsLogged);
    }

    /**
     * Returns the cached source only when it exists and matches the requested login state.
     * Otherwise it returns a new source, whose construction also resets the shared list and flag.
     */
    public static DrawerItemDataSource getInstance(boolean mIsLogged){

        if(mDrawerItemDataSource != null && misLogged == mIsLogged){
            return mDrawerItemDataSource;
        }else{
            return new DrawerItemDataSource(mIsLogged);
        }
    }

    public ArrayList<DrawerItem> getDrawerItems(){
        return mDrawerItemList;
    }

    /**
     * Order is fixed. Logged out gives five entries: About, Register, New Request, FAQ and Tech
     * Support. Logged in gives nine: About, New Request, My Requests, Personal Visits, Personal
     * Info, FAQ, Tech Support, Delete Account and Logout.
     */
    private ArrayList<DrawerItem> getDrawerItems(boolean mIsLogged){
        ArrayList<DrawerItem> list = new ArrayList<>();

        //Add About menu item
        DrawerItem aboutItem = new DrawerItem();
        aboutItem.setItemName(mContext.getString(R.string.drawer_item_about));
        aboutItem.setID(DrawerItemIDs.DRAWER_ITEM_ABOUT);
        aboutItem.setIconResID(R.drawable.ic_drawer_about);
        list.add(aboutItem);

        if(!mIsLogged){
            DrawerItem registerItem = new DrawerItem();
            registerItem.setItemName(mContext.getString(R.string.drawer_item_register));
            registerItem.setID(DrawerItemIDs.DRAWER_ITEM_REGISTER);
            registerItem.setIconResID(R.drawable.ic_drawer_login);
            list.add(registerItem);
        }

        DrawerItem newRequestItem = new DrawerItem();
        newRequestItem.setItemName(mContext.getString(R.string.drawer_item_new_request));
        newRequestItem.setID(DrawerItemIDs.DRAWER_ITEM_NEW_REQUEST);
        newRequestItem.setIconResID(R.drawable.ic_drawer_new_request);
        list.add(newRequestItem);

        if(mIsLogged) {
            DrawerItem myRequestsItem = new DrawerItem();
            myRequestsItem.setItemName(mContext.getString(R.string.drawer_item_my_requests));
            myRequestsItem.setID(DrawerItemIDs.DRAWER_ITEM_MY_REQUESTS);
            myRequestsItem.setIconResID(R.drawable.ic_drawer_my_requests);
            list.add(myRequestsItem);

            DrawerItem visitItem = new DrawerItem();
            visitItem.setItemName(mContext.getString(R.string.drawer_item_my_personal_visits));
            visitItem.setID(DrawerItemIDs.DRAWER_ITEM_PERSONAL_VISIT);
            visitItem.setIconResID(R.drawable.ic_drawer_visit);
            list.add(visitItem);

            DrawerItem profileItem = new DrawerItem();
            profileItem.setItemName(mContext.getString(R.string.drawer_item_personal_info));
            profileItem.setID(DrawerItemIDs.DRAWER_ITEM_PERSONAL_INFO);
            profileItem.setIconResID(R.drawable.ic_drawer_profile);
            list.add(profileItem);
        }

        DrawerItem faqItem = new DrawerItem();
        faqItem.setItemName(mContext.getString(R.string.drawer_item_faq));
        faqItem.setID(DrawerItemIDs.DRAWER_ITEM_FAQ);
        faqItem.setIconResID(R.drawable.ic_drawer_faq);
        list.add(faqItem);

        DrawerItem techSupportItem = new DrawerItem();
        techSupportItem.setItemName(mContext.getString(R.string.drawer_item_tech_support));
        techSupportItem.setID(DrawerItemIDs.DRAWER_ITEM_TECH_SUPPORT);
        techSupportItem.setIconResID(R.drawable.ic_drawer_contact_us);
        list.add(techSupportItem);

        // Delete Account and Logout close the logged-in list, after Tech Support.
        if(mIsLogged) {
            DrawerItem delete=new DrawerItem();
            delete.setItemName(mContext.getString(R.string.drawer_delete_account));
            delete.setID(DrawerItemIDs.DRAWER_ITEM_DELETE_ACCOUNT);
            delete.setIconResID(R.drawable.ic_drawer_delete_account);
            list.add(delete);


            DrawerItem logoutItem = new DrawerItem();
            logoutItem.setItemName(mContext.getString(R.string.drawer_item_logout));
            logoutItem.setID(DrawerItemIDs.DRAWER_ITEM_LOGOUT);
            logoutItem.setIconResID(R.drawable.ic_drawer_logout);
            list.add(logoutItem);
        }

        return list;
    }
}
