/*
 * Describes a titled section divider that can expand but never has child items.
 */
package app.program.factory

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

data class ProgramSectionDividerVo (
    val title:String,
    val showExpandCollapseButton: Boolean = false
): Expandable<String> {
    override var isExpanded: Boolean = false
    /**
     * The id is the title's hash, so dividers with equal titles share one id.
     */
    override val itemId: String
        get() = title.hashCode().toString()
    override val items: List<RecyclerRowItem<String>> = emptyList()
}
