/*
 * Shows date-range filter values in a filter list. Only FilterValue rows flagged as dates are
 * claimed, each is inflated from custom_date_range_item, and bind draws the range text in a
 * selected or unselected style. The formatted range is shown only while the row is selected;
 * unselected rows fall back to the value's name.
 */
package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleOrGone
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import com.caltavik.widgets.databinding.CustomDateRangeItemBinding
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class CustomDateRangeAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * Non-date values and other row types are left to the other adapters of the list.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is FilterValue && item.isDate
    }

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        val filterValue = item as FilterValue
        holder as BindingViewHolder
        val binding = holder.binding as CustomDateRangeItemBinding

        binding.filterValue = filterValue
        // The value holds a range as start|end in milliseconds; an unparseable value gives an
        // empty string, so the name is shown instead.
        val text = DateRange.format(filterValue.value)
        if (text.isEmpty()) {
            binding.titleText.text = filterValue.name
        } else {
            binding.titleText.text = text
        }

        // Every styled view is set in both branches, because a recycled holder may still carry the
        // previous row's state.
        if (filterValue.isSelected) {
            binding.titleText.setTextColor(ContextCompat.getColor(binding.titleText.context, com.caltavik.core.ui.R.color.highlighter_color))
            binding.tickBlue.setVisibleOrGone(true)
            binding.nextImageView.setVisibleOrGone(false)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
        } else {
            binding.titleText.setTextColor(ContextCompat.getColor(binding.titleText.context, R.color.filter_item_title_color))
            // Overwrites the range text set above, so an unselected row always shows its name even
            // when its value parses.
            binding.titleText.text = filterValue.name
            binding.tickBlue.setVisibleOrGone(false)
            binding.nextImageView.setVisibleOrGone(true)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated unattached, leaving the RecyclerView to add the view to the parent.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.custom_date_range_item, parent, false)
        return BindingViewHolder(binding)
    }

}
