/*
 * Describes an expandable instructions header row that owns its child rows, with two flags, both
 * defaulting to true, for showing the expand icon and allowing toggling.
 */
package assessment2

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

data class ExpandableInstructionsTitleVo(
    override val itemId: String,
    val title: String,
    override var isExpanded: Boolean,
    override val items: List<RecyclerRowItem<String>>,
    val showExpandIcon: Boolean = true,
    val allowExpandCollapse: Boolean = true
) : Expandable<String> {
    override fun toString(): String {
        return "ExpandableInstructionsTitleVo(id=$itemId, title=$title, isExpanded=$isExpanded," +
                " items=$items, showExpandIcon=$showExpandIcon," +
                " allowExpandCollapse=$allowExpandCollapse)"
    }
}
