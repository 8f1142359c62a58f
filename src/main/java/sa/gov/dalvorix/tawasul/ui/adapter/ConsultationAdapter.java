/*
 * Shows ConsultationItem entries in a ListView using the view-holder pattern. Each inflated row
 * keeps its four TextViews in its tag, so recycled rows skip the lookups. The item list is held by
 * reference and replaced through setRequestList, which triggers a refresh.
 */
package sa.gov.dalvorix.tawasul.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.ConsultationItem;

public class ConsultationAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ConsultationItem> mRequestList;


    public ConsultationAdapter(Context context, ArrayList<ConsultationItem> data) {
        mContext = context;
        mRequestList = data;
    }

    /**
     * Stores the new reference without copying and redraws the list.
     */
    public void setRequestList(ArrayList<ConsultationItem> mRequestList) {
        this.mRequestList = mRequestList;
        notifyDataSetChanged();
    }

    public ArrayList<ConsultationItem> getRequestList() {
        return mRequestList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (mRequestList == null) ? 0 : mRequestList.size();
    }

    @Override
    public ConsultationItem getItem(int i) {
        // Returns null for a null or empty list, or for an index at or past the end, instead of
        // throwing.
        return (mRequestList != null && mRequestList.size() > 0 && i < getCount()) ? mRequestList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // On first use a row is inflated and its holder built; a recycled row already carries its
        // holder in the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.consultation_history_item, viewGroup, false);

            holder = new ViewHolder();
            holder.textItemText = view.findViewById(R.id.item_text);
            holder.textItemSender = view.findViewById(R.id.item_sender);
            holder.textItemHDate = view.findViewById(R.id.item_h_date);
            holder.textItemGDate = view.findViewById(R.id.item_g_date);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textItemText.setText(String.valueOf(getItem(i).getName()));
        holder.textItemSender.setText(String.valueOf(getItem(i).getName()));
        holder.textItemHDate.setText(String.valueOf(getItem(i).getName()));
        holder.textItemGDate.setText(String.valueOf(getItem(i).getName()));

        return view;
    }

    /**
     * Per-row cache of the four TextViews, attached to its row with setTag.
     */
    private static class ViewHolder {
        TextView textItemText;
        TextView textItemSender;
        TextView textItemHDate;
        TextView textItemGDate;
    }
}
