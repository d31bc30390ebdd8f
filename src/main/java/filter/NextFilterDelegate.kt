/*
 * Adapter delegate for every FilterValue that opens a next level, whatever its other flags,
 * inflating the next-filter layout. Its companion bindDescription is a static binding helper that
 * colours the description text by editability.
 */
package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class NextFilterDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        // This check ignores isEditable, so non-editable open-next rows land here rather than in
        // MultiSelectDisabledDelegate and are greyed by bindDescription instead.
        return item is FilterValue && item.isOpenNext
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.next_filter_item,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun bindDescription(textView: AppCompatTextView, filterValue: FilterValue) {
            // The colour is set in both branches so a recycled view never keeps the previous row's
            // colour.
            if (filterValue.isEditable) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        com.caltavik.core.ui.R.color.filter_item_description_color
                    )
                )
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        com.caltavik.core.ui.R.color.grey
                    )
                )
            }
        }
    }
}
