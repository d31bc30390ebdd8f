package com.caltavik.android.vos.coaching

import com.caltavik.android.vos.RecyclerRowItem

/**
 * A row that can open to show the rows it holds. A list shows the row itself and, while it is
 * expanded, its items beneath it.
 *
 * @param ID the type of the row ids
 */
interface Expandable<ID> : RecyclerRowItem<ID> {
    val items: List<RecyclerRowItem<ID>>

    var isExpanded: Boolean
}
