/*
 * Lists notifications in a RecyclerView page by page, with pull-to-refresh and loading more on
 * scroll. onCreate builds the view model and wires the views and observers. It then requests the
 * first page of rowCount items at offset 0 and calls getUpdateNotificationsReadAll. Each page
 * arrives through the notificationItemsList LiveData and goes to setList, which creates or feeds
 * NotificationsAdapter using mWorkflowItemsList. The size of mWorkflowItemsList is sent as the
 * offset of the next page. Every response or failure clears the waiting dialog and the refresh
 * spinner.
 */
package sa.gov.dalvorix.tawasul.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.databinding.ActivityNotificationBinding
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel
import sa.gov.dalvorix.tawasul.model.notifications.NotificationItem
import sa.gov.dalvorix.tawasul.ui.adapter.NotificationsAdapter
import sa.gov.dalvorix.tawasul.util.EndlessScrollListenerRec
import sa.gov.dalvorix.tawasul.util.Utils

class NotificationActivity : ActionBarFragmentActivity(), NotificationsAdapter.NotificationsClickListeners {

    private var mViewModel: LookUpsViewModel? = null
    private var mBinding: ActivityNotificationBinding? = null
    private var mRequestsAdapter: NotificationsAdapter? = null
    private var endlessScrollListener: EndlessScrollListenerRec? = null
    private var manager: LinearLayoutManager? = null
    /**
     * This list is handed to the adapter, and its size is the offset for load-more requests and
     * the insert position in setList.
     */
    private var mWorkflowItemsList: ArrayList<NotificationItem> = ArrayList()
    private var actionBarTitle: TextView? = null
    /**
     * Page size used for every request, including the first page, load-more and refresh.
     */
    private var rowCount = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        mViewModel =
            ViewModelProviders.of(this).get(LookUpsViewModel::class.java)
        initView()
        subscribeToUI()
        showWaitingDialog()
        // The observers are attached before this call, so the first response is not missed.
        mViewModel!!.getNotifications(rowCount, 0)
        mViewModel!!.getUpdateNotificationsReadAll()
    }


    private fun initView() {
        mWorkflowItemsList = arrayListOf()

        manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The scroll listener needs the same manager that is set on the RecyclerView below.
        endlessScrollListener = object : EndlessScrollListenerRec(manager!!) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                //check if more workflow items need to be downloaded
                if (Utils.isNetworkAvailable(this@NotificationActivity)) {
                    showWaitingDialog()
                    // The offset is the current list size; for example, with 10 items held it asks
                    // for 5 more starting at 10.
                    mViewModel!!.getNotifications(rowCount, mWorkflowItemsList.size)
                } else {
                    Toast.makeText(
                        this@NotificationActivity,
                        R.string.error_no_internet_connection,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        mBinding!!.pullToRefresh.setOnRefreshListener {
            if (Utils.isNetworkAvailable(this)) {
                showWaitingDialog()
                // Clearing first makes the offset restart at 0, and setList then inserts the fresh
                // page at position 0.
                mWorkflowItemsList.clear()
                mViewModel!!.getNotifications(rowCount, 0)
            } else {
                Toast.makeText(this, R.string.error_no_internet_connection, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        //set scroll listener
        mBinding!!.rvNotifications.addOnScrollListener(endlessScrollListener!!)
        mBinding!!.rvNotifications.layoutManager = manager

    }

    override fun onCreateActionBarLayout(actionBarCustomView: View?) {

        //hide register icon
        actionBarCustomView!!.findViewById<View>(R.id.action_item_register).visibility = View.GONE

        //update action bar title
        actionBarTitle = actionBarCustomView.findViewById(R.id.actionbar_title)
        actionBarTitle!!.text = getString(R.string.notification_activity_title)
        //show back btn
        actionBarCustomView.findViewById<View>(R.id.ibBack).visibility = View.VISIBLE
        actionBarCustomView.findViewById<View>(R.id.ibBack).setOnClickListener { finish() }
    }

    override fun onItemClick(item: NotificationItem?) {

    }

    private fun subscribeToUI() {
        mViewModel!!.let { viewModel ->
            viewModel.failure.observe(this@NotificationActivity, Observer {
                // A failure only resets the loading indicators and shows a toast, so already
                // loaded items stay visible.
                dismissWaitingDialog()
                mBinding!!.pullToRefresh.isRefreshing = false
                Toast.makeText(this, R.string.error_connection_general, Toast.LENGTH_SHORT).show()
            })

            //fetch data
            viewModel.notificationItemsList.observe(this@NotificationActivity, Observer { resub ->
                if (resub == null) {
                    // A null response hides the list even when earlier pages are loaded.
                    mBinding!!.tvRequestListEmpty.visibility = View.VISIBLE
                    mBinding!!.rvNotifications.visibility = View.GONE
                    dismissWaitingDialog()
                } else if (resub.result.size > 0) {
                    setList(resub.result)
                    mBinding!!.tvRequestListEmpty.visibility = View.GONE
                    mBinding!!.rvNotifications.visibility = View.VISIBLE
                } else if (mWorkflowItemsList.isEmpty()) {
                    // An empty page shows the empty text and hides the list only when no earlier
                    // page is held; after the last page the loaded list stays.
                    mBinding!!.tvRequestListEmpty.visibility = View.VISIBLE
                    mBinding!!.rvNotifications.visibility = View.GONE
                }

                // This runs for all three outcomes, including an empty page with items already
                // held.
                mBinding!!.pullToRefresh.isRefreshing = false
                dismissWaitingDialog()
            })



            viewModel.updateNotificationsReadAllResponse.observe(this, Observer { response ->
            })

        }

    }


    private fun setList(result: List<NotificationItem>) {
        //get last position to set in setData method
        mBinding!!.pullToRefresh.isRefreshing = false
        // This is called once for each page that has at least one item.
        endlessScrollListener!!.resetState()
        var indexPos = 0
        val size = mWorkflowItemsList.size
        // On the first page the adapter is created over the shared list and the insert position
        // stays 0. Later pages use the held size; for example, 5 items already held gives position
        // 5.
        if (mRequestsAdapter == null) {
            mRequestsAdapter = NotificationsAdapter(mWorkflowItemsList, this, this)
        } else {
            indexPos = size
        }

        mRequestsAdapter!!.setData(result, indexPos)
        // The adapter is set again on every page, even when it is the same instance.
        mBinding!!.rvNotifications.adapter = mRequestsAdapter
    }
}
