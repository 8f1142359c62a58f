/*
 * Shows a ticket's workflow entries as a list. onCreateViewHolder inflates one WorkflowItemBinding
 * row, and onBindViewHolder copies the note, transaction type, Arabic department name and creation
 * date of the entry at that position into it. Row and attachment clicks are passed to the
 * WorkflowClickListeners given to the constructor. The adapter reads values directly, so rows
 * refresh only after the usual adapter notify call.
 */
package sa.gov.dalvorix.tawasul.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import sa.gov.dalvorix.tawasul.databinding.WorkflowItemBinding
import sa.gov.dalvorix.tawasul.model.lookmodels.ticketworkflow.WorkflowEntity

class TicketWorkflowRecyclerViewAdapter(
    var values: ArrayList<WorkflowEntity>,
    val context: Context,
    val mOpenCardListener: WorkflowClickListeners?
) : RecyclerView.Adapter<TicketWorkflowRecyclerViewAdapter.ViewHolder>() {

    override
    fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemBinding = WorkflowItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val getSet = values[position]
        // Listeners are set again on every bind because holders are recycled, so each click
        // carries the entry shown now and not one from an earlier bind.
        holder.itemView.setOnClickListener {
            mOpenCardListener!!.onItemClick(getSet)
        }

        holder.ticketNotes.text = getSet.note
        holder.transactionType.text = getSet.transactionType
        holder.departmentName.text = getSet.departmentNameAr
        holder.date.text = getSet.crDate
        // Both branches are needed because a recycled row keeps its last visibility; a null or
        // empty filterServerName hides the attachment icon.
        if (getSet.filterServerName?.isNotEmpty() == true){
            holder.imageAttachment.visibility = View.VISIBLE
        } else {
            holder.imageAttachment.visibility = View.GONE
        }

        holder.imageAttachment.setOnClickListener {
            mOpenCardListener!!.onAttachmentClick(getSet.filterServerName)
        }
    }

    override fun getItemCount(): Int = values.size

    /**
     * Holds the row's views once per holder, so binding does not look them up again.
     */
    inner class ViewHolder(binding: WorkflowItemBinding) : RecyclerView.ViewHolder(binding.root) {

        val date: TextView = binding.tvDate
        val ticketNotes: TextView = binding.tvNotes
        val transactionType: TextView = binding.tvTransactionType
        val departmentName: TextView = binding.tvDepartment
        val imageAttachment: AppCompatImageView = binding.imgAttachment

        override fun toString(): String {
            return super.toString() + " '" + transactionType.text + "'"
        }
    }

    interface WorkflowClickListeners {
        fun onItemClick(item: WorkflowEntity?)
        fun onAttachmentClick(fileName: String?)
    }
}
