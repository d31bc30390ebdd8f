/*
 * Describes a titled section of list rows that can be expanded. As a data class, its equality
 * covers every constructor field, including the mutable isExpanded.
 */
package com.caltavik.android.vos

import com.caltavik.android.vos.coaching.Expandable

data class ExpandableTitleSectionVo(
    private val id: String,
    val title: String,
    override var isExpanded: Boolean,
    override val items: List<RecyclerRowItem<String>>,
    private val showExpandIcon: Boolean,
    val allowExpandCollapse: Boolean
) : Expandable<String> {
    override val itemId: String get() {
        return id
    }
}
