/*
 * Keeps at most one row of an ItemListAdapter's list selected. The choice is recorded both in the
 * row's isSelected flag and in selectedPosition. Clicks go through handleClick, which either
 * clears the selection or calls select. select clears any earlier selection first, which keeps
 * flags and position in step. initialize reads back a flag that rows already carry.
 */
package selection

import app.recycler.ItemListAdapter
import app.recycler2.ItemClickEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.SelectableRecyclerRowItem

/**
 * Selection of at most one row of a list. Like MultiSelectTracker, the selection lives in the
 * rows' own isSelected flags; selecting a row unselects the one selected before.
 */
class SingleSelectTracker<K, T : RecyclerRowItem<K>>(
    private val adapter: ItemListAdapter<K, T>
) : ItemSelector<K, T> {

    // The position of the selected row, -1 when none is.
    private var selectedPosition = -1

    /**
     * listOfNotNull drops a null item. The result is empty whenever getItemAt returns null, and
     * has one element otherwise.
     */
    override fun getSelectedItems(): List<T> =
        listOfNotNull(adapter.getItemAt(selectedPosition))

    override fun isSelectionMode(): Boolean = selectedPosition >= 0

    override fun toggle(event: ItemClickEvent) {
        handleClick(event)
    }

    override fun handleClick(event: ItemClickEvent): Boolean {
        val item = adapter.getItemAt(event.position) ?: return false
        if ((item as? SelectableRecyclerRowItem<*>)?.canSelect() != true) return false
        // Clicking the selected position again clears it. For example, with row 3 selected, a
        // click on 3 clears it, while a click on 5 moves the selection to 5.
        if (event.position == selectedPosition) clearSelection() else select(event.position, item)
        return true
    }

    override fun selectItems(items: List<T>) {
        // Only the last given item is kept, since one row at most may be selected. An item that is
        // not in the adapter's list is ignored.
        val item = items.lastOrNull() ?: return
        val position = adapter.getItems().indexOf(item)
        if (position >= 0) select(position, item)
    }

    override fun select(position: Int, item: T) {
        val row = item as? SelectableRecyclerRowItem<*> ?: return
        if (!row.canSelect()) return
        // Clearing first unsets and redraws the old row. With 2 selected, select(5, item) resets
        // row 2, sets row 5 and stores 5.
        clearSelection()
        row.isSelected = true
        selectedPosition = position
        adapter.notifyItemChanged(position)
    }

    override fun clearSelection() {
        adapter.getItems().forEachIndexed { position, item ->
            val row = item as? SelectableRecyclerRowItem<*> ?: return@forEachIndexed
            if (!row.isSelected) return@forEachIndexed
            row.isSelected = false
            adapter.notifyItemChanged(position)
        }
        selectedPosition = -1
    }

    override fun initialize() {
        // indexOfFirst yields -1 when no row is flagged, which is the same value used to mean that
        // none is selected.
        selectedPosition = adapter.getItems().indexOfFirst { (it as? SelectableRecyclerRowItem<*>)?.isSelected == true }
    }
}
