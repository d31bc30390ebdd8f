package selection

import app.recycler.ItemListAdapter
import app.recycler2.ItemClickEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.SelectableRecyclerRowItem
import io.reactivex.subjects.PublishSubject

/**
 * Selection of any number of rows of a list. The selection lives in the rows' own isSelected and
 * inSelectionMode flags, so a row that is not a SelectableRecyclerRowItem is never selected.
 */
class MultiSelectTracker<K, T : RecyclerRowItem<K>>(
    private val adapter: ItemListAdapter<K, T>
) : ItemSelector<K, T> {

    /** Sends the selected rows after every change of the selection. */
    val selectionSubject: PublishSubject<List<T>> = PublishSubject.create()

    /** Puts every row into selection mode. */
    fun enableSelection() {
        adapter.getItems().forEach { (it as? SelectableRecyclerRowItem<*>)?.inSelectionMode = true }
    }

    /** Takes every row out of selection mode; leaving selection also drops what was selected. */
    fun disableSelection() {
        adapter.getItems().forEach { (it as? SelectableRecyclerRowItem<*>)?.inSelectionMode = false }
        clearSelection()
    }

    override fun getSelectedItems(): List<T> =
        adapter.getItems().filter { (it as? SelectableRecyclerRowItem<*>)?.isSelected == true }

    override fun isSelectionMode(): Boolean =
        adapter.getItems().any { (it as? SelectableRecyclerRowItem<*>)?.inSelectionMode == true }

    override fun toggle(event: ItemClickEvent) {
        handleClick(event)
    }

    override fun handleClick(event: ItemClickEvent): Boolean {
        val row = adapter.getItemAt(event.position) as? SelectableRecyclerRowItem<*> ?: return false
        if (!row.canSelect()) return false
        row.isSelected = !row.isSelected
        adapter.notifyItemChanged(event.position)
        selectionSubject.onNext(getSelectedItems())
        return true
    }

    override fun selectItems(items: List<T>) {
        items.forEach { item ->
            val row = item as? SelectableRecyclerRowItem<*> ?: return@forEach
            if (!row.canSelect()) return@forEach
            row.isSelected = true
            // Rows not shown now (a collapsed section's items) are selected without a redraw.
            val position = adapter.getItems().indexOf(item)
            if (position >= 0) adapter.notifyItemChanged(position)
        }
        selectionSubject.onNext(getSelectedItems())
    }

    override fun select(position: Int, item: T) {
        val row = item as? SelectableRecyclerRowItem<*> ?: return
        if (!row.canSelect()) return
        row.isSelected = true
        adapter.notifyItemChanged(position)
        selectionSubject.onNext(getSelectedItems())
    }

    override fun clearSelection() {
        adapter.getItems().forEachIndexed { position, item ->
            val row = item as? SelectableRecyclerRowItem<*> ?: return@forEachIndexed
            if (!row.isSelected) return@forEachIndexed
            row.isSelected = false
            adapter.notifyItemChanged(position)
        }
        selectionSubject.onNext(getSelectedItems())
    }

    // The rows hold their own selection, so there is nothing to take up.
    override fun initialize() {}
}
