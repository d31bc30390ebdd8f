package selection

import app.recycler.ItemListAdapter
import app.recycler.ItemizedPagedRecyclerAdapter
import app.recycler2.ItemClickEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.SelectableRecyclerRowItem
import io.reactivex.subjects.PublishSubject

/**
 * Selection of any number of rows of a list. The selection lives in the rows' own isSelected and
 * inSelectionMode flags, so a row that is not a SelectableRecyclerRowItem is never selected.
 */
class MultiSelectTracker<K, T : RecyclerRowItem<K>>(
    private val rows: () -> List<T>,
    private val rowAt: (Int) -> T?,
    private val rowChanged: (Int) -> Unit,
) : ItemSelector<K, T> {

    constructor(adapter: ItemListAdapter<K, T>) : this({ adapter.getItems() }, { adapter.getItemAt(it) }, { adapter.notifyItemChanged(it) })

    /** The rows of a paged list: those loaded so far. */
    constructor(adapter: ItemizedPagedRecyclerAdapter<K, T>) :
        this({ adapter.snapshot().items }, { adapter.getItem(it) }, { adapter.notifyItemChanged(it) })

    /** Sends the selected rows after every change of the selection. */
    val selectionSubject: PublishSubject<List<T>> = PublishSubject.create()

    /** Puts every row into selection mode. */
    fun enableSelection() {
        rows().forEach { (it as? SelectableRecyclerRowItem<*>)?.inSelectionMode = true }
    }

    /** Takes every row out of selection mode; leaving selection also drops what was selected. */
    fun disableSelection() {
        rows().forEach { (it as? SelectableRecyclerRowItem<*>)?.inSelectionMode = false }
        clearSelection()
    }

    override fun getSelectedItems(): List<T> =
        rows().filter { (it as? SelectableRecyclerRowItem<*>)?.isSelected == true }

    override fun isSelectionMode(): Boolean =
        rows().any { (it as? SelectableRecyclerRowItem<*>)?.inSelectionMode == true }

    override fun toggle(event: ItemClickEvent) {
        handleClick(event)
    }

    override fun handleClick(event: ItemClickEvent): Boolean {
        val row = rowAt(event.position) as? SelectableRecyclerRowItem<*> ?: return false
        if (!row.canSelect()) return false
        row.isSelected = !row.isSelected
        rowChanged(event.position)
        selectionSubject.onNext(getSelectedItems())
        return true
    }

    override fun selectItems(items: List<T>) {
        items.forEach { item ->
            val row = item as? SelectableRecyclerRowItem<*> ?: return@forEach
            if (!row.canSelect()) return@forEach
            row.isSelected = true
            // Rows not shown now (a collapsed section's items) are selected without a redraw.
            val position = rows().indexOf(item)
            if (position >= 0) rowChanged(position)
        }
        selectionSubject.onNext(getSelectedItems())
    }

    override fun select(position: Int, item: T) {
        val row = item as? SelectableRecyclerRowItem<*> ?: return
        if (!row.canSelect()) return
        row.isSelected = true
        rowChanged(position)
        selectionSubject.onNext(getSelectedItems())
    }

    override fun clearSelection() {
        rows().forEachIndexed { position, item ->
            val row = item as? SelectableRecyclerRowItem<*> ?: return@forEachIndexed
            if (!row.isSelected) return@forEachIndexed
            row.isSelected = false
            rowChanged(position)
        }
        selectionSubject.onNext(getSelectedItems())
    }

    // The rows hold their own selection, so there is nothing to take up.
    override fun initialize() {}

    fun selectedItems(): List<T> = getSelectedItems()

    fun selectionChanges(): PublishSubject<List<T>> = selectionSubject

    fun startSelection() = enableSelection()

    fun stopSelection() = disableSelection()
}
