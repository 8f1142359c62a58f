/*
 * Wraps a right-side navigation drawer made of a DrawerLayout, its ListView of DrawerItem rows and
 * an ActionBarDrawerToggle. The host activity builds it with the items and a selection listener.
 * It calls onCreate after its content view is set, so the views can be found, and forwards
 * onPostCreate, onConfigurationChanged, onPrepareOptionsMenu and onOptionsItemSelected. Opening or
 * closing the drawer invalidates the options menu, and onPrepareOptionsMenu then hides each menu
 * item while the drawer is open. Row taps go to the listener and then close the drawer.
 */
package sa.gov.dalvorix.tawasul.ui.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.util.ArrayList;
import java.util.Calendar;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.DrawerItem;
import sa.gov.dalvorix.tawasul.ui.adapter.DrawerListAdapter;

public class Drawer {
    Activity mActivity;
    OnDrawerItemSelectedListener mOnItemSelectedListener;
    ArrayList<DrawerItem> mDrawerItems;
    DrawerLayout mDrawerLayout;
    ListView mDrawerListView;

    /**
     * Every open, close and visibility check uses this gravity, so the layout must place its
     * drawer on the right edge.
     */
    private int mDrawerGravity = Gravity.RIGHT;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Titles shown in the action bar while the drawer is closed and open.
     */
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;

    /**
     * No views are touched here; onCreate must run before any method that uses the layout, the
     * list or the toggle.
     */
    public Drawer(ArrayList<DrawerItem> DrawerItems,
                  OnDrawerItemSelectedListener  OnItemSelectedListener) {
        this.mDrawerItems = DrawerItems;

        this.mOnItemSelectedListener = OnItemSelectedListener;
    }
    public void onCreate(final Activity activity) {
        mActivity = activity;

        // Both titles start as the activity title, so opening and closing set the same action-bar
        // text unless these fields change.
        mTitle = mDrawerTitle = mActivity.getTitle();

        mDrawerListView = mActivity.findViewById(R.id.drawer_list);

        // The footer shows the current year from the device clock, and the app_version label
        // followed by the version name in parentheses.
        TextView tvYear = mActivity.findViewById(R.id.tvYear);
        tvYear.setText(
                String.format("%d", Calendar.getInstance().get(Calendar.YEAR)));
        TextView tvVersion = mActivity.findViewById(R.id.tvVersion);
        tvVersion.setText(String.format("%s ( %s ) ",
                mActivity.getString(R.string.app_version),
                TawasulApp.getAppVersionName()));


        mDrawerLayout = mActivity.findViewById(R.id.drawer_layout);

        // ActionBarDrawerToggle ties together the the proper interactions between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                mActivity,                  /* host Activity */
                mDrawerLayout,           /* DrawerLayout object */
                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
                R.string.app_name,  /* "open drawer" description for accessibility */
                R.string.app_name  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                mActivity.getActionBar().setTitle(mTitle);
                mActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mActivity.getActionBar().setTitle(mDrawerTitle);
                mActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerListView.setAdapter(new DrawerListAdapter(mActivity, mDrawerItems));

        // Set the list's click listener
        mDrawerListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnItemSelectedListener != null)
                mOnItemSelectedListener.onItemSelected(mDrawerItems.get(position));

            // Notify the listener, then close the drawer
            mDrawerLayout.closeDrawer(mDrawerGravity);
        });
    }
    /**
     * Needed after setDrawerItems, which only swaps the field; a new adapter binds the current
     * list.
     */
    public void refreshDrawerList() {
        mDrawerListView.setAdapter(new DrawerListAdapter(mActivity, mDrawerItems));
    }

    /**
     * Visibility is set on every item, so closing the drawer also shows items that the host may
     * have hidden itself.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        // If the nav drawer is open, hide action items related to the content view
        boolean bDrawerOpen = isDrawerOpen();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            menuItem.setVisible(!bDrawerOpen);
        }
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled; false is returned for the others so the activity can
        // process them. When the indicator is disabled, false is also returned and the home tap is
        // left to the caller.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (!mDrawerToggle.isDrawerIndicatorEnabled())
                return false;

            // isDrawerVisible is true even mid-slide, so a drawer that is partly open gets closed
            // rather than reopened.
            if (mDrawerLayout.isDrawerVisible(mDrawerGravity)) {
                mDrawerLayout.closeDrawer(mDrawerGravity);
            } else {
                mDrawerLayout.openDrawer(mDrawerGravity);
            }
            return true;
        }
        return false;

    }
    /**
     * When using the ActionBarDrawerToggle, you must call it during onPostCreate() and onConfigurationChanged()...
     */
    public void onPostCreate(Bundle savedInstanceState) {
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(mDrawerGravity);
    }
    /**
     * Performs the same toggle as the home-button path in onOptionsItemSelected, for callers that
     * have no MenuItem. False means the indicator is disabled and nothing changed.
     */
    public boolean OpenCloseDrawer() {
        if (!mDrawerToggle.isDrawerIndicatorEnabled())
            return false;
        if (mDrawerLayout.isDrawerVisible(mDrawerGravity)) {
            mDrawerLayout.closeDrawer(mDrawerGravity);
        } else {
            mDrawerLayout.openDrawer(mDrawerGravity);
        }
        return true;
    }

    public void setItemChecked(DrawerItem item) {
        // indexOf gives -1 when no item equals the argument; which items count as equal depends on
        // DrawerItem.equals.
        mDrawerListView.setItemChecked(mDrawerItems.indexOf(item), true);
    }
    public void setItemChecked(int id) {
        // Builds a probe with only the ID set, so a real row is found only if DrawerItem equality
        // matches on ID.
        DrawerItem item = new DrawerItem();
        item.setID(id);
        mDrawerListView.setItemChecked(mDrawerItems.indexOf(item), true);
    }
    /**
     * Returns the field's list itself; the rows show changes to it only after refreshDrawerList
     * binds a new adapter.
     */
    public ArrayList<DrawerItem> getDrawerItems() {
        return mDrawerItems;
    }
    public void setDrawerItems(ArrayList<DrawerItem> drawerItems) {
        this.mDrawerItems = drawerItems;
    }
    public DrawerItem getDrawerItemByID(int id) {
        // When no item matches, the probe itself is returned: a new DrawerItem with just that ID,
        // not null.
        DrawerItem temp = new DrawerItem();
        temp.setID(id);
        if (mDrawerItems.indexOf(temp) >= 0)
            return mDrawerItems.get(mDrawerItems.indexOf(temp));
        else
            return temp;
    }
    public interface OnDrawerItemSelectedListener {
        void onItemSelected(DrawerItem item);
    }
}
