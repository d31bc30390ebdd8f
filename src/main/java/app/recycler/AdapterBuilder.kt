package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import selection.ItemSelector
import ui.recycler.BaseRowAdapter
import ui.recycler.RowAdapterFactory

/**
 * Collects the row adapters of one list. Each added row adapter gets the view type of its place in
 * the order of adding; an item takes the view type of the first row adapter whose isViewType
 * accepts it, so the more specific ones are added first.
 */
class AdapterBuilder<ID, T : RecyclerRowItem<ID>> : ContentViewFactory<ID, T> {

    constructor()

    /** Rows typed by [rowAdapterFactory]: its getViewType gives the view type, its adapterFor the row adapter. */
    constructor(rowAdapterFactory: RowAdapterFactory<ID, T>) {
        this.rowAdapterFactory = rowAdapterFactory
    }

    private var rowAdapterFactory: RowAdapterFactory<ID, T>? = null

    private val factoryAdapters = mutableMapOf<Int, BaseRowAdapter<ID, T>?>()

    private val rowAdapters = mutableListOf<BaseRowAdapter<ID, *>>()

    private var selectionManager: ItemSelector<ID, T>? = null

    /**
     * Keeps the list's selection with its row adapters; the list's adapter must exist first.
     */
    fun setSelectionManager(selectionManager: ItemSelector<ID, T>) {
        this.selectionManager = selectionManager
    }

    fun setSelectionTracker(selectionTracker: ItemSelector<ID, T>) = setSelectionManager(selectionTracker)

    fun addItemCache(rowAdapter: BaseRowAdapter<ID, *>): AdapterBuilder<ID, T> = add(rowAdapter)

    fun add(rowAdapter: BaseRowAdapter<ID, *>): AdapterBuilder<ID, T> {
        rowAdapters.add(rowAdapter)
        return this
    }

    fun addRowAdapter(rowAdapter: BaseRowAdapter<ID, *>): AdapterBuilder<ID, T> = add(rowAdapter)

    fun addPresenter(rowAdapter: BaseRowAdapter<ID, *>): AdapterBuilder<ID, T> = add(rowAdapter)

    @Suppress("UNCHECKED_CAST")
    private fun rowAdapter(viewType: Int): BaseRowAdapter<ID, T> =
        rowAdapterFactory?.let { factory -> factoryAdapters.getOrPut(viewType) { factory.adapterFor(viewType) } }
            ?: rowAdapters.getOrNull(viewType) as? BaseRowAdapter<ID, T>
            ?: throw IllegalStateException("No row adapter for view type $viewType")

    override fun getViewType(item: T?, position: Int): Int {
        rowAdapterFactory?.let { return it.getViewType(item) }
        val viewType = rowAdapters.indexOfFirst {
            @Suppress("UNCHECKED_CAST")
            (it as BaseRowAdapter<ID, T>).isViewType(item, position)
        }
        check(viewType >= 0) { "No row adapter for $item at position $position" }
        return viewType
    }

    override fun createView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rowAdapter(viewType).createViewHolder(parent, viewType)

    override fun bindView(data: T, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        rowAdapter(viewHolder.itemViewType).bind(data, position, viewHolder, *payloads.toTypedArray())
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = false

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        rowAdapter(holder.itemViewType).onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        rowAdapter(holder.itemViewType).onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        rowAdapter(holder.itemViewType).onViewDetached(holder)
    }
}
