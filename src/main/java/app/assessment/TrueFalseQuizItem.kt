/*
 * Wraps a TrueFalseVO with its ids for BaseWrapper; prevWelbeTraScore returns the constructor's
 * position value on every read rather than a stored score.
 */
package app.assessment

import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO
import app.di.quiz.BaseWrapper

/**
 * Takes welbeTraId before entityId, the reverse of SelectedTrueFalseAnswer.
 */
class TrueFalseQuizItem(override val vo: TrueFalseVO, override val welbeTraId: String,
                        override val entityId: String, private val position: Int) : BaseWrapper<TrueFalseVO>() {

    override val prevWelbeTraScore: Int get() = position
}
