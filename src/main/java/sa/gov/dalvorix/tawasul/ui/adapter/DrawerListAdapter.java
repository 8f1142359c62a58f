/*
 * Supplies the navigation drawer's rows from the list of DrawerItem given at construction. Each
 * row takes its icon and name from the item at its position, and a row view that the list hands
 * back is rebound rather than inflated again.
 */
package sa.gov.dalvorix.tawasul.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.databinding.DrawerListItemBinding;
import sa.gov.dalvorix.tawasul.model.DrawerItem;

/**
 * Rows of the navigation drawer: each item's icon and name (drawer_list_item).
 */
public class DrawerListAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final ArrayList<DrawerItem> mDrawerItems;

    public DrawerListAdapter(Activity activity, ArrayList<DrawerItem> drawerItems) {
        mActivity = activity;
        mDrawerItems = drawerItems;
    }

    @Override
    public int getCount() {
        // A null list gives an empty drawer, so getItem and getItemId are never asked for a
        // position.
        return mDrawerItems == null ? 0 : mDrawerItems.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return mDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row is identified by the item's own ID, not by its position.
        return getItem(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView saves an inflate for each scrolled row; bind expects a view that was
        // built from drawer_list_item.
        DrawerListItemBinding binding = convertView == null
                ? DrawerListItemBinding.inflate(mActivity.getLayoutInflater(), parent, false)
                : DrawerListItemBinding.bind(convertView);
        DrawerItem item = getItem(position);
        binding.icon.setImageResource(item.getIconResID());
        binding.title.setText(item.getItemName());
        return binding.getRoot();
    }
}
