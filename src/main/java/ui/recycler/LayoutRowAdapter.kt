/*
 * Row type that inflates one layout with data binding and can be limited to one exact item class.
 */
package ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import viewholder.BindingViewHolder
import kotlin.reflect.KClass

open class LayoutRowAdapter<ID, T : RecyclerRowItem<ID>>(
        private val layoutId: Int,
        private val itemClass: KClass<*>? = null
) : BaseRowAdapter<ID, T>() {

    /**
     * Matches null items, and every item when itemClass is null. With itemClass set, only items of
     * exactly that class match, so an instance of a subclass does not.
     */
    override fun isViewType(item: T?, position: Int) =
            if (item == null) true
            else if (itemClass != null) itemClass == item::class
            else true

    /**
     * The view is not attached to parent when inflated; RecyclerView attaches it later.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
        )
        return BindingViewHolder(binding)
    }
}
