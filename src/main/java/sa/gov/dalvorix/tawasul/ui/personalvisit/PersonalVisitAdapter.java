/*
 * Feeds a list view with personal-visit records from one replaceable ArrayList, building one row
 * per record. getView inflates the row layout only when no recycled view is offered and caches the
 * row's child views in a ViewHolder stored as the view's tag. It then fills the text fields from
 * getItem and passes the status text and icon to setListItemIcon. setRequestList swaps the list
 * and calls notifyDataSetChanged, so the list view asks getCount and getView again.
 */
package sa.gov.dalvorix.tawasul.ui.personalvisit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.personalvisitlist.GetPersonalVisitListResult;

public class PersonalVisitAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Holds a reference to the caller's list, so changes made through that list show up here. A
     * null list is allowed and reads as empty.
     */
    private ArrayList<GetPersonalVisitListResult> mRequestList;

    public PersonalVisitAdapter(Context context, ArrayList<GetPersonalVisitListResult> mRequestList){
        this.mContext = context;
        this.mRequestList = mRequestList;
    }

    public void setRequestList(ArrayList<GetPersonalVisitListResult> mRequestList) {
        this.mRequestList = mRequestList;
        notifyDataSetChanged();
    }

    public ArrayList<GetPersonalVisitListResult> getRequestList() {
        return mRequestList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never asks getView for a row.
        return (mRequestList == null ? 0 : mRequestList.size());
    }

    @Override
    public GetPersonalVisitListResult getItem(int position) {
        // Returns null for a null or empty list, or for a position at or past getCount.
        if (mRequestList != null && mRequestList.size() > 0 && (position< getCount()))
            return mRequestList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder as tag, so the findViewById lookups run
        // once per inflated row, not on every bind.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the row root's layout parameters are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.personal_visit_list_item, null);

            holder = new ViewHolder();
            holder.textViewItemNumber = (TextView) convertView.findViewById(R.id.request_item_number_value);
            holder.textViewItemSender = (TextView) convertView.findViewById(R.id.request_item_sender_user_value);
            holder.textViewItemDate = (TextView) convertView.findViewById(R.id.request_item_icon_date);
            holder.textViewStatus = (TextView) convertView.findViewById(R.id.request_item_status_value);
            holder.textViewIconText = (TextView) convertView.findViewById(R.id.request_item_icon_text);
            holder.imgSectorIcon = (ImageView) convertView.findViewById(R.id.request_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each getItem call re-reads the same record at this position, and each field goes through
        // String.valueOf before display.
        holder.textViewItemSender.setText(String.valueOf(getItem(position).getDepartmentName()));
        holder.textViewItemDate.setText(String.valueOf(getItem(position).getVisitorDate()));
        holder.textViewItemNumber.setText(String.valueOf(getItem(position).getTicketId()));
        holder.textViewStatus.setText(String.valueOf(getItem(position).getDepartmentSubName()));
        setListItemIcon(position,holder);
        return convertView;
    }

    /**
     * The status text is always set, but the icon changes only for ids "1" to "8". For any other
     * id, a recycled row keeps the icon from its earlier record. A switch on a null string throws
     * NullPointerException.
     */
    private void setListItemIcon(int position, ViewHolder holder){
        holder.textViewIconText.setText(String.valueOf(getItem(position).getVisitStatusDesc()));
        switch (getItem(position).getVisitStatusId()){
            case "1":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_new);
                break;
            case "2":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_approved);
                break;
            case "3":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_rejected);
                break;
            case "4":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_entery);
                break;
            case "5":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_noentery);
                break;
            case "6":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_visited);
                break;
            case "7":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_canceled);
                break;
            case "8":
                holder.imgSectorIcon.setImageResource(R.drawable.pv_closed);
                break;
        }
    }


    /**
     * Caches one row's child views so a recycled row can be rebound without searching its view
     * tree again.
     */
    private class ViewHolder {
        TextView textViewItemNumber;
        TextView textViewItemSender;
        TextView textViewItemDate;
        TextView textViewStatus;
        TextView textViewIconText;
        ImageView imgSectorIcon;
    }
}
