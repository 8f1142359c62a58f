/*
 * Backs a list of request rows: it holds a RequestItem list, and getView inflates each row once,
 * caches its child views in a ViewHolder, then on every bind fills the text fields, the
 * appointment button's visibility and a status icon. getCount and getItem both tolerate a null
 * list, and setRequestList swaps the list and asks the list view to redraw. A tap on a row's
 * appointment button reads the row position stored as the button's tag, then either shows a toast
 * when the item has no visit ticket or passes the item's id to the OpenCardListener.
 */
package sa.gov.dalvorix.tawasul.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.RequestItem;
import sa.gov.dalvorix.tawasul.model.TawasulRequestStatus;

public class RequestsAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held by reference, not copied; may be null, which getCount treats as zero rows.
     */
    private ArrayList<RequestItem> mRequestList;
    /**
     * Optional; when null, appointment taps on items that have a visit ticket do nothing.
     */
    private OpenCardListener mOpenCardListener;

    public RequestsAdapter(Context context, ArrayList<RequestItem> listRequestItem, OpenCardListener openCardListener) {
        this.mContext = context;
        mRequestList = listRequestItem;
        mOpenCardListener = openCardListener;
    }

    /**
     * Replaces the list reference and makes attached views rebind; passing null leaves the list
     * view empty.
     */
    public void setRequestList(ArrayList<RequestItem> listRequestItem) {
        mRequestList = listRequestItem;
        notifyDataSetChanged();
    }
    
    /**
     * Returns the held list itself, so edits made through it change what the adapter shows but
     * cause no redraw until notifyDataSetChanged is called.
     */
    public  ArrayList<RequestItem> getRequestList(){
    	return mRequestList;
    }

    @Override
    public int getCount() {
        return mRequestList == null ? 0 : mRequestList.size();
    }

    @Override
    public RequestItem getItem(int position) {
        // Yields null for a null or empty list or a position at or past the end, e.g. position 3
        // in a 3-item list; a negative position still reaches get.
        if (mRequestList != null && mRequestList.size() > 0 && position < getCount()) {
            return mRequestList.get(position);
        }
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
        // check if it's recycled - optimize to avoid calling findViewById multiple times.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list view attaches the returned row itself.
            convertView = inflater.inflate(R.layout.list_item_requests, parent, false);
            holder = new ViewHolder();
            holder.textViewItemNumber = convertView.findViewById(R.id.request_item_number_value);
            holder.textViewItemSender = convertView.findViewById(R.id.request_item_sender_user_value);
            holder.textViewItemDate = convertView.findViewById(R.id.request_item_icon_date);
            holder.textViewStatus = convertView.findViewById(R.id.request_item_status_value);
            holder.textViewSubject = convertView.findViewById(R.id.request_item_subject_value);
            holder.textViewIconText = convertView.findViewById(R.id.request_item_icon_text);
            holder.imgSectorIcon = convertView.findViewById(R.id.request_item_icon);
            holder.btnAppointment = convertView.findViewById(R.id.btn_appointment);
            // The listener is set only once per inflated row and reused on every later bind of
            // that row, which is why it reads the position from the tag rather than capturing the
            // position parameter.
            holder.btnAppointment.setOnClickListener((View v) -> {
                // the row may have been recycled, so read the currently bound position
                int itemPosition = (int) v.getTag();
                RequestItem item = getItem(itemPosition);
                String visitTicket = item.getVisitDetailsTicketSerial();
                // A null serial or the string "0" counts as no appointment and shows a toast
                // instead of calling the listener.
                if (visitTicket == null || visitTicket.equals("0")) {
                    Toast.makeText(mContext, mContext.getString(R.string.appointment_you_dont_have_appointment), Toast.LENGTH_LONG).show();
                } else if (mOpenCardListener != null) {
                    mOpenCardListener.onItemClick(getItem(itemPosition).getTawasoulId());
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Must run on every bind, recycled rows included, so the click handler above reads this
        // row's position.
        holder.btnAppointment.setTag(position);
        holder.textViewItemSender.setText(String.valueOf(getItem(position).getSender()));
        holder.textViewItemDate.setText(String.valueOf(getItem(position).getDate()));
        holder.textViewSubject.setText(String.valueOf(getItem(position).getSubject()));
        holder.textViewItemNumber.setText(String.valueOf(getItem(position).getTawasoulId()));
        holder.textViewStatus.setText(String.valueOf(getItem(position).getServiceNameArabic()));
        TawasulRequestStatus myRequestStatus = getItem(position).getMyRequestStatus();
        // The button is hidden when the visit ticket id is "0", the expiry flag is null, or the
        // status is final solution; INVISIBLE keeps its space so the row layout doesn't shift.
        // Both branches set visibility because a recycled row would otherwise keep the previous
        // row's state.
        if (getItem(position).getVisitTicketId().equals("0") || getItem(position).IsTicketDateExpired() == null || myRequestStatus == TawasulRequestStatus.REQUEST_STATUS_FINAL_SOLUTION) {
            holder.btnAppointment.setVisibility(View.INVISIBLE);
        } else {
            holder.btnAppointment.setVisibility(View.VISIBLE);
        }
        setListItemIcon(position, holder);

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only at inflation; stored as the row view's
     * tag.
     */
    private static class ViewHolder {
        TextView textViewItemNumber;
        TextView textViewItemSender;
        TextView textViewStatus;
        TextView textViewItemDate;
        TextView textViewSubject;
        TextView textViewIconText;
        ImageView imgSectorIcon;
        Button btnAppointment;
    }

    /**
     * Shows the item's status text, then picks a drawable by request status; statuses with no case
     * fall to default and leave the ImageView showing whatever it last held.
     */
    private void setListItemIcon(int position, ViewHolder holder) {

        holder.textViewIconText.setText(String.valueOf(getItem(position).getStatus()));
        TawasulRequestStatus requestStatus = getItem(position).getMyRequestStatus();
        switch (requestStatus) {
            case REQUEST_STATUS_NEW:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_1);
                break;
            case REQUEST_STATUS_SOLUTION_DISSATISFACTION:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_2);
                break;
            case REQUEST_STATUS_INITIAL_SOLUTION:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_3);
                break;
            case REQUEST_STATUS_FINAL_SOLUTION:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_4);
                break;
            case REQUEST_STATUS_SENT_FOR_MORE_INFORMATION:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_5);
                break;
            case REQUEST_STATUS_DECISION_TAKEN_ON_REQUEST:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_6);
                break;
            case REQUEST_STATUS_NEW_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_10);
                break;
            case REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_11);
                break;
            case REQUEST_STATUS_BENEFICIARY_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_12);
                break;
            case REQUEST_STATUS_APPROVED_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_13);
                break;
            case REQUEST_STATUS_CLOSED_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_14);
                break;
            case REQUEST_STATUS_SCHEDULED_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_15);
                break;
            case REQUEST_STATUS_INTERVIEW_WITH_MINISTER_COMPLETED:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_16);
                break;
            case REQUEST_STATUS_INCOMPLETE:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_18);
                break;
            case REQUEST_STATUS_BENEFICIARY_UPDATE_REQUEST:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_19);
                break;
            case SENT_FOR_FEEDBACK_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_21);
                break;
            case FEEDBACK_RECEIVED_INTERVIEW_WITH_MINISTER:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_22);
                break;
            case REQUEST_STATUS_INQUIRY_FROM_CONSULTANT:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_23);
                break;
            case REQUEST_STATUS_RECEIVER_FEEDBACK_TO_CONSULTANT:
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_24);
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host, which receives the request id of the row whose appointment button
     * was tapped.
     */
    public interface OpenCardListener {
        void onItemClick(String requestId);
    }
}
