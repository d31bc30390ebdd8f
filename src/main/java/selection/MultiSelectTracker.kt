package selection

import app.recycler.ItemListAdapter
import app.recycler2.ItemClickEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.SelectableRecyclerRowItem

/**
 * Selection of any number of rows of a list. The selection lives in the rows' own isSelected and
 * inSelectionMode flags, so a row that is not a SelectableRecyclerRowItem is never selected.
 */
class MultiSelectTracker<K, T : RecyclerRowItem<K>>(
    private val adapter: ItemListAdapter<K, T>
) : ItemSelector<K, T> {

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
    }

    override fun select(position: Int, item: T) {
        val row = item as? SelectableRecyclerRowItem<*> ?: return
        if (!row.canSelect()) return
        row.isSelected = true
        adapter.notifyItemChanged(position)
    }

    override fun clearSelection() {
        adapter.getItems().forEachIndexed { position, item ->
            val row = item as? SelectableRecyclerRowItem<*> ?: return@forEachIndexed
            if (!row.isSelected) return@forEachIndexed
            row.isSelected = false
            adapter.notifyItemChanged(position)
        }
    }

    // The rows hold their own selection, so there is nothing to take up.
    override fun initialize() {}
}
