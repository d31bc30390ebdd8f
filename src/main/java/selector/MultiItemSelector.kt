package selector

import app.recycler.ItemizedPagedRecyclerAdapter
import app.recycler2.ItemClickEvent
import com.caltavik.android.vos.SelectableRecyclerRowItem
import io.reactivex.subjects.PublishSubject
import selection.ItemSelector

/**
 * Multiple selection over a paged list. While enabled, a click toggles the clicked row, and every
 * change sends the selected rows on selectionSubject; while disabled, it takes no click.
 */
class MultiItemSelector<K, T : SelectableRecyclerRowItem<K>>(
    private val adapter: ItemizedPagedRecyclerAdapter<K, T>
) : ItemSelector<K, T> {

    /** The selected rows by item id, in the order they were selected. */
    private val selected = LinkedHashMap<K, T>()

    private var enabled = false

    val selectionSubject: PublishSubject<List<T>> = PublishSubject.create()

    override fun getSelectedItems(): List<T> = selected.values.toList()

    override fun isSelectionMode(): Boolean = enabled

    fun isSelectionEnabled(): Boolean = enabled

    fun enableSelection() {
        enabled = true
        adapter.snapshot().items.forEach { it.inSelectionMode = true }
    }

    /** Leaving selection also drops what was selected. */
    fun disableSelection() {
        enabled = false
        adapter.snapshot().items.forEach { it.inSelectionMode = false }
        clearSelection()
    }

    /** Returns true when the click toggled a row, so it does nothing else. */
    override fun handleClick(event: ItemClickEvent): Boolean {
        if (!enabled) return false
        val item = adapter.getItem(event.position) ?: return false
        if (!item.canSelect()) return false
        item.isSelected = !item.isSelected
        if (item.isSelected) selected[item.itemId] = item else selected.remove(item.itemId)
        adapter.notifyItemChanged(event.position)
        selectionSubject.onNext(getSelectedItems())
        return true
    }

    override fun toggle(event: ItemClickEvent) {
        handleClick(event)
    }

    override fun selectItems(items: List<T>) {
        items.filter { it.canSelect() }.forEach { item ->
            item.isSelected = true
            selected[item.itemId] = item
        }
        adapter.notifyDataSetChanged()
        selectionSubject.onNext(getSelectedItems())
    }

    override fun select(position: Int, item: T) = selectItems(listOf(item))

    override fun initialize() = selectItems(adapter.snapshot().items.filter { it.isSelected })

    override fun clearSelection() {
        selected.values.forEach { it.isSelected = false }
        selected.clear()
        adapter.notifyDataSetChanged()
        selectionSubject.onNext(getSelectedItems())
    }
}
