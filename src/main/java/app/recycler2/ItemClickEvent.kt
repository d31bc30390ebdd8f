/*
 * A sealed hierarchy of list item click events. Each event carries the adapter position and,
 * optionally, the adapter. Both data subclasses override toString with a fixed tag that names the
 * event kind.
 */
package app.recycler2

import androidx.recyclerview.widget.RecyclerView

/** Click event for list items.  */
sealed class ItemClickEvent constructor(
    public open val position: Int,
    public open val adapter: RecyclerView.Adapter<*>?
) {
    /** A normal item click event.  */
    public data class ItemClicked(
        override val position: Int,
        override val adapter: RecyclerView.Adapter<*>? = null
    ) : ItemClickEvent(position, adapter) {
        /**
         * The ITEM_CLICKED tag tells this event apart from the long-click variant in logs.
         */
        override fun toString(): String {
            return "ITEM_CLICKED(position=$position, adapter=$adapter)"
        }
    }

    /** A long item click event.  */
    public data class ItemLongClicked(
        override val position: Int,
        override val adapter: RecyclerView.Adapter<*>? = null
    ) : ItemClickEvent(position, adapter) {
        override fun toString(): String {
            return "ITEM_LONG_CLICKED(position=$position, adapter=$adapter)"
        }
    }
}
