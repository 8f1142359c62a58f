/*
 * Shows the signed-in user's requests in a vertical list, with a horizontal row of categories
 * above it; tapping a category reloads the list using that category's status id, while the first
 * load and every refresh use the id "0". Categories arrive through LookUpsViewModel's LiveData,
 * which is observed for the life of the view, and request items arrive through
 * MyRequestServiceManager callbacks that rebuild the adapter and switch views in showList. Tapping
 * a request opens TicketWorkflowActivity through a result launcher, and a RESULT_OK answer
 * carrying Refresh_Data=true reloads both categories and requests.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.model.RequestItem;
import sa.gov.dalvorix.tawasul.model.TawasulRequestStatus;
import sa.gov.dalvorix.tawasul.model.lookmodels.categories.CategoryEntity;
import sa.gov.dalvorix.tawasul.servicelayer.MyRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.adapter.CategoryRecyclerViewAdapter;
import sa.gov.dalvorix.tawasul.ui.adapter.MyRequestRecyclerViewAdapter;
import sa.gov.dalvorix.tawasul.ui.view.TawasulProgressDialog;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * Implements both adapter click interfaces, so the adapters built in initView and initCategories
 * call straight back into this fragment.
 */
public class MyRequestsFragment extends Fragment implements MyRequestRecyclerViewAdapter.ClickListeners,CategoryRecyclerViewAdapter.ICategoryClickListeners {

    /**
     * Both managers are recreated every time their adapter is rebuilt.
     */
    LinearLayoutManager layoutManager,layoutManagerCategory;
    /**
     * Replaced as a whole by each successful load; it becomes null when parsing returns null, and
     * showList treats that as the empty or error state.
     */
    private ArrayList<RequestItem> mRequestItems = new ArrayList<>();
    /**
     * Replaced by each non-empty category emission; it is the same list object the category
     * adapter displays.
     */
    private ArrayList<CategoryEntity> mCategories = new ArrayList<>();

    private View mProgressView = null;
    private RecyclerView mRequestItemsListView , mRecyclerViewCategories;
    private TextView mEmptyTextView = null;
    private TawasulProgressDialog mProgressDialog;
    private LookUpsViewModel mViewModel;

    @Override
    public void onCategoryClick(@Nullable CategoryEntity categoryEntity) {
        // The dialog opened here is closed by onRequestFinished of the load started on the next
        // line.
        showWaitingDialog();
        // The category's status id is sent to the service as a string filter.
        LoadData(categoryEntity.getStatusId().toString());
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it is created. Only RESULT_OK with non-null data and Refresh_Data=true
     * triggers a reload; any other result leaves the list as it is.
     */
    ActivityResultLauncher<Intent> returnActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if(data == null){
                        return;
                    }
                    boolean refreshData = data.getBooleanExtra("Refresh_Data", false);

                    if (refreshData)
                    {
                        refreshData();
                    }

                }
            });
    /**
     * The order matters: views are assigned before initListener starts a load whose callbacks
     * touch them, and subscribeToUI runs before getCategories so the result is observed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_requests, container, false);
        mRequestItemsListView = (RecyclerView) view.findViewById(R.id.rvRequests);
        mRecyclerViewCategories = view.findViewById(R.id.rvCategory);
        mEmptyTextView = (TextView) view.findViewById(R.id.request_list_empty);
        mProgressView = view.findViewById(R.id.request_list_progress_lyt);
        mProgressDialog = new TawasulProgressDialog(getContext());
        Utils.addFloatingMenu(view, this);
        // Starts the first request load with the id "0".
        initListener();
        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        subscribeToUI();
        // Only triggers the fetch; the categories arrive later through the observer set up in
        // subscribeToUI.
        mViewModel.getCategories();

        return view;
    }

    private void subscribeToUI() {
        // Bound to the view lifecycle, so emissions stop after the view is destroyed. A null or
        // empty result is ignored, which keeps the previous category row.
        mViewModel.getCategoriesList().observe(getViewLifecycleOwner(), categoriesEntityGetCategoriesResult -> {
            if ((categoriesEntityGetCategoriesResult != null) && (categoriesEntityGetCategoriesResult.getResult().size() > 0)) {
                int x = 0;
                mCategories = categoriesEntityGetCategoriesResult.getResult();
                for (CategoryEntity i : mCategories) {
                    // The sum includes the first entry's own count. For counts [2, 3, 5], x
                    // becomes 10, and the first entry is then set to 10.
                    x +=i.getCategoryCount();
                }

               // The first category holds the total count of all categories
               if(mCategories.size() > 0) mCategories.get(0).setCategoryCount(x);

                // Rebuilds the category adapter on every accepted emission.
                initCategories();
            }
        });

    }

    private void initView() {

        // A new adapter wraps the current mRequestItems on every successful load instead of
        // updating the old adapter.
        MyRequestRecyclerViewAdapter mAdapter = new MyRequestRecyclerViewAdapter(mRequestItems, requireContext(), this);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRequestItemsListView.setLayoutManager(layoutManager);
        mRequestItemsListView.setAdapter(mAdapter);
    }

    private void initCategories() {

        CategoryRecyclerViewAdapter mAdapterItems = new CategoryRecyclerViewAdapter(mCategories, requireContext(), this);
        layoutManagerCategory =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // initCategories runs on every emission; without this check a new 10-pixel offset
        // decoration would be stacked each time.
        if (mRecyclerViewCategories.getItemDecorationCount() == 0)
        mRecyclerViewCategories.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Raw pixels, not density-independent units.
                outRect.left = 10;
            }
        });

        mRecyclerViewCategories.setLayoutManager(layoutManagerCategory);
        // Reverses item order along the horizontal row.
        layoutManagerCategory.setReverseLayout(true);

        mRecyclerViewCategories.setAdapter(mAdapterItems);
    }

    private void initListener() {
        LoadData("0");
    }


    /**
     * Each call makes a new manager and listener, and earlier calls are not cancelled. If two
     * loads overlap, whichever onSuccess runs last decides mRequestItems.
     */
    private void LoadData(String id) {
        MyRequestServiceManager manager = new MyRequestServiceManager(new OnRequestFinishedListener() {
            @Override
            public void onSuccess(ResponseObject responseObject) {
                // A response that arrives after the fragment has detached is dropped. The other
                // callbacks rely on the isAdded check in showList instead.
                if (getActivity() == null)
                    return;

                mRequestItems = MyRequestServiceManager.parseAllRequests(responseObject);

                if (mRequestItems != null) {
                    initView();
                }
                // -1 means there is no error text to set.
                showList(-1);
            }

            @Override
            public void onFailed(ResponseObject responseObject) {
                // mRequestItems is left unchanged here, so if an earlier load succeeded, showList
                // shows the old list again and the error text never appears.
                showList(R.string.error_connection_general);
            }

            @Override
            public void onRequestFinished(String otp) {
                // Closes the dialog opened by showWaitingDialog.
                dismissWaitingDialog();
            }

            @Override
            public void onProgressUpdated(int percent) {

            }

            @Override
            public void onNoInternetConnection() {
                showList(R.string.error_no_internet_connection);
            }

            @Override
            public void onInternetConnectionLost() {
                showList(R.string.error_internet_connection_lost);
            }

            @Override
            public void unAuthorized(RequestObject req) {

            }
        });

        manager.GetRequestByCivilIdForTawasul(id);
    }

    /**
     * errorMessage is a string resource id, or -1 for none.
     */
    private void showList(int errorMessage) {
        if (isAdded()) { //Fragment is attached to its parent activity
            // Need to show results or empty
            if (mRequestItems == null) {
                // With -1 the empty view keeps the text it already has, whether from the layout or
                // an earlier error.
                if (errorMessage != -1) {  // An error message was given
                    mEmptyTextView.setText(errorMessage);
                }
                mEmptyTextView.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.GONE);
                mRequestItemsListView.setVisibility(View.GONE);
                // The category row is hidden together with the list whenever there are no items.
                mRecyclerViewCategories.setVisibility(View.GONE);
            } else {
                mEmptyTextView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.GONE);
                mRequestItemsListView.setVisibility(View.VISIBLE);
                mRecyclerViewCategories.setVisibility(View.VISIBLE);
            }
        } else {
            // Still not attached to parent activity
            mProgressView.setVisibility(View.VISIBLE);
            mEmptyTextView.setVisibility(View.GONE);
            mRequestItemsListView.setVisibility(View.GONE);
            mRecyclerViewCategories.setVisibility(View.GONE);
        }
    }

    /**
     * Public and also called from the result launcher. It refetches categories, so the observer
     * rebuilds the row, and reloads requests with "0", which drops any category filter that was
     * selected.
     */
    public void refreshData() {
        showWaitingDialog();
        mViewModel.getCategories();
        LoadData("0");
    }

    @Override
    public void onItemClick(@Nullable RequestItem requestItem) {
        // Built with the application context and launched through returnActivityResultLauncher, so
        // its result reaches the refresh check above.
        Intent intent = new Intent(TawasulApp.getAppContext(), TicketWorkflowActivity.class);
        intent.putExtra("TicketId", requestItem.getTawasoulId());
        intent.putExtra("RequestItem_parcel", requestItem);
        // A null sector maps to EDUCATION with the item's GE type. HIGHER_EDUCATION with
        // INTERVIEW_WITH_MINISTER is remapped to EDUCATION with the GE INTERVIEW_WITH_MINISTER
        // type. Any other HIGHER_EDUCATION type keeps that sector and its HE type. Every other
        // sector maps to EDUCATION with the GE type.
        if(requestItem.getSectorType() != null){
            if(requestItem.getSectorType() == CommunicationSectorType.HIGHER_EDUCATION) {
                if(requestItem.getHeRequestMainType() == CommunicationType.CommunicationTypeHiEducation.INTERVIEW_WITH_MINISTER) {
                    intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                    intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER);
                }else{
                    intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.HIGHER_EDUCATION);
                    intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", requestItem.getHeRequestMainType());
                }
            }else{
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", requestItem.getGERequestMainType());
            }
        }else{
            intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
            intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", requestItem.getGERequestMainType());
        }

        intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_id", requestItem.getTawasoulId());
        intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_status", requestItem.getStatus());
        intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_status_id", requestItem.getStatusID());
        intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_IsEvaluated", requestItem.isUserEvaluation());
        // The objection and edit permissions are computed here from the item's status and passed
        // as booleans.
        intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_objection_allowed", TawasulRequestStatus.isObjectionAllowed(requestItem.getMyRequestStatus()));
        intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_request_edit_allwoed", TawasulRequestStatus.isEditAllowed(requestItem.getMyRequestStatus()));
        intent.putExtra("sa.gov.dalvorix.tawasul.ui.ShowAttachment", requestItem.isRequestTransactionShowAttachment());

        intent.putExtra("Request_Code_Tag", 99);
        returnActivityResultLauncher.launch(intent);

    }

    @Override
    public void onAppointmentClick(@Nullable String TicketId) {
        // Started with plain startActivity, so closing the appointment screen never triggers a
        // refresh.
        Intent intent = new Intent(TawasulApp.getAppContext(), AppointmentTicketActivity.class);
        intent.putExtra("TicketId", TicketId);
        startActivity(intent);
    }

    /**
     * Any exception from dismiss is swallowed, so a failure leaves no trace and does not crash.
     */
    protected void dismissWaitingDialog(){
        try {
            mProgressDialog.dismiss();
        }catch (Exception ex){}
    }
    protected void showWaitingDialog(){

        // Exceptions from show are swallowed in the same way, so the dialog may silently not
        // appear.
        try {
            mProgressDialog.show();
        }catch (Exception ex){}
    }
}
