/*
 * Shows the user's requests as cards with sender, date, subject, request number, service name,
 * status text and a status icon. onBindViewHolder fills each card from its RequestItem and decides
 * from three fields whether an appointment button appears. Taps go to two listener callbacks: the
 * card passes the whole item, and the appointment button passes the request number. The
 * appointment tap first checks a separate serial field and shows a toast instead of calling the
 * listener when that serial is "0".
 */
package sa.gov.dalvorix.tawasul.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.databinding.ListItemRequestsBinding
import sa.gov.dalvorix.tawasul.model.RequestItem
import sa.gov.dalvorix.tawasul.model.TawasulRequestStatus

class MyRequestRecyclerViewAdapter(
    var values: ArrayList<RequestItem>,
    val context: Context,
    val mOpenCardListener: ClickListeners?
) : RecyclerView.Adapter<MyRequestRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemRequestsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // A tap anywhere on the card hands the whole item to onItemClick. The listener must be
        // non-null because it is called with !!.
        holder.itemView.setOnClickListener {
            mOpenCardListener!!.onItemClick(item)
        }

        holder.itemSenderValue.text = item.sender // User Name
        holder.textViewItemDate.text = item.date      // Date
        holder.textViewSubject.text = item.subject
        holder.itemNumber.text = item.tawasoulId     // Request Number
        // The status text view shows the Arabic service name, while the request's status text goes
        // to textViewIconText further down.
        holder.textViewStatus.text = item.serviceNameArabic
        val requestStatus = item.myRequestStatus
        // The button is visible only when all three conditions hold: visitTicketId is not "0",
        // IsTicketDateExpired() returns non-null, and the status is not final solution. For
        // example, ticket "57" with a non-null expiry and status NEW gives VISIBLE, while ticket
        // "0" gives INVISIBLE whatever the rest is. INVISIBLE still reserves the button's space,
        // so the card layout does not shift.
        if (!item.visitTicketId.equals("0") && item.IsTicketDateExpired() != null && requestStatus != TawasulRequestStatus.REQUEST_STATUS_FINAL_SOLUTION) {
            holder.btnAppointment.visibility = View.VISIBLE
        } else {
            holder.btnAppointment.visibility = View.INVISIBLE
        }
        //Appointment button Click handling
        holder.btnAppointment.setOnClickListener {
            // This checks visitDetailsTicketSerial, not the visitTicketId used for visibility, so
            // a visible button can still end in the toast. Otherwise the request's tawasoulId is
            // passed as onAppointmentClick's ticketId argument.
            val visitSerial = item.visitDetailsTicketSerial
            if (visitSerial == "0")
                Toast.makeText(
                    context,
                    context.getString(R.string.appointment_you_dont_have_appointment),
                    Toast.LENGTH_LONG
                ).show()
            else mOpenCardListener!!.onAppointmentClick(item.tawasoulId)
        }
        // The label text comes straight from item.status. Only the icon below depends on
        // requestStatus.
        holder.textViewIconText.text = item.status

        // Maps each listed status to its icon drawable. A status not listed here reaches the empty
        // else, which sets no image, so imgSectorIcon keeps whatever drawable it already holds.
        when (requestStatus) {
            TawasulRequestStatus.REQUEST_STATUS_NEW
            -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_1,
            )
            TawasulRequestStatus.REQUEST_STATUS_SOLUTION_DISSATISFACTION
            -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_2
            )
            TawasulRequestStatus.REQUEST_STATUS_INITIAL_SOLUTION
            -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_3
            )
            TawasulRequestStatus.REQUEST_STATUS_FINAL_SOLUTION
            -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_4
            )
            TawasulRequestStatus.REQUEST_STATUS_SENT_FOR_MORE_INFORMATION
            -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_5
            )
            TawasulRequestStatus.REQUEST_STATUS_DECISION_TAKEN_ON_REQUEST
            -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_6
            )
            TawasulRequestStatus.REQUEST_STATUS_NEW_INTERVIEW_WITH_MINISTER -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_10
            )
            TawasulRequestStatus.REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_11
            )
            TawasulRequestStatus.REQUEST_STATUS_BENEFICIARY_INTERVIEW_WITH_MINISTER -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_12
            )
            TawasulRequestStatus.REQUEST_STATUS_APPROVED_INTERVIEW_WITH_MINISTER
            -> holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_13)
            TawasulRequestStatus.REQUEST_STATUS_CLOSED_INTERVIEW_WITH_MINISTER -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_14
            )
            TawasulRequestStatus.REQUEST_STATUS_SCHEDULED_INTERVIEW_WITH_MINISTER -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_15
            )
            TawasulRequestStatus.REQUEST_STATUS_INTERVIEW_WITH_MINISTER_COMPLETED
            -> holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_16)
            TawasulRequestStatus.REQUEST_STATUS_INCOMPLETE -> holder.imgSectorIcon.setImageResource(
                R.drawable.ic_request_status_18
            )
            TawasulRequestStatus.REQUEST_STATUS_BENEFICIARY_UPDATE_REQUEST
            -> holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_19)
            TawasulRequestStatus.SENT_FOR_FEEDBACK_INTERVIEW_WITH_MINISTER->
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_21)
            TawasulRequestStatus.FEEDBACK_RECEIVED_INTERVIEW_WITH_MINISTER ->
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_22)
            TawasulRequestStatus.REQUEST_STATUS_INQUIRY_FROM_CONSULTANT ->
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_23)
            TawasulRequestStatus.REQUEST_STATUS_RECEIVER_FEEDBACK_TO_CONSULTANT ->
                holder.imgSectorIcon.setImageResource(R.drawable.ic_request_status_24)
            else -> {}
        }

    }

    /**
     * Looks up the card's views from the binding once per holder, so binding a card reuses these
     * references.
     */
    inner class ViewHolder(binding: ListItemRequestsBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemNumber: TextView = binding.requestItemNumberValue
        val itemSenderValue: TextView = binding.requestItemSenderUserValue
        val textViewItemDate: TextView = binding.requestItemIconDate
        val textViewStatus: TextView = binding.requestItemStatusValue
        val textViewSubject: TextView = binding.requestItemSubjectValue
        val textViewIconText: TextView = binding.requestItemIconText
        val imgSectorIcon: ImageView = binding.requestItemIcon
        val btnAppointment: Button = binding.btnAppointment



        /**
         * Appends the current request-number text, in quotes, to the default holder description.
         */
        override fun toString(): String {
            return super.toString() + " '" + itemNumber.text + "'"
        }
    }

    /**
     * Callbacks for card taps and appointment-button taps. Both run from click listeners set in
     * onBindViewHolder, on the main thread.
     */
    interface ClickListeners {
        fun onItemClick(item: RequestItem?)
        fun onAppointmentClick(ticketId: String?)
    }
}
