/*
 * Shows the user's personal visits in a list loaded through LookUpsViewModel. onCreateView binds
 * the views, sets the row click listener, observes the view model's LiveData and then calls
 * getPersonalVisitList(0,1). The observer copies successful results into mRequestItems, which the
 * adapter shares, then calls initView and showList to switch between the progress view, empty
 * message and list. Tapping a row opens PersonalVisitCardActivity with that row's ticket id.
 */
package sa.gov.dalvorix.tawasul.ui.personalvisit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.personalvisitlist.GetPersonalVisitListResult;

public class MyPersonalVisitFragment extends Fragment {

    private LookUpsViewModel mViewModel;
    private ListView mRequestItemsListView;
    /**
     * The adapter holds this same list, so the observer refills it in place instead of replacing
     * it, and notifyDataSetChanged is enough to refresh the rows.
     */
    private ArrayList<GetPersonalVisitListResult> mRequestItems = new ArrayList<>();
    private PersonalVisitAdapter mRequestsAdapter;
    private TextView mEmptyTextView;
    private View mProgressView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_personal_visits, container, false);
        mRequestItemsListView = root.findViewById(R.id.lvRequests);
        mEmptyTextView = root.findViewById(R.id.request_list_empty);
        mProgressView = root.findViewById(R.id.request_list_progress_lyt);
        initListener();

        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);

        subscribeToUI();
        mViewModel.getPersonalVisitList(0,1);
        return root;
    }


    private void subscribeToUI() {
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        mViewModel.getPersonalVisitList().observe(getViewLifecycleOwner(), items -> {
            // Only the code "S2000" counts as success. If items were loaded earlier they stay
            // visible, because showList checks mRequestItems rather than the message.
            if (items == null || items.getCode() == null || !items.getCode().equals("S2000")) {
                showList(R.string.error_connection_general);
            } else {

                // A null or empty result does not clear earlier items, so the no_data text appears
                // only when nothing was loaded before.
                if (items.getResult()!=null && items.getResult().size() > 0) {
                    mRequestItems.clear();
                    mRequestItems.addAll(items.getResult());
                    initView();
                    showList(-1);

                } else showList(R.string.no_data);
            }
        });
    }

    private void initView() {
        // An attached adapter means the footer and adapter were already set up on an earlier load,
        // so only a refresh is needed and the footer is not added twice.
        if (mRequestItemsListView.getAdapter() != null) {
            mRequestsAdapter.notifyDataSetChanged();
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View footerView = layoutInflater.inflate(R.layout.list_view_footer, null, false);
        // The footer is added before setAdapter, so it sits after the last item.
        mRequestItemsListView.addFooterView(footerView);
        mRequestsAdapter = new PersonalVisitAdapter(getActivity(), mRequestItems);
        mRequestItemsListView.setAdapter(mRequestsAdapter);
    }

    private void initListener() {
        mRequestItemsListView.setOnItemClickListener((parent, view, position, id) -> {
            // The footer takes the position just past the items. With 3 items it is position 3,
            // which equals getCount(), so footer clicks are ignored.
            if (position >= mRequestsAdapter.getCount()) {
                return;
            }
            GetPersonalVisitListResult item = mRequestsAdapter.getItem(position);
            Intent intent = new Intent(TawasulApp.getAppContext(), PersonalVisitCardActivity.class);
            intent.putExtra("TicketId", item.getTicketId());
            startActivity(intent);
        });
    }

    /**
     * Changes the visibility state of the progress view, the empty message and the requests list.
     **/
    private void showList(int msgId) {
        // While the fragment is not added, the progress view is shown instead.
        if (isAdded()) {
            if (mRequestItems == null || mRequestItems.isEmpty()) {
                // -1 leaves the empty text as it is.
                if (msgId != -1) {
                    mEmptyTextView.setText(msgId);
                }
                mEmptyTextView.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.GONE);
                mRequestItemsListView.setVisibility(View.GONE);
            } else {
                mEmptyTextView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.GONE);
                mRequestItemsListView.setVisibility(View.VISIBLE);
            }
        } else {
            mProgressView.setVisibility(View.VISIBLE);
            mEmptyTextView.setVisibility(View.GONE);
            mRequestItemsListView.setVisibility(View.GONE);
        }
    }

}
