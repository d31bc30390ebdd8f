/*
 * Adapter delegate for editable FilterValue rows that neither open a next level nor are dates.
 * After the base binding it indents rows that have an expandable parent and shows their divider,
 * and resets both for other rows. The companion bindIcon is a static binding helper that shows or
 * hides the row icon from the first comma-separated entry of the value, tinting it with the
 * WelbeTraStyle chosen for that entry.
 */
package filter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import viewholder.BindingViewHolder
import learning.WelbeTraStyle
import ui.recycler.BaseRowAdapter

class MultiSelectFilterDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is FilterValue && item.isEditable && !item.isOpenNext && !item.isDate
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        // The base binding runs first, and the margin and divider changes are applied on top of
        // it.
        super.bind(item, position, holder, *payloads)
        // Both branches set margin and divider because holders are recycled: without the else
        // branch, a row reused from an indented child would keep the 32 margin and the visible
        // divider.
        if ((item as FilterValue).hasExpandableParent) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = holder.itemView
                .resources.getDimension(com.caltavik.core.ui.R.dimen.margin_32).toInt()
            holder.itemView.findViewById<View>(R.id.filterDivider).visibility = View.VISIBLE
            // The margin is changed on the existing layout params in place, so a layout pass must
            // be requested for it to take effect.
            holder.itemView.requestLayout()
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
            holder.itemView.findViewById<View>(R.id.filterDivider).visibility = View.GONE
            holder.itemView.requestLayout()
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.multi_select_filter_item,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    companion object {
        /** Shows the learning object icon encoded in the value's first comma-separated entry. */
        @JvmStatic
        fun bindIcon(imageView: ImageView, value: FilterValue?) {
            if (null != value && value.isShowIcon) {
                imageView.visibility = View.VISIBLE
                val icon = value.value.toString()
                // An empty value hides the icon and returns early.
                if (icon.isEmpty()) {
                    imageView.visibility = View.GONE
                    return
                }
                // For example, "3,7" splits into "3" and "7", and only "3" is used.
                val objectTypes = icon.split(",")
                if (objectTypes == null || objectTypes.isEmpty()) {
                    return
                }
                val objectType = objectTypes[0]
                val style = WelbeTraStyle.styleFor(
                    WelbeTraType.LO_LEARNING_CONTENT,
                    WelbeTraType.from(objectType.toInt())
                )
                imageView.setImageResource(style.thumb)
                // SRC_IN keeps the icon's shape and fills it with the style's background colour.
                imageView.setColorFilter(
                    ContextCompat.getColor(imageView.context, style.iconBackgroundColor),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                imageView.visibility = View.GONE
            }
        }
    }
}
