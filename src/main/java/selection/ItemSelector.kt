package selection

import app.recycler2.ItemClickEvent

/**
 * Keeps track of the rows picked in a list: K is the row id type, T the row type.
 */
interface ItemSelector<K, T> {
    fun getSelectedItems(): List<T>

    /** Whether the list's rows are in selection mode. */
    fun isSelectionMode(): Boolean

    /** Flips the selection of the clicked row. */
    fun toggle(event: ItemClickEvent)

    /** Flips the selection of the clicked row; true when the row could be selected and was flipped. */
    fun handleClick(event: ItemClickEvent): Boolean

    /** Selects each of the given rows that can be selected. */
    fun selectItems(items: List<T>)

    /** Selects the row shown at position. */
    fun select(position: Int, item: T)

    /** Unselects every row. */
    fun clearSelection()

    /** Takes up the selection the rows already carry, once the list's adapter is set. */
    fun initialize()
}
