package app.assessment

import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO
import app.di.quiz.BaseWrapper

/**
 * Takes welbeTraId before entityId, the reverse of SelectedTrueFalseAnswer.
 */
class TrueFalseQuizItem(private val vo: TrueFalseVO, private val welbeTraId: String,
                        private val entityId: String, private val position: Int) : BaseWrapper<TrueFalseVO>() {

    override fun getVo(): TrueFalseVO = vo
    override fun getPosition(): Int = position
    override fun getEntityId(): String = entityId
    override fun getWelbeTraId(): String = welbeTraId
}
