/*
 * Lists notifications, rendering each message as HTML with its relative time and marking unread
 * ones. Pages are appended through setData, which chooses between a range insert and a full
 * refresh. onBindViewHolder styles each row from its isRead flag, and a row tap passes the item to
 * the listener.
 */
package sa.gov.dalvorix.tawasul.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.databinding.NotificationListItemBinding
import sa.gov.dalvorix.tawasul.model.notifications.NotificationItem

class NotificationsAdapter(
    var values: ArrayList<NotificationItem>,
    val context: Context,
    private val mOpenCardListener: NotificationsClickListeners?
) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            NotificationListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Appends mData, where startPosition is the item count before appending. If items were added,
     * they are notified as inserted at startPosition. If nothing was added, the size still equals
     * startPosition and the whole list is refreshed. Example: 20 items plus an empty page keeps
     * size 20, so notifyDataSetChanged runs.
     */
    fun setData(mData: List<NotificationItem>, startPosition: Int) {

        values.addAll(mData)
        if (values.size != startPosition) {
            this.notifyItemRangeInserted(startPosition, mData.size)
        } else this.notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // The listener must be non-null because it is called with !!.
        holder.itemView.setOnClickListener {
            mOpenCardListener!!.onItemClick(item)
        }

        // smsData is parsed as HTML in legacy mode, which separates block elements with blank
        // lines. A null smsData sets the text to null, which shows as empty.
        holder.tvNotificationMessage.text =
            item.smsData?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        holder.tvDateSince.text = item.sinceTime

        // Only isRead equal to 0 counts as unread and gets bold text on a light gray background.
        // Null or any other value is shown as read. Both branches reset the typeface and
        // background so a recycled holder does not carry the previous row's style.
        if (item.isRead != null && item.isRead == 0) {
            holder.tvNotificationMessage.setTypeface(null, Typeface.BOLD)
            holder.rlMainLayout.setBackgroundColor(context.getColor(R.color.background_light_gray))
        } else {
            holder.tvNotificationMessage.setTypeface(null, Typeface.NORMAL)
            holder.rlMainLayout.setBackgroundColor(context.getColor(android.R.color.transparent))
        }


    }

    inner class ViewHolder(binding: NotificationListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvDateSince: TextView = binding.tvDateSince
        val tvNotificationMessage: TextView = binding.tvNotificationMessage
        val rlMainLayout: RelativeLayout = binding.rlMainLayout

        override fun toString(): String {
            return super.toString() + " '" + tvNotificationMessage.text + "'"
        }


    }

    /**
     * Receives the tapped NotificationItem. The adapter itself does not change isRead, so the
     * listener must update the data and rebind the row to show it as read.
     */
    interface NotificationsClickListeners {
        fun onItemClick(item: NotificationItem?)

    }


}
