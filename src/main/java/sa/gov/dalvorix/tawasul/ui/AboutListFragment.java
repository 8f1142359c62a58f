/*
 * Shows an expandable list of title and content pairs in one of two modes: static entries from the
 * titles and contents string arrays, or questions loaded from the FAQ web service. The mode flag
 * is set through setIsFAQ, saved in onSaveInstanceState and restored in onCreateView. onCreateView
 * builds the adapter and an expand listener that keeps one group open. onViewCreated then calls
 * loadData, which either fills the shared ordered map at once or starts the FAQ request. That
 * request's callbacks fill the same map, refresh the adapter and switch between the list and the
 * empty-state text.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.FAQObject;
import sa.gov.dalvorix.tawasul.servicelayer.FAQServiceManager;
import sa.gov.dalvorix.tawasul.ui.adapter.AboutListAdapter;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * This class is responsible for displaying the About List
 */
public class AboutListFragment extends AbstractFragment {

    /**
     * Ordered map from group title to its content. Insertion order is display order, and a
     * repeated title replaces the earlier content in place.
     */
    private LinkedHashMap<String, String> mAboutEntity;
    private ExpandableListView mAboutList;
    private TextView mEmptyTextView;
    private AboutListAdapter mAboutAdapter;
    private boolean mIsFaq = false;
    private ArrayList<FAQObject> mFAQItems;
    private static final String KEY_IS_FAQ = "is_faq";

    /**
     * Call before the view is created, because onCreateView and loadData read the flag only at
     * that point.
     */
    public void setIsFAQ(boolean isFAQ) {
        this.mIsFaq = isFAQ;

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_FAQ, mIsFaq);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Restoring here keeps the mode across recreation, where a new instance would otherwise
        // start with false.
        if (savedInstanceState != null)
            mIsFaq = savedInstanceState.getBoolean(KEY_IS_FAQ, mIsFaq);

        // Instantiate a new "row" view.
        View newView = inflater.inflate(R.layout.fragment_about, container, false);


        Utils.addFloatingMenu(newView, this);

        mEmptyTextView = newView.findViewById(R.id.tv_expand_list_empty);
        mAboutList = (ExpandableListView) newView.findViewById(R.id.faq_expand_list);
        if (mIsFaq) {
            // The adapter is built before loadData runs, so on first creation it receives a null
            // map and gets real data only through updateData.
            mAboutAdapter = new AboutListAdapter(getActivity(), mAboutEntity, true);
        } else
            mAboutAdapter = new AboutListAdapter(getActivity(), mAboutEntity);

        mAboutList.setAdapter(mAboutAdapter);
        mAboutList.setChildDivider(ResourcesCompat.getDrawable(getResources(), android.R.color.white, requireContext().getTheme()));


        // keep only one group expanded at a time
        mAboutList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at -1 so no real group matches it on the first expansion. For example,
            // opening group 2 and then group 5 collapses 2 and scrolls to 5.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    mAboutList.collapseGroup(previousGroup);
                previousGroup = groupPosition;
                mAboutList.setSelection(groupPosition);
            }
        });


        return newView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    private void loadData() {
        mAboutEntity = new LinkedHashMap<String, String>();

        // Prepare the list for about: categories and questions
        final Resources resources = getResources();
        final String[] titles = resources.getStringArray(R.array.titles);
        final String[] contents = resources.getStringArray(R.array.contents);

        if (mIsFaq) {
            // The list stays hidden until the FAQ reply arrives and showList reveals it.
            mAboutList.setVisibility(View.GONE);
            initFAQListener();
        } else {
            final String[] mTitles = resources.getStringArray(R.array.titles);
            final String[] mContents = resources.getStringArray(R.array.contents);

            // Titles and contents are paired by index, so the contents array must be at least as
            // long as titles.
            for (int i = 0; i < mTitles.length; i++) {
                mAboutEntity.put(mTitles[i], mContents[i]);
            }
            mAboutAdapter.updateData(mAboutEntity);
            mAboutList.setVisibility(View.VISIBLE);
            mAboutList.expandGroup(0);
        }

    }

    private void initFAQListener() {
        // Paired with dismissWaitingDialog in onRequestFinished, which keeps the dialog counter in
        // AbstractFragment balanced.
        showWaitingDialog();

        final FAQServiceManager faqServiceManager = new FAQServiceManager(new OnRequestFinishedListener() {

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }


            @Override
            public void onSuccess(ResponseObject responseObject) {

                AboutListFragment.this.mFAQItems = FAQServiceManager.parseAllRequests(responseObject);
                // A null or empty result leaves the map and the views unchanged.
                if (AboutListFragment.this.mFAQItems != null && !AboutListFragment.this.mFAQItems.isEmpty()) {

                    for (FAQObject faqObject : mFAQItems) {
                        mAboutEntity.put(faqObject.getTitle(), faqObject.getContent());
                    }
                    mAboutAdapter.updateData(mAboutEntity);
                    // Passing -1 tells showList to keep the current empty text. With a filled map,
                    // the list is shown instead.
                    showList(-1);
                    mAboutList.expandGroup(0);
                }
            }


            @Override
            public void onRequestFinished(String requestType) {
                dismissWaitingDialog();
            }

            @Override
            public void onNoInternetConnection() {
                // Each failure callback passes a message id. While the map is still empty, that
                // message replaces the list.
                showList(R.string.error_no_internet_connection);
            }

            @Override
            public void onInternetConnectionLost() {
                showList(R.string.error_internet_connection_lost);
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                showList(R.string.error_connection_general);
            }

            @Override
            public void onProgressUpdated(int progress) {

            }
        });
        faqServiceManager.GetFAQ();
    }

    /**
     * Shows the list when the map has entries, otherwise the empty-state text. The message is set
     * first unless emptyStringID is -1.
     */
    private void showList(int emptyStringID) {
        if (mAboutEntity == null || mAboutEntity.isEmpty()) {
            if (emptyStringID != -1)
                mEmptyTextView.setText(emptyStringID);
            mEmptyTextView.setVisibility(View.VISIBLE);
            mAboutList.setVisibility(View.GONE);
        } else {
            mAboutList.setVisibility(View.VISIBLE);
            mEmptyTextView.setVisibility(View.GONE);
        }

    }
}
