/*
 * Applies one option tap to a multiple-choice VO. Tapping an option already chosen takes it back
 * out of all lists. Tapping a new one records it as correct or wrong, first dropping earlier picks
 * when the question takes one answer and is not completed. The score is recomputed on every call
 * but stored only when the row is completed.
 */
package app.error.state

import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO
import quizview.MCOptionRowItem
import quizview.QuizOptionItem
import kotlin.math.max

internal object MultipleChoiceScoreFunction : (ValuePair<MCOptionRowItem, MCVO>) -> QuizOptionItem<MCVO> {
    override fun invoke(scoringModel: ValuePair<MCOptionRowItem, MCVO>): QuizOptionItem<MCVO> {
        val mcVo = scoringModel.second
        val oldScore = mcVo.scoreValue
        if (mcVo.correctAttempts == null) {
            mcVo.correctAttempts = mutableListOf()
        }
        if (mcVo.wrongAttempts == null) {
            mcVo.wrongAttempts = mutableListOf()
        }
        if (mcVo.allAttempts == null) {
            mcVo.allAttempts = mutableListOf()
        }
        // The row must carry an option, since !! throws otherwise.
        val newMCVo = scoringModel.first.mcOption!!
        var optionState = OptionState.NONE

        // Toggle-off path: the option leaves allAttempts and whichever result list holds it, and
        // optionState stays NONE.
        if (mcVo.allAttempts?.contains(newMCVo.optionId) == true) {
            (mcVo.allAttempts as MutableList<Int>?)?.remove(newMCVo.optionId)
            when {
                mcVo.correctAttempts?.contains(newMCVo.optionId) == true -> {
                    (mcVo.correctAttempts as MutableList<Int>?)?.remove(newMCVo.optionId)
                }
                mcVo.wrongAttempts?.contains(newMCVo.optionId) == true -> {
                    (mcVo.wrongAttempts as MutableList<Int>?)?.remove(newMCVo.optionId)
                }
            }
        } else {
            // A single-answer question that is not completed keeps only the newest pick, so a
            // fresh tap replaces the previous one.
            if (!(scoringModel.first.isCompleted || mcVo.isMultipleChoice)) {
                (mcVo.allAttempts as MutableList<Int>).clear()
                (mcVo.correctAttempts as MutableList<Int>).clear()
                (mcVo.wrongAttempts as MutableList<Int>).clear()
            }
            (mcVo.allAttempts as MutableList<Int>).add(newMCVo.optionId)
            if (newMCVo.isOptionCorrect()) {
                (mcVo.correctAttempts as MutableList<Int>).add(newMCVo.optionId)
                optionState = OptionState.CORRECT
            } else {
                (mcVo.wrongAttempts as MutableList<Int>).add(newMCVo.optionId)
                optionState = OptionState.WRONG
            }
        }
        // Integer division comes before the penalty: 2 correct of 3 with max 9 gives 6, and
        // penalty 2 for one consumed wrong attempt leaves 4. The result is clamped at 0 when
        // stored.
        val score =
            (mcVo.correctAttemptsCount * mcVo.maxScoreValue) / mcVo.totalCorrectAnswersCount - (mcVo.wrongAttemptPenalty * mcVo.consumedWrongAttemptsCount)
        if (scoringModel.first.isCompleted)
            mcVo.score = max(score, 0)
        return QuizOptionItem(
            mcVo,
            optionState,
            mcVo.entityId,
            mcVo.id,
            oldScore
        )
    }
}
