/*
 * Scores one true/false statement. The chosen option id is filed as wrong when the user's choice
 * differs from the option's isTrue, and as correct otherwise. The score becomes the share of
 * correct options times the max, and the VO is changed in place and returned in a
 * TrueFalseQuizItem with the old score.
 */
package app.error.state

import app.assessment.SelectedTrueFalseAnswer
import app.assessment.TrueFalseQuizItem
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO
import kotlin.math.max

internal object TrueFalseScoreFunction : (ValuePair<SelectedTrueFalseAnswer, TrueFalseVO>) -> TrueFalseQuizItem {
    override fun invoke(scoringModel: ValuePair<SelectedTrueFalseAnswer, TrueFalseVO>): TrueFalseQuizItem {
        val newSelectedTF = scoringModel.first
        val trueFalseVO = scoringModel.second
        val oldScore = trueFalseVO.scoreValue
        if (trueFalseVO.correctAttempts == null) {
            trueFalseVO.correctAttempts = mutableListOf()
        }
        if (trueFalseVO.wrongAttempts == null) {
            trueFalseVO.wrongAttempts = mutableListOf()
        }
        val tfOptionVo = newSelectedTF.selectedOption

        // xor is true only when the two disagree, so answering false to a true statement, or true
        // to a false one, is wrong. isTrue must be non-null or !! throws.
        if (newSelectedTF.selected xor tfOptionVo.isTrue!!) {
            trueFalseVO.wrongAttempts!!.add(tfOptionVo.optionId)
        } else {
            trueFalseVO.correctAttempts!!.add(tfOptionVo.optionId)
        }
        // Integer division with no penalty term: 2 correct of 3 options with max 10 gives 6.
        val score =
            (trueFalseVO.correctAttemptsCount * trueFalseVO.maxScoreValue) / trueFalseVO.optionsCount
        trueFalseVO.score = max(score, 0)
        return TrueFalseQuizItem(
            trueFalseVO,
            trueFalseVO.id,
            trueFalseVO.entityId,
            oldScore
        )
    }
}
