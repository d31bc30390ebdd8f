/*
 * Adapter delegate for FilterValue rows that are neither editable nor open a next level; it only
 * inflates the disabled multi-select layout and leaves binding to the base row adapter.
 */
package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class MultiSelectDisabledDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        // Open-next rows are excluded here, so NextFilterDelegate takes them even when they are
        // not editable.
        return item is FilterValue && !item.isEditable && !item.isOpenNext
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.multi_select_disabled_item,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
