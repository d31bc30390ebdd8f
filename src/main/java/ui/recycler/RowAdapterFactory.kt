/*
 * Maps items to view type numbers, and those numbers back to row adapters.
 */
package ui.recycler

import com.caltavik.android.vos.RecyclerRowItem

abstract class RowAdapterFactory<ID, T : RecyclerRowItem<ID>> {
    abstract fun adapterFor(viewType: Int): BaseRowAdapter<ID, T>?
    abstract fun getViewType(item: T?): Int
}
