/*
 * A row delegate for the shared recycler adapter that claims only Menu items and draws each as an
 * icon. The icon's background and tint show the selected style only when the entry is both
 * selected and visible. Rows are inflated through data binding and wrapped in a BindingViewHolder.
 */
package app.bottomsheet

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.core.ui.R
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class MenuItemDelegate : BaseRowAdapter<Int, RecyclerRowItem<Int>>() {

    companion object {}

    override fun isViewType(item: RecyclerRowItem<Int>?, position: Int): Boolean {
        // A null item or any non-Menu row item fails this check, so the adapter hands it to
        // another delegate.
        return item is Menu
    }

    override fun bind(item: RecyclerRowItem<Int>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        // This cast is safe only because isViewType routes Menu items alone to this delegate.
        val menu = item as Menu
        with(holder.itemView.findViewById<ImageView>(com.caltavik.widgets.R.id.ivMenu)) {
            setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, menu.iconResource))
            // An entry that is selected but not visible is drawn like an unselected one.
            setBackgroundResource(if (menu.isSelected && menu.isVisible) R.drawable.circle_blue_30 else R.drawable.menu_background)
            // context here is the ImageView's own context, taken from the with receiver.
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, if (menu.isSelected && menu.isVisible) R.color.white else R.color.light_grey))
        }

    }

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                com.caltavik.widgets.R.layout.bottom_sheet_menu_list_item,
                parent,
                false
            )
        )
    }
}
