/*
 * Describes an expandable row that starts collapsed and has no child items unless they are passed
 * in.
 */
package assessment2

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

data class RevealAnswerHiddenVo(
    override val itemId: String,
    override var isExpanded: Boolean = false,
    override val items: List<RecyclerRowItem<String>> = listOf()
) : Expandable<String> {
    override fun toString(): String {
        return "RevealAnswerHiddenVo(id=$itemId, isExpanded=$isExpanded, items=$items)"
    }
}
