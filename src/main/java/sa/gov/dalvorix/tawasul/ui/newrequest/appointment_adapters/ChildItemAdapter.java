/*
 * Lists a set of visit time slots, each showing its start hour and styled by whether its status is
 * the string "1". Only slots with status "1" reach the click callback, which ParentItemAdapter
 * supplies when it builds one of these adapters for each day row.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest.appointment_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.appointment.VisitDurationForDebt;

public class ChildItemAdapter extends RecyclerView.Adapter<ChildItemAdapter.ChildViewHolder> {

    /**
     * Held by reference and read on every bind, so changes to the caller's list appear after a
     * notify call.
     */
    private List<VisitDurationForDebt> ChildItemList;
    Context mContext;
    onChildItemClickListener monChildItemClickListener;

    /**
     * Package-private, so only code in this package can create it.
     */
    ChildItemAdapter(List<VisitDurationForDebt> childItemList, Context context, onChildItemClickListener onChildItemClickListener) {
        this.ChildItemList = childItemList;
        mContext = context;
        monChildItemClickListener = onChildItemClickListener;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.child_item,
                parent,
                false);

        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        // Only getFromHour is displayed; the status affects styling and clicks.
        VisitDurationForDebt childItem = ChildItemList.get(position);
        holder.ChildItemTitle.setText(childItem.getFromHour());
        // The comparison is on the string "1", so any other value, for example "0" or "2", falls
        // to the gray branch.
        if (childItem.getStatus().equals("1")) {
            //the item of list is available
            holder.mainLayout.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
                    R.drawable.child_item_available_background, mContext.getTheme()));
            holder.ChildItemTitle.setTextColor(mContext.getResources().getColor(R.color.white_text_color, mContext.getTheme()));

        } else {
            //the item of list is not available
            holder.mainLayout.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
                    R.drawable.child_item_background, mContext.getTheme()));
            holder.ChildItemTitle.setTextColor(mContext.getResources().getColor(R.color.appointment_gray_text_color, mContext.getTheme()));

        }
        // The tag carries the item bound now, so after a recycled holder is rebound, a click
        // reports the new item rather than the one from an earlier position.
        holder.itemView.setTag(ChildItemList.get(position));
        // set a listener on every item in the child recyclerview
        holder.itemView.setOnClickListener(view -> {
            // With no listener set, clicks do nothing.
            if (view.getTag() != null && monChildItemClickListener != null) {
                VisitDurationForDebt clickedChild = (VisitDurationForDebt) view.getTag();
                // Checking the status again makes unavailable slots ignore taps, even though they
                // still get a click listener.
                if (clickedChild.getStatus().equals("1"))
                    monChildItemClickListener.onItemClick(clickedChild);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ChildItemList.size();
    }

    /**
     * Called only for slots whose status is "1".
     */
    public interface onChildItemClickListener {
        void onItemClick(VisitDurationForDebt childItem);
    }

    // This class is to initialize the Views present
    // in the child RecyclerView
    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView ChildItemTitle;
        LinearLayout mainLayout;

        /**
         * Looks up both views once per holder, so binding does not repeat findViewById.
         */
        ChildViewHolder(View itemView) {
            super(itemView);
            ChildItemTitle = itemView.findViewById(R.id.child_item_title);
            mainLayout = itemView.findViewById(R.id.lin_child_layout);
        }
    }
}
