/*
 * Generic wrapper that gives BaseWrapper a MCVO, its OptionState, both ids and the previous score.
 */
package quizview

import app.di.quiz.BaseWrapper
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO

open class QuizOptionItem<VO : MCVO>(
    override val vo: VO,
    open val optionState: OptionState,
    entityIdVal: String,
    welbeTraIdVal: String,
    override val prevWelbeTraScore: Int
) : BaseWrapper<VO>() {
    override val entityId: String = entityIdVal

    override val welbeTraId: String = welbeTraIdVal

    /**
     * The same object as vo, under a second name.
     */
    val mcVo: VO
        get() = vo

    /**
     * Always builds a plain QuizOptionItem, even on a subclass, and passes along the same vo
     * reference.
     */
    fun copy() = QuizOptionItem(vo, optionState, entityId, welbeTraId, prevWelbeTraScore)
}
