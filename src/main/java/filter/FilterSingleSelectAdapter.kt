/*
 * Shows editable single-choice filter values as radio rows and reports taps on the radio as
 * ItemClickEvent.ItemClicked on a PublishSubject passed in by the owner. Rows under an expandable
 * parent are indented and show a divider. Selection itself is left to whoever subscribes to the
 * subject.
 */
package filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.recycler2.ItemClickEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import app.databinding2.FilterRadioBinding
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class FilterSingleSelectAdapter(private val itemClickSubject: PublishSubject<ItemClickEvent>) : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * Excludes date and open-next values, so date rows fall to CustomDateRangeAdapter instead.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is FilterValue && item.isEditable && !item.isOpenNext && !item.isDate
    }

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        holder as BindingViewHolder
        val binding = holder.binding as FilterRadioBinding
        // Margin and divider are set in both branches because holders are recycled between nested
        // and top-level rows; margin_32 indents nested rows.
        if ((item as FilterValue).hasExpandableParent) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = holder.itemView.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_32).toInt()
            holder.itemView.findViewById<View>(R.id.filterDivider).visibility = View.VISIBLE
            // Changing the layout params in place does not start a layout pass by itself, so one
            // is requested here.
            holder.itemView.requestLayout()
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
            holder.itemView.findViewById<View>(R.id.filterDivider).visibility = View.GONE
            holder.itemView.requestLayout()
        }
        // The position passed on is the one captured at bind time; the clicked view itself is not
        // used.
        binding.filterRadio.setOnClickListener { view: View -> onItemClicked(this@FilterSingleSelectAdapter, position, view) }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.single_select_filter_item, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * PublishSubject delivers the event to its current subscribers on the calling thread.
     */
    private fun onItemClicked(adapter: FilterSingleSelectAdapter, pos: Int, it: View?) {
        adapter.itemClickSubject.onNext(ItemClickEvent.ItemClicked(position = pos))
    }

}
