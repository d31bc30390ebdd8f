package selection

/**
 * Keeps track of the rows picked in a list: K is the row id type, T the row type.
 */
interface ItemSelector<K, T> {
    fun getSelectedItems(): List<T>
}
