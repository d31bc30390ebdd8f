package app.drawer

import assessment.summary.SummaryLoBase
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

/**
 * One learning object of the content drawer: its number in the list (srno), its detail, whether it
 * is the last row and whether it is the one open now. The question text is its subtitle.
 */
data class DrawerWelbeTraVo(
    val id: String,
    val srno: String,
    val welbeTraDetailVo: WelbeTraDetailVo,
    val isLastLo: Boolean = false,
) : SummaryLoBase(id, srno, welbeTraDetailVo, false, emptyList(), isLastLo) {
    var isSelected: Boolean = false

    val subtitle: String get() = getQuestionText()

    val isCompleted: Boolean get() = welbeTraDetailVo.state.isCompleted()
}
