/*
 * Shows a searchable list of KeyValueObject entries, reports the tapped one through an
 * OnItemSelectedListener, then closes. The list, listener and title come in only through the
 * three-argument constructor; when values is null, onCreate stops before building the adapter, so
 * typing in the SearchView has no effect. Each query change is normalized by getNormalizedString
 * and handed to the adapter's filter. The filter normalizes every item name the same way,
 * lowercases both sides and keeps names that contain the query. The result replaces the visible
 * rows, and a tap reads the item at that position of the filtered list.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;

public class ItemsSearchActivity extends ActionBarFragmentActivity {

    private ArrayList<KeyValueObject> values;
    /**
     * Null unless the three-argument constructor supplies one; a row tap then only closes the
     * screen without reporting the choice.
     */
    private OnItemSelectedListener mOnItemSelectedListener = null;
    private FilterPagerAdapter mAdapter;
    public static final String TAG_LOOKUP_EXTRAS = "TAG_LOOKUP_EXTRAS";
    public static final String TAG_ACTIVITY_TITLE_EXTRA = "TAG_TITLE_EXTRAS";
    public static final String SELECTED_INDEX_TAG = "safeer.student.ui.SELECTEDIndex_TAG";
    /**
     * Zero means no title is set; any other value is read as a string resource in onCreate.
     */
    private int titleResId;
    /**
     * Assigned in onCreateActionBarLayout and null until that callback runs; onCreate skips
     * setting the title while it is null.
     */
    private TextView mActionBarTitle;

    public ItemsSearchActivity() {
    }

    /**
     * Keeps the caller's list itself, not a copy: the adapter later clears and refills this same
     * list each time a filter result is published.
     */
    public ItemsSearchActivity(ArrayList<KeyValueObject> values, OnItemSelectedListener listener, int titleResId) {

        this.values = values;
        this.mOnItemSelectedListener = listener;
        this.titleResId = titleResId;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_list_layout);
        final SearchView mFilterSearchView = findViewById(R.id.filter_searchView);
        mFilterSearchView.setVisibility(View.VISIBLE);
        mFilterSearchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // mAdapter stays null when no values were supplied, so queries are ignored
                        // then.
                        if (mAdapter != null) {
                            // The query goes through the same normalization as item names, so a
                            // query letter from alefForms matches a name spelled with plain alef,
                            // and the other way round.
                            String filterString = getNormalizedString(newText);
                            mAdapter.getFilter().filter(filterString);
                        }
                        return false;
                    }
                });
        mFilterSearchView.setOnCloseListener(() -> {
            return false;
        });
        mFilterSearchView.setOnSearchClickListener(view -> {
        });
        if (this.titleResId != 0) {
            if (mActionBarTitle != null) {
                mActionBarTitle.setText(getString(this.titleResId));
            }
        }

        ListView listView = findViewById(R.id.filter_list);
        if (values == null) {
            return;
        }
        mAdapter = new FilterPagerAdapter(values, this);
        listView.setAdapter(mAdapter);

        // position indexes the filtered rows the user currently sees, so the item is taken from
        // the adapter's filtered list rather than from the original order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            KeyValueObject value = mAdapter.getItemValue(position);
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(value);
            }
            // Closes after every tap, whether or not a listener was given.
            ItemsSearchActivity.this.finish();
        });
    }

    /**
     * Folds letter variants onto one form so search ignores them: each char in yaForms becomes
     * alefMaksura, each char in alefForms becomes alef, wawHamza becomes waw and taMarbuta becomes
     * ha. replaceAll takes regular expressions; the bracketed patterns are character classes and
     * the single letters match literally. Other characters pass through unchanged, an empty input
     * returns an empty string, and a null input throws on toString.
     */
    public static String getNormalizedString(CharSequence input) {
        final String yaForms = "[\u064A\u0626]";
        final String alefMaksura = "\u0649";
        final String alefForms = "[\u0622\u0623\u0625]";
        final String alef = "\u0627";
        final String wawHamza = "\u0624";
        final String waw = "\u0648";
        final String taMarbuta = "\u0629";
        final String ha = "\u0647";

        String output = input.toString();
        // Normalize the Ya, Alif, Waw and Ta Marbuta letter forms
        output = output.replaceAll(yaForms, alefMaksura);
        output = output.replaceAll(alefForms, alef);
        output = output.replaceAll(wawHamza, waw);
        output = output.replaceAll(taMarbuta, ha);

        return output;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A filterable list adapter that represents the search items.
     */
    private static class FilterPagerAdapter extends BaseAdapter {
        /**
         * Full unfiltered copy taken at construction; every filter pass starts from it, so
         * narrowing and then widening a query brings items back.
         */
        private ArrayList<KeyValueObject> original;
        /**
         * Items of the latest filter result; getItemValue reads tapped positions from it.
         */
        private ArrayList<KeyValueObject> fItems;
        /**
         * The list passed in, shared with the activity; getCount, getItem and getView read it, and
         * publishResults overwrites its contents.
         */
        private ArrayList<KeyValueObject> mDataList;
        private Context mContext;
        private Filter filter;

        //Creating a constructor for the Adapter Class
        public FilterPagerAdapter(ArrayList<KeyValueObject> mDataList, Context context) {
            this.mDataList = mDataList;
            this.mContext = context;

            original = new ArrayList<>(mDataList);
            this.fItems = new ArrayList<>(mDataList);

        }
        public KeyValueObject getItemValue(int index) {
            return fItems.get(index);
        }

        /**
         * Returns the index in original of the first item whose getId equals the argument, or 0
         * when none matches, so a miss looks the same as a match at index 0. Example: ids 7, 9, 4
         * with argument 4 give 2.
         */
        public int getOriginalIndexByValue(int position) {
            int originalIndex = 0;
            for (int i = 0; i < original.size(); i++) {
                KeyValueObject info = original.get(i);
                if (info.getId() == position) {
                    originalIndex = i;
                    break;
                }
            }
            return originalIndex;
        }

        //Required method, should return the total number of items in the data set
        @Override
        public int getCount() {
            return mDataList.size();
        }

        //Required method, should return the item object at this position
        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        //Required method, item ids are not used
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            //Inflating the row layout from xml
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.filter_list_row, parent, false);
            }

            //Getting the name at this position and setting it to the row
            KeyValueObject item = (KeyValueObject) getItem(position);
            TextView tvName = (TextView) view.findViewById(R.id.product_name);
            tvName.setText(item.getName());

            return view;
        }

        /**
         * Created on first use and then reused, so every query goes through the same ListFilter
         * instance.
         */
        public Filter getFilter() {
            if (filter == null) {
                filter = new ListFilter();
            }
            return filter;
        }


        private class ListFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                String lowerCaseFilter = prefix.toString().toLowerCase();

                if (lowerCaseFilter == null || lowerCaseFilter.length() == 0) {
                    ArrayList<KeyValueObject> list = new ArrayList<>(original);
                    results.values = list;
                    results.count = list.size();
                } else {
                    ArrayList<KeyValueObject> nkeys = new ArrayList<>(original);
                    ArrayList<KeyValueObject> nlist = new ArrayList<>();
                    int count = nkeys.size();

                    for (int i = 0; i < count; i++) {
                        KeyValueObject product = nkeys.get(i);

                        String filterableString = getNormalizedString(product.getName());
                        if (filterableString.toLowerCase().contains(lowerCaseFilter)) {
                            nlist.add(product);
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                }
                return results;
            }

            /**
             * Runs on the UI thread: replaces fItems with the result, copies it into mDataList so
             * both lists hold the same items in the same order, then redraws the rows.
             */
            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults results) {
                fItems = (ArrayList<KeyValueObject>) results.values;
                mDataList.clear();
                int count = fItems.size();
                for (int i = 0; i < count; i++) {
                    KeyValueObject info = fItems.get(i);
                    mDataList.add(info);
                }
                notifyDataSetChanged();
            }

        }

    }

    /**
     * A callback interface that lets the caller of {@link ItemsSearchActivity}
     * receive the item chosen from the list.
     */
    public interface OnItemSelectedListener {
        /**
         * A callback invoked when a list item is selected.
         *
         * @param item the selected item
         */
        void onItemSelected(KeyValueObject item);
    }

    @Override
    protected void onCreateActionBarLayout(View customActionBarView) {
        View ibRegister = customActionBarView.findViewById(
                R.id.action_item_register);
        ibRegister.setVisibility(View.GONE);
        mActionBarTitle = (TextView) customActionBarView.findViewById(R.id.actionbar_title);
    }
}
