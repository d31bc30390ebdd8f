/*
 * Row type that inflates its layout through data binding and picks its items with a predicate. On
 * each bind it sets click listeners on the given view ids and publishes every click on one subject
 * as an id and item pair. It can also run an extra action on the binding.
 */
package ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

open class BindingRowAdapter(
        private val viewTypePredicate: (RecyclerRowItem<String>) -> Boolean,
        private val layoutId: Int,
        private val itemClickIds: List<Int>? = null,
        private val bindAction: ((ViewDataBinding) -> Unit)? = null
) : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /** The rows in the layout [itemLayout] of the items that [predicate] picks. */
    constructor(predicate: (RecyclerRowItem<String>) -> Boolean, itemLayout: Int) : this(predicate, itemLayout, null, null)

    private val clickSubject: PublishSubject<Pair<Int, RecyclerRowItem<String>>> = PublishSubject.create()

    /**
     * Only the predicate decides here; matchesItem is not used.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int) =
            item != null && viewTypePredicate(item)

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        // Listeners are set again on every bind, so the views of a reused holder report the newest
        // item.
        itemClickIds?.forEach { t ->
            holder.itemView.findViewById<View>(t).setOnClickListener {
                clickSubject.onNext(Pair(t, item))
            }
        }
        if (bindAction != null && holder is BindingViewHolder) {
            bindAction?.invoke(holder.binding)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Because this is a PublishSubject, subscribers only get clicks made after they subscribe.
     */
    fun getClickEvents(): Observable<Pair<Int, RecyclerRowItem<String>>> = clickSubject
}
