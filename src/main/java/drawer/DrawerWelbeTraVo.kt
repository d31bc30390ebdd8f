/*
 * Drawer row item that hands its id, srno and WelbeTraDetailVo to SummaryLoBase, with false and an
 * empty list as fixed arguments; it is always selectable.
 */
package drawer

import assessment.summary.SummaryLoBase
import com.caltavik.android.vos.SelectableRecyclerRowItem
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

data class DrawerWelbeTraVo(
    val id: String,
    val srno: String,
    val welbeTraDetailVo: WelbeTraDetailVo,
    val isLastLo: Boolean = false,
    override var isSelected: Boolean = false,
    override var inSelectionMode: Boolean = false
) : SelectableRecyclerRowItem<String>, SummaryLoBase(id, srno, welbeTraDetailVo, false, listOf(), isLastLo) {
    override fun canSelect(): Boolean = true

    /**
     * Read from welbeTraDetailVo's state on every access, so it follows later state changes.
     */
    val isCompleted: Boolean
        get() = welbeTraDetailVo.state.isCompleted()

    val subtitle: String get() = getQuestionText()
}

/** The drawer row's earlier name. */
typealias DrawerLOVO = DrawerWelbeTraVo
