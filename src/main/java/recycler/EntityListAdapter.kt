/*
 * Shows a paged list in a RecyclerView by handing each adapter callback to one ContentViewFactory,
 * which picks the view type, makes and binds holders, and hears recycle and attach events.
 * PagedListAdapter keeps the list and diffs each new list with ItemDiff, which matches rows by
 * itemId and then compares them with equals. A position not yet loaded gives a null item: the
 * view-type lookup still receives it, while both bind overloads skip such a row.
 */
package recycler

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ContentViewFactory
import com.caltavik.android.vos.RecyclerRowItem

/**
 * The rows of a paged list, each made and bound by the row adapters of [contentViewFactory]. Rows are the same item
 * when their ids are equal, and unchanged when the items are equal.
 */
class EntityListAdapter<ID, T : RecyclerRowItem<ID>>(
    private val contentViewFactory: ContentViewFactory<ID, T>
) : PagedListAdapter<T, RecyclerView.ViewHolder>(ItemDiff<ID, T>()) {

    /**
     * getItem is null for a placeholder, so the factory must accept a null item here.
     */
    override fun getItemViewType(position: Int): Int = contentViewFactory.getViewType(getItem(position), position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        contentViewFactory.createView(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { contentViewFactory.bindView(it, position, holder) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Passes payloads on for partial rebinds; without this override the base class would fall
        // back to the full bind.
        getItem(position)?.let { contentViewFactory.bindView(it, position, holder, payloads) }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        contentViewFactory.onFailedToRecycleView(holder)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = contentViewFactory.onViewRecycled(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = contentViewFactory.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = contentViewFactory.onViewDetachedFromWindow(holder)

    private class ItemDiff<ID, T : RecyclerRowItem<ID>> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.itemId == newItem.itemId

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
