/*
 * Positional item lookup; null where no item exists.
 */
package app.recycler

interface ItemProvider<ID,T> {
    fun getItem(position: Int): T?
}
