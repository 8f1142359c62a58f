/*
 * Shows the consultation history for one request id. onCreateView looks up the list, empty-text
 * and progress views, takes the id from the field or from the fragment arguments, and then starts
 * a ConsultationServiceManager request. Each callback of the anonymous listener reports back
 * through showList. showList switches between the progress view, the empty message and the list,
 * depending on whether mRequestItems holds entries. findViews must set the view fields before
 * LoadData runs, because showList uses them.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.ConsultationItem;
import sa.gov.dalvorix.tawasul.servicelayer.ConsultationServiceManager;
import sa.gov.dalvorix.tawasul.ui.adapter.ConsultationAdapter;

public class ConsultationHistoryFragment extends Fragment {
    private TextView mEmptyTextView;
    private View mProgressView;
    private ListView lvConsultationItems;
    /**
     * The id sent with the history request. getInstance or setRequestId sets it, and onCreateView
     * fills it from the arguments when it is still null.
     */
    private String RequestId;
    private ArrayList<ConsultationItem> mRequestItems;
    private static final String ARG_REQUEST_ID = "request_id";

    /**
     * The id is also kept in the fragment arguments, so it is restored when the system recreates
     * the fragment.
     */
    public static ConsultationHistoryFragment getInstance(String requestId) {
        final ConsultationHistoryFragment fragment = new ConsultationHistoryFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_REQUEST_ID, requestId);
        fragment.setArguments(args);
        // The field is also set directly, so the id is there before any arguments are read.
        fragment.setRequestId(requestId);
        return fragment;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consultation_history, container, false);
        findViews(view);
        // After the system recreates the fragment the field starts as null, so the id is read back
        // from the arguments. A value already given through setRequestId takes priority over the
        // arguments.
        if (RequestId == null && getArguments() != null)
            RequestId = getArguments().getString(ARG_REQUEST_ID);
        // This runs after findViews because the request callbacks end in showList, which uses the
        // view fields.
        LoadData();
        return view;
    }

    private void findViews(View view) {
        lvConsultationItems = view.findViewById(R.id.lvConsultationItems);
        mEmptyTextView = view.findViewById(R.id.request_list_empty);
        mProgressView = view.findViewById(R.id.request_list_progress_lyt);
    }

    private void LoadData() {
        final ConsultationServiceManager fetchConsultationServiceManager = new ConsultationServiceManager(new OnRequestFinishedListener() {

            @Override
            public void onFailed(ResponseObject responseObject) {
                showList(R.string.error_connection_general);
            }

            @Override
            public void onNoInternetConnection() {
                showList(R.string.error_no_internet_connection);
            }

            @Override
            public void unAuthorized(RequestObject requestObject) {
            }

            @Override
            public void onProgressUpdated(int i) {
            }

            @Override
            public void onInternetConnectionLost() {
                showList(R.string.error_internet_connection_lost);
            }

            @Override
            public void onSuccess(ResponseObject response){
                // A null activity means the fragment is detached, so the views are left alone.
                if (getActivity() == null)
                    return;
                // The adapter is only built when there are items to bind, so an empty result never
                // replaces the list contents.
                if (mRequestItems != null && !mRequestItems.isEmpty()) {
                    initView();
                }
                // -1 tells showList there is no error string, so an empty result keeps whatever
                // text the empty view already shows.
                showList(-1);
            }

            @Override
            public void onRequestFinished(String message) {
            }
        });
        fetchConsultationServiceManager.GetRequestByCivilIdForTawasul(RequestId);
    }

    private void initView() {
        final ConsultationAdapter adapter = new ConsultationAdapter(getActivity(), mRequestItems);
        lvConsultationItems.setAdapter(adapter);
    }

    /**
     * errorText is a string resource id, or -1 for no message. For example, onNoInternetConnection
     * with no items shows the empty view with the no-internet text and hides the progress view and
     * the list. If items exist, the list is shown and the error text is not used.
     */
    private void showList(int errorText) {
        // While the fragment is not attached it stays in the loading state: progress visible,
        // message and list hidden.
        if (!isAdded()) {
            mProgressView.setVisibility(View.VISIBLE);
            mEmptyTextView.setVisibility(View.GONE);
            lvConsultationItems.setVisibility(View.GONE);
            return;
        }

        if (mRequestItems == null || mRequestItems.isEmpty()) {
            if (errorText != -1)
                mEmptyTextView.setText(errorText);
            mEmptyTextView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            lvConsultationItems.setVisibility(View.GONE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.GONE);
            lvConsultationItems.setVisibility(View.VISIBLE);
        }
    }

}
