/*
 * Keeps the rows for a RecyclerView and leaves all view work to the ContentViewFactory, which
 * supplies view types, creates and binds holders, and handles recycling and attach events. The
 * list is replaced whole by setItems, by updateItems with a DiffUtil diff, or one slot at a time
 * by updateItem. getItemCount can cap the visible rows at itemLimit.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.caltavik.android.vos.RecyclerRowItem

open class ItemListAdapter<ID,T: RecyclerRowItem<ID>>(private var presenterManager: ContentViewFactory<ID,T>)
    : RecyclerView.Adapter<ViewHolder>(), ItemProvider<ID, T> {


    /**
     * Mutated in place, so getItems hands out this live list rather than a snapshot.
     */
    private var mutableItems = mutableListOf<T>()

    // A non-positive limit shows every item.
    private var itemLimit: Int = -1

    /**
     * Only stores the value; getItemCount reads it the next time RecyclerView asks.
     */
    fun setItemLimit(itemLimit: Int) {
        this.itemLimit = itemLimit
    }

    fun getItems(): List<T> = mutableItems

    private fun getListSize(): Int = mutableItems.size

    fun getItemAt(position: Int): T? {
        return if (position >= 0 && getListSize() > position) mutableItems[position] else null
    }

    fun findItemById(id: ID): T? {
        return mutableItems.firstOrNull {
            it.itemId == id
        }
    }


    override fun getItem(position: Int): T? {
        return getItemAt(position)
    }

    fun updateItems(list: List<T>) {
        // Diffing the old contents against the new list gives per-row insert, remove, move and
        // change events instead of a full refresh; the backing list is swapped right after
        // dispatch.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(mutableItems, list))
        diffResult.dispatchUpdatesTo(this)
        mutableItems.run {
            this.clear()
            this.addAll(list)
        }
    }

    /**
     * Replaces the item at position and redraws that row; a position outside the list changes
     * nothing.
     */
    fun updateItem(position: Int, item: T) {
        if (position !in mutableItems.indices) return
        mutableItems[position] = item
        notifyItemChanged(position)
    }

    fun setItems(list: List<T>) {
        mutableItems.clear()
        this.mutableItems.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when {
            itemLimit <= 0 -> {
                getListSize()
            }
            // With itemLimit 3, ten items show 3 rows and two items show 2; a limit of 0 or -1
            // shows all ten.
            itemLimit < getListSize() -> itemLimit
            else -> getListSize()
        }
    }

    override fun getItemId(position: Int): Long {
        return if (position >= 0 && getListSize() > position) {
            val item = mutableItems[position]
            // The stable id is the hash of itemId, so ids with equal hashes share one Long; a null
            // itemId falls back to the position, and an out-of-range position gives -1.
            item.itemId?.hashCode()?.toLong() ?: position.toLong()
        } else {
            -1
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        return presenterManager.getViewType(item, position)
    }

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        return presenterManager.onFailedToRecycleView(holder)
    }


    override fun onViewRecycled(holder: ViewHolder) {
        presenterManager.onViewRecycled(holder)
    }


    override fun onViewAttachedToWindow(holder: ViewHolder) {
        presenterManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        presenterManager.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItemAt(position)
        // A position with no item binds nothing.
        item?.let {
            presenterManager.bindView(
                data = it,
                position = position,
                viewHolder = holder
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base call runs the two-argument onBindViewHolder, so bindView is invoked first
        // without payloads and then with them.
        super.onBindViewHolder(holder, position, payloads)
        val item = getItemAt(position)
        item?.let {
            presenterManager.bindView(
                data = it,
                position = position,
                viewHolder = holder,
                payloads = payloads
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return presenterManager.createView(parent, viewType)
    }

}
