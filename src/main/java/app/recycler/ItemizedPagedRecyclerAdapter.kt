package app.recycler

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadStateAdapter
import androidx.paging.PagedList
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.caltavik.android.vos.RecyclerRowItem
import kotlinx.coroutines.flow.Flow

/**
 * ItemListAdapter's paged form: rows come from submitted PagingData or a PagedList, are diffed by itemId and
 * contents, and are made and bound by the same ContentViewFactory.
 */
open class ItemizedPagedRecyclerAdapter<ID, T : RecyclerRowItem<ID>>(private val presenterManager: ContentViewFactory<ID, T>) :
    RecyclerView.Adapter<ViewHolder>(), ItemProvider<ID, T> {

    private val itemCallback = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.itemId == newItem.itemId

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    private val differ = AsyncPagingDataDiffer(itemCallback, AdapterListUpdateCallback(this))

    /** Made by the first submitted PagedList; from then on that list, not PagingData, holds the rows. */
    private var pagedListDiffer: AsyncPagedListDiffer<T>? = null

    /** Shows a PagedList, which loads its further pages as its rows are read. */
    fun submitList(pagedList: PagedList<T>?) {
        val listDiffer = pagedListDiffer
            ?: AsyncPagedListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(itemCallback).build())
        pagedListDiffer = listDiffer
        listDiffer.submitList(pagedList)
    }

    /** The submitted PagedList, with null for the rows not loaded yet. */
    val currentList: PagedList<T>?
        get() = pagedListDiffer?.currentList

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) = differ.submitData(lifecycle, pagingData)

    val loadStateFlow: Flow<CombinedLoadStates> = differ.loadStateFlow

    /** Reloads the list from its first page. */
    fun refresh() = differ.refresh()

    /** The items loaded so far. */
    fun snapshot(): ItemSnapshotList<T> = differ.snapshot()

    fun retry() = differ.retry()

    /** The item at [index] without loading further pages; null for a placeholder. */
    fun peek(index: Int): T? = differ.peek(index)

    fun getItemAt(position: Int): T? = getItem(position)

    /** The same, under the name the coaching see-all lists read it by. */
    fun getItemOrNull(position: Int): T? = getItem(position)

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    /** This list followed by [footer], which shows the state of loading the next page. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { loadStates -> footer.loadState = loadStates.append }
        return ConcatAdapter(this, footer)
    }

    /** Null for a placeholder or an out-of-range position; reading an item may load the next page. */
    override fun getItem(position: Int): T? {
        pagedListDiffer?.let { return if (position in 0 until it.itemCount) it.getItem(position) else null }
        return if (position in 0 until differ.itemCount) differ.getItem(position) else null
    }

    override fun getItemCount(): Int = pagedListDiffer?.itemCount ?: differ.itemCount

    override fun getItemViewType(position: Int): Int = presenterManager.getViewType(
        pagedListDiffer.let { if (it != null) it.currentList?.get(position) else differ.peek(position) }, position
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        presenterManager.createView(parent, viewType)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { presenterManager.bindView(it, position, holder) }
    }

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean = presenterManager.onFailedToRecycleView(holder)

    override fun onViewRecycled(holder: ViewHolder) = presenterManager.onViewRecycled(holder)

    override fun onViewAttachedToWindow(holder: ViewHolder) = presenterManager.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: ViewHolder) = presenterManager.onViewDetachedFromWindow(holder)
}
