package com.caltavik.android.vos

/**
 * A row that a list in selection mode can select. inSelectionMode tells the row that the list is
 * in that mode; canSelect() says whether this row may be selected at all.
 */
interface SelectableRecyclerRowItem<ID> : RecyclerRowItem<ID> {
    var isSelected: Boolean
    var inSelectionMode: Boolean

    fun canSelect(): Boolean
}
