/*
 * Shows the appointment slots for one department and stage, and returns the slot the user taps to
 * the screen that started it. onCreate reads the department id, stage id and request code from the
 * intent, asks LookUpsViewModel to load the slots, and registers an observer on its appointment
 * list. The observer refills resultList and attaches the adapter to the RecyclerView. A tap
 * arrives through onItemClick, which puts the slot into a result intent with RESULT_OK and
 * finishes.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.appointment.Result;
import sa.gov.dalvorix.tawasul.model.appointment.VisitDurationForDebt;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.appointment_adapters.ParentItemAdapter;

public class ActivityBookAppointment extends ActionBarFragmentActivity implements ParentItemAdapter.onAppointmentItemClickListener {
    private LookUpsViewModel mViewModel;
    RecyclerView ParentRecyclerViewItem;
    LinearLayoutManager layoutManager;
    ParentItemAdapter parentItemAdapter;
    TextView actionBarTitle;
    /**
     * Read from the "Id" extra and 0 when that extra is absent; it is sent to the view model as a
     * string, so 0 becomes "0".
     */
    private int deptId;
    private String stageId;
    List<Result> resultList = new ArrayList<>();
    public static final String REQUEST_CODE_TAG = "TAG_Request";
    /**
     * Sent back unchanged in the result under REQUEST_CODE_TAG; stays -1 when the caller passes
     * none.
     */
    int requestCode = -1;


    @Override
    protected void onCreateActionBarLayout(final View actionBarView) {
        actionBarView.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        actionBarTitle = actionBarView.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(R.string.appointment_book_screen);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);
        Intent intent = getIntent();
        if (intent != null) {
            deptId = intent.getIntExtra("Id", 0);
            stageId = intent.getStringExtra("StageId");
            requestCode = intent.getIntExtra(REQUEST_CODE_TAG, -1);
        }

        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);
        mViewModel.setVisitDurationForDebtMasterDetails(String.valueOf(deptId),
                stageId);
        // The observer uses ParentRecyclerViewItem, layoutManager and parentItemAdapter, which are
        // only assigned below. This works because a lifecycle-bound observer receives values only
        // once the activity is started, which is after onCreate returns.
        subscribeToUI();

        ParentRecyclerViewItem = findViewById(R.id.parent_recyclerview);
        // The third argument, true, reverses the layout so that item 0 is drawn at the bottom; see
        // the reversal in subscribeToUI.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        parentItemAdapter = new ParentItemAdapter(resultList, getApplicationContext(), this);
    }

    private void subscribeToUI() {
        mViewModel.appointmentList().observe(this, getVisitDurationForDebtMasterDetailsResult -> {
            if (getVisitDurationForDebtMasterDetailsResult != null) {
                // Only a response whose code is "S2000" updates the list; a null response or any
                // other code leaves the screen as it is.
                if (getVisitDurationForDebtMasterDetailsResult.getCode() != null && getVisitDurationForDebtMasterDetailsResult.getCode().equals("S2000")) {
                    // resultList is the same list object passed to ParentItemAdapter in onCreate,
                    // so it is refilled in place rather than replaced.
                    resultList.clear();
                    resultList.addAll(getVisitDurationForDebtMasterDetailsResult.getResult());

                    if (resultList.size() == 0){
                        noDataAndClose();
                    }

                    // Together with the reversed layout this keeps the server order from top to
                    // bottom: [A, B, C] becomes [C, B, A], and since index 0 is drawn at the
                    // bottom, A shows at the top.
                    Collections.reverse(resultList);
                    ParentRecyclerViewItem.setLayoutManager(layoutManager);
                    ParentRecyclerViewItem.setAdapter(parentItemAdapter);
                    parentItemAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onItemClick(VisitDurationForDebt visitDurationForDebt) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("VisitSerial", visitDurationForDebt.getVisitSerial());
        bundle.putString("VisitDetailsTicketSerial", visitDurationForDebt.getVisitDetailsTicketSerial());
        // Joins the slot's day name, day number, month name, year and start hour with " , ", and
        // puts an Arabic label before the hour.
        bundle.putString("VisitDate", visitDurationForDebt.getArabicDayName() + " , " + visitDurationForDebt.getDayNumber() + " , " + visitDurationForDebt.getMonthName() + " , " + visitDurationForDebt.getYearNumber() + " , " + "الساعة: " + visitDurationForDebt.getFromHour());

        bundle.putInt(REQUEST_CODE_TAG, requestCode);

        intent.putExtras(bundle);
        // These bundle keys, plus REQUEST_CODE_TAG, are what a caller reads from the result
        // intent.
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Runs when the lookup succeeds but returns no slots: shows a long toast, then closes the
     * activity.
     */
    private void noDataAndClose() {
        Toast.makeText(this, getString(R.string.appointment_no_appointment_avilable), Toast.LENGTH_LONG).show();
        finish();
    }
}
