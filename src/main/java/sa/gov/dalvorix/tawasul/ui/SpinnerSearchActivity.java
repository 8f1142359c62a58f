/*
 * Shows a searchable list of strings taken from the launching intent and returns the tapped
 * entry's position in that full list. onCreate reads the list, a title resource and a request code
 * from the intent. It then wires a SearchView whose query text is letter-normalized and handed to
 * FilterPagerAdapter's filter. The adapter keeps a private copy of the input for matching and
 * index lookup, and rewrites the displayed list each time a filter pass publishes. A tap maps the
 * visible value back to its original index and finishes with RESULT_OK, carrying that index and
 * the echoed request code.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Context;
import android.content.Intent;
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

public class SpinnerSearchActivity extends ActionBarFragmentActivity {
    public static final String TAG_LOOKUP_EXTRAS = "TAG_LOOKUP_EXTRAS";
    public static final String TAG_ACTIVITY_TITLE_EXTRA = "TAG_TITLE_EXTRAS";
    public static final String REQUEST_CODE_TAG = "TAG_Request";
    public static final String SELECTED_INDEX_TAG = "safeer.student.ui.SELECTEDIndex_TAG";
    private FilterPagerAdapter mAdapter;
    private TextView mActionBarTitle;
    private ArrayList<String> values = null;
    /**
     * Echoed back in the result so the caller can tell which lookup answered; stays -1 when the
     * intent has no REQUEST_CODE_TAG extra.
     */
    int requestCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_list_layout);
        SearchView mSearchView = findViewById(R.id.filter_searchView);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // mAdapter stays null when the intent carried no list, so typing does nothing
                // then. The query gets the same normalization that performFiltering applies to
                // each entry, so both sides are compared in one spelling.
                if (mAdapter != null) {
                    query = getNormalizedString(query);
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        mSearchView.setOnCloseListener(() -> false);

        mSearchView.setOnSearchClickListener(v -> {
        });


        Intent iIntent = getIntent();
        if (iIntent != null) {
            values = iIntent.getStringArrayListExtra(TAG_LOOKUP_EXTRAS);
            int activityTitleRes = iIntent.getIntExtra(TAG_ACTIVITY_TITLE_EXTRA, 0);

            // mActionBarTitle is assigned only in onCreateActionBarLayout; while it is null the
            // title is left unchanged.
            if (activityTitleRes != 0 && mActionBarTitle != null)
                mActionBarTitle.setText(getString(activityTitleRes));

            requestCode = iIntent.getIntExtra(REQUEST_CODE_TAG, -1);
        }

        ListView listView = findViewById(R.id.filter_list);
        // Without a list, no adapter or click handler is attached and the screen stays empty.
        if (values == null) {
            return;
        }

        mAdapter = new FilterPagerAdapter(values, this);
        listView.setAdapter(mAdapter);
        // Positions refer to the filtered rows, so the value is read first and then mapped back.
        // Example: values [A, B, C] filtered to [C]; tapping position 0 gives C, whose original
        // index is 2.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String fValue = mAdapter.getItemValue(position);
            int origIndex = mAdapter.getOriginalIndexByValue(fValue);
            Bundle aBundle = new Bundle();
            Intent responseIntent = new Intent();
            aBundle.putInt(SELECTED_INDEX_TAG, origIndex);
            aBundle.putInt(REQUEST_CODE_TAG, requestCode);
            responseIntent.putExtras(aBundle);
            setResult(RESULT_OK, responseIntent);
            finish();
        });
    }

    // Folds Arabic letter variants (ya, hamza forms, ta marbuta) into one form so searches match either spelling.
    public static String getNormalizedString(CharSequence query) {
        // The replacement targets never appear among the later search letters, so the order of
        // these steps does not change the result.
        String afterStep1 = query.toString().replaceAll("ي", "ى");
        String afterStep2 = afterStep1.replaceAll("ئ", "ى");
        String afterStep3 = afterStep2.replaceAll("آ", "ا");
        String afterStep4 = afterStep3.replaceAll("أ", "ا");
        String afterStep5 = afterStep4.replaceAll("إ", "ا");
        String afterStep6 = afterStep5.replaceAll("ؤ", "و");
        query = afterStep6.replaceAll("ة", "ه");
        return query.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreateActionBarLayout(View layoutView) {
        View rValue = layoutView.findViewById(R.id.action_item_register);
        rValue.setVisibility(View.GONE);

        mActionBarTitle = layoutView.findViewById(R.id.actionbar_title);
    }

    /**
     * Feeds the ListView from mDataList, which is the caller's own list and is rewritten on every
     * filter pass. original is a private copy used for matching and index lookup. fItems holds the
     * latest filter result and backs getItemValue.
     */
    private static class FilterPagerAdapter extends BaseAdapter {
        private ArrayList<String> mDataList;
        private ArrayList<String> original;
        private ArrayList<String> fItems;
        private Context mContext;
        private Filter filter;

        public FilterPagerAdapter(ArrayList<String> mDataList, Context applicationContext) {
            super();
            this.mDataList = mDataList;
            this.mContext = applicationContext;
            // The copy is needed because publishResults clears mDataList; matching against
            // mDataList would shrink the searchable set with each query.
            this.original = new ArrayList<>(mDataList);
            this.fItems = new ArrayList<>(mDataList);
        }

        public String getItemValue(int position) {
            return this.fItems.get(position);
        }

        /**
         * Linear search for the first equal entry, so duplicate strings resolve to the lowest
         * index, and a value that is not found yields 0.
         */
        public int getOriginalIndexByValue(String value) {
            int rValue = 0;
            for (int i = 0; i < this.original.size(); i++)
                if (this.original.get(i).equals(value)) {
                    rValue = i;
                    break;
                }


            return rValue;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when the ListView has none to reuse, and
            // its text is then overwritten.
            if(convertView == null)
            {
                LayoutInflater lf = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = lf.inflate(R.layout.filter_list_row, parent, false);
            }

            TextView textHolder = convertView.findViewById(R.id.product_name);
            String str = (String) this.getItem(position);
            textHolder.setText(str);
            return convertView;
        }

        public Filter getFilter() {
            // Created lazily and reused, so successive queries go through one Filter instance.
            if (this.filter == null) this.filter = new ListFilter();
            return filter;
        }

        private class ListFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults rValue = new FilterResults();
                String filterString = constraint.toString().toLowerCase();
                if (filterString != null && filterString.length() != 0) {
                    ArrayList<String> tmpContainer = new ArrayList<>(original);
                    ArrayList<String> filteredArray = new ArrayList<>();
                    int convertCount = tmpContainer.size();
                    for (int i = 0; i < convertCount; i++) {
                        String source = tmpContainer.get(i);
                        source = getNormalizedString(source);
                        source = source.toLowerCase();
                        if (source.contains(filterString)) filteredArray.add(tmpContainer.get(i));
                    }

                    rValue.values = filteredArray;
                    rValue.count = filteredArray.size();
                } else {
                    ArrayList<String> tmpContainer = new ArrayList<>(original);
                    rValue.values = tmpContainer;
                    rValue.count = tmpContainer.size();

                }
                return rValue;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. mDataList is cleared and refilled in place rather than
                // replaced, so getCount and getItem, which read it, see the new rows when
                // notifyDataSetChanged redraws.
                fItems = (ArrayList<String>) results.values;

                mDataList.clear();
                int convertCount = fItems.size();
                for (int i = 0; i < convertCount; i++) {
                    String item = fItems.get(i);
                    mDataList.add(item);

                }
                notifyDataSetChanged();

            }
        }
    }
}
