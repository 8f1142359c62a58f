/*
 * Shows the FAQ of one question category as an expandable list of question titles with their
 * answers. onCreate builds the list with its one-open-group behaviour, reads the category id from
 * the launching intent and calls loadData. loadData resets the title-to-answer map and starts the
 * request. The service callbacks fill the map, hand it to the adapter and switch between the list
 * and an empty-state text through showList, while a waiting dialog covers the request until it
 * finishes.
 */
package sa.gov.dalvorix.tawasul.ui.vschool;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.FAQObject;
import sa.gov.dalvorix.tawasul.servicelayer.FAQServiceManager;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;
import sa.gov.dalvorix.tawasul.ui.adapter.AboutListAdapter;

public class VSchoolFAQListActivity extends ActionBarFragmentActivity {
    TextView actionBarTitle;

    private AboutListAdapter mAboutAdapter;
    private ExpandableListView mAboutList;
    /**
     * LinkedHashMap keeps titles in the order the server returned them; a repeated title replaces
     * the earlier answer but keeps its first position.
     */
    private LinkedHashMap<String, String> mAboutEntity;
    private TextView mEmptyTextView;
    private ArrayList<FAQObject> mFAQItems;

    public static final String TAG_QUESTION_CATEGORY_ID = "questionCategoryId";
    int questionCategoryId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vschool_faq);
        mEmptyTextView = (TextView) findViewById(R.id.tv_expand_list_empty);
        mAboutList = (ExpandableListView) findViewById(R.id.faq_expand_list);
        // The map is still null here because loadData runs later in onCreate; the adapter receives
        // the filled map through updateData after a successful response.
        mAboutAdapter = new AboutListAdapter(this, mAboutEntity);
        mAboutList.setAdapter(mAboutAdapter);
        mAboutList.setChildDivider(getResources().getDrawable(android.R.color.white)); //remove child divider
        mAboutList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Index of the last expanded group, -1 before any group has been expanded.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a different group collapses the previous one, so opening group 3 after
                // group 0 collapses 0; the list then scrolls so the new group is in view.
                if (groupPosition != previousGroup) {
                    mAboutList.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
                mAboutList.setSelection(groupPosition);
            }

        });

        //get FAQ category id
        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra keeps the default category 1.
            questionCategoryId = intent.getIntExtra(TAG_QUESTION_CATEGORY_ID, 1);
        }

        loadData();
    }

    @Override
    protected void onCreateActionBarLayout(View customNav) {
        customNav.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        actionBarTitle = (TextView) customNav.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(getString(R.string.vschool_faq));
    }

    private void loadData() {
        // A fresh empty map on each load, so showList sees no entries until onSuccess adds them.
        mAboutEntity = new LinkedHashMap<String, String>();
        Resources res = getResources();
        res.getStringArray(R.array.vsschool_titles);
        res.getStringArray(R.array.vschool_faq_content);
        mAboutList.setVisibility(View.GONE);
        initFAQListener();
    }

    private void initFAQListener() {
        showWaitingDialog();
        FAQServiceManager faqServiceManager = new FAQServiceManager(new OnRequestFinishedListener() {

            @Override
            public void onSuccess(final ResponseObject response) {
                mFAQItems = FAQServiceManager.parseVSchoolFAQRequests(response);
                // A null or empty parse result leaves the map empty and the views unchanged.
                if (mFAQItems != null && !mFAQItems.isEmpty()) {
                    for (FAQObject object : mFAQItems) {
                        mAboutEntity.put(object.getTitle(), object.getContent());
                    }

                    mAboutAdapter.updateData(mAboutEntity);
                    // -1 tells showList to keep the empty text's current wording; because the map
                    // now has entries, the list is shown anyway.
                    showList(true, -1);

                    // Opens the first question, so the expand listener records 0 as the previous
                    // group.
                    mAboutList.expandGroup(0);

                }

            }

            @Override
            public void onRequestFinished(String message) {
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int percent) {

            }

            @Override
            public void onNoInternetConnection() {
                // Nothing is added to the map before a failure, so showList shows the empty text
                // with the matching error message.
                showList(true, R.string.error_no_internet_connection);
            }

            @Override
            public void onInternetConnectionLost() {
                showList(true, R.string.error_internet_connection_lost);
            }

            @Override
            public void onFailed(ResponseObject response) {
                showList(true, R.string.error_connection_general);
            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }
        });
        faqServiceManager.GetVSchoolFAQ(questionCategoryId);
    }

    /**
     * show false hides both views. show true shows the list when the map has entries and the empty
     * text otherwise, and that text's wording changes only when messageRes is not -1.
     */
    private void showList(boolean show, int messageRes) {
        if (show) {
            if (mAboutEntity == null || mAboutEntity.isEmpty()) {
                if (messageRes != -1)
                    mEmptyTextView.setText(messageRes);
                mEmptyTextView.setVisibility(View.VISIBLE);
                mAboutList.setVisibility(View.GONE);
            } else {
                mAboutList.setVisibility(View.VISIBLE);
                mEmptyTextView.setVisibility(View.GONE);
            }
        } else {
            mEmptyTextView.setVisibility(View.GONE);
            mAboutList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
