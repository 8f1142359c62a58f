/*
 * Shows CategoryEntity rows, each with its description and count, and highlights the row whose
 * position equals selectedIndex. onBindViewHolder styles every row from that shared index. A click
 * reports the item to the listener, rebinds the old selection so it drops back to the plain style,
 * records the new position and styles the clicked row at once.
 */
package sa.gov.dalvorix.tawasul.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.databinding.ListItemRequestsCategoryBinding
import sa.gov.dalvorix.tawasul.model.lookmodels.categories.CategoryEntity

class CategoryRecyclerViewAdapter(
    var values: ArrayList<CategoryEntity>,
    val context: Context,
    val mOpenCardListener: ICategoryClickListeners?
) : RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolder>() {

    /**
     * Position of the highlighted row. It starts at 0, so the first row shows as selected before
     * any click, and it is not moved when values changes.
     */
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemRequestsCategoryBinding.inflate(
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

        // The listener is used with !!, so it must be non-null whenever rows can be clicked. The
        // old selectedIndex is notified before it is overwritten so that row rebinds unselected.
        // The clicked row is styled directly rather than notified. position is the value captured
        // when this row was bound.
        holder.itemView.setOnClickListener {
            mOpenCardListener!!.onCategoryClick(item)
            notifyItemChanged(selectedIndex)
            selectedIndex = position

            holder.linBackground.setBackgroundResource(R.drawable.filter_item_bg)
            holder.categoryName.setTextColor(context.resources.getColor(R.color.cyan_color, context.theme))
            holder.categoryCount.setTextColor(context.resources.getColor(R.color.cyan_color, context.theme))
        }

        holder.categoryName.text = item.statusDesc
        holder.categoryCount.text = item.categoryCount.toString()

        // Both branches set the background and both text colors because holders are recycled and
        // would otherwise keep another row's style.
        if (selectedIndex == position) {
            holder.linBackground.setBackgroundResource(R.drawable.filter_item_bg)
            holder.categoryName.setTextColor(context.resources.getColor(R.color.cyan_color, context.theme))
            holder.categoryCount.setTextColor(context.resources.getColor(R.color.cyan_color, context.theme))

        } else {
            holder.linBackground.setBackgroundResource(R.drawable.circle_background)
            holder.categoryName.setTextColor(Color.BLACK)
            holder.categoryCount.setTextColor(Color.BLACK)


        }

    }


    inner class ViewHolder(binding: ListItemRequestsCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val categoryName: TextView = binding.tvCategory
        val categoryCount: TextView = binding.tvCategoryCount
        val linBackground: LinearLayoutCompat = binding.linMainBackground



        override fun toString(): String {
            return super.toString() + " '" + categoryName.text + "'"
        }
    }

    interface ICategoryClickListeners {
        fun onCategoryClick(item: CategoryEntity?)

    }
}
