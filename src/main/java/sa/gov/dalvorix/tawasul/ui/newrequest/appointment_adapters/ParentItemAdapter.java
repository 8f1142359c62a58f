package sa.gov.dalvorix.tawasul.ui.newrequest.appointment_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.appointment.Result;
import sa.gov.dalvorix.tawasul.model.appointment.VisitDurationForDebt;

/**
 * One row per day, each holding a nested horizontal list of time slots; child clicks are passed up
 * through this adapter to the screen's listener.
 */
public class ParentItemAdapter extends RecyclerView.Adapter<ParentItemAdapter.ParentViewHolder> implements ChildItemAdapter.onChildItemClickListener {
    private List<Result> itemList;
    /**
     * One pool is shared by every child list, so slot views from one day can be reused by another
     * day's row.
     */
    private RecyclerView.RecycledViewPool viewPool
            = new RecyclerView.RecycledViewPool();
    Context mContext;
    private onAppointmentItemClickListener monAppointmentItemClickListener;

    public ParentItemAdapter(List<Result> itemList, Context mContext, onAppointmentItemClickListener onAppointmentItemClickListener) {
        this.itemList = itemList;
        this.mContext = mContext;
        monAppointmentItemClickListener = onAppointmentItemClickListener;
    }

    public interface onAppointmentItemClickListener {
        void onItemClick(VisitDurationForDebt durationForDebt);
    }

    @Override
    public void onItemClick(VisitDurationForDebt childItem) {
        // The outer listener has no null check, so a null listener here throws on the first
        // available-slot click.
        monAppointmentItemClickListener.onItemClick(childItem);
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parent_item, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int pPosition) {
        // Create an instance ParentItem for
        // given position
        Result result = itemList.get(pPosition);
        // For the created instance, get the title
        // and set it as the text for the title TextView
        holder.ParentItemTitle.setText(result.getArabicDayName());
        holder.ParentItemDate.setText(result.getVisitDate());
        holder.itemView.setTag(result);
        // Create a layout manager to assign a layout
        // to the RecyclerView.
        // Here we have assigned the layout as LinearLayout
        // with reversed horizontal orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.ChildRecyclerView.getContext(), RecyclerView.HORIZONTAL, true);
        // since this is nested layout, so to define how many child items should be prefetched when the child RecyclerView is nested inside the parent RecyclerView, we use the following method
        layoutManager.setInitialPrefetchItemCount(result.getVisitDurationForDebt().size());
        // Create an instance of the ChildItemAdapter
        // and pass the context and arraylist created
        ChildItemAdapter childItemAdapter = new ChildItemAdapter(result.getVisitDurationForDebt(), mContext, this);
        // Set the layoutManager and adapter to the
        // RecyclerView
        holder.ChildRecyclerView.setLayoutManager(layoutManager);
        // A new layout manager and adapter are set on every bind, so a recycled row never shows
        // the previous day's slots.
        holder.ChildRecyclerView.setAdapter(childItemAdapter);
        // Every child list must get this same pool for slot views to be shared across rows.
        holder.ChildRecyclerView.setRecycledViewPool(viewPool);
        // Resets a recycled row to its first slot so it doesn't keep the scroll offset of the day
        // it showed before.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public int getItemCount() {
        // this method is used to get the size of the
        // list passed to this Parent Item
        // Adapter class
        return itemList.size();
    }

    // This class is to initialize the Views present
    // inside the ParentItemAdapter
    static class ParentViewHolder extends RecyclerView.ViewHolder {

        // Create variables for the Views inside the class
        TextView ParentItemTitle, ParentItemDate;
        RecyclerView ChildRecyclerView;

        ParentViewHolder(final View itemView) {
            super(itemView);
            ParentItemTitle = itemView.findViewById(R.id.parent_item_title);
            ParentItemDate = itemView.findViewById(R.id.parent_item_date);
            ChildRecyclerView
                    = itemView
                    .findViewById(R.id.child_recyclerview);
        }
    }
}
