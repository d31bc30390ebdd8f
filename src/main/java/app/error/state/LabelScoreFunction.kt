/*
 * Applies one label-matching action to a LabelVo and rescores it. A current-attempt key empties
 * all three attempt lists and reports NONE. Otherwise the new match replaces any earlier match
 * sharing its matchId or optionId and is recorded as correct or wrong. The score changes only when
 * the key is completed, and the VO is changed in place and returned in a LabelVoRecord with the
 * score read beforehand.
 */
package app.error.state

import app.content.label.LabelMatchKey
import app.content.label.LabelVoRecord
import com.caltavik.android.database.entities.content.LabelMatch
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.label.LabelVo
import kotlin.math.max

internal object LabelScoreFunction : (ValuePair<LabelMatchKey, LabelVo>) -> LabelVoRecord {
    override fun invoke(scoringModel: ValuePair<LabelMatchKey, LabelVo>): LabelVoRecord {
        val labelVo = scoringModel.second
        val oldScore = labelVo.scoreValue
        val isCurrentAttempt = scoringModel.first.isCurrentAttempt()
        // Cleared on every call, so the flag reflects only the match handled by this call.
        labelVo.isCurrentAttemptWrong = false
        if (labelVo.correctAttempts == null) {
            labelVo.correctAttempts = mutableListOf()
        }
        if (labelVo.wrongAttempts == null) {
            labelVo.wrongAttempts = mutableListOf()
        }
        if (labelVo.allAttempts == null) {
            labelVo.allAttempts = mutableListOf()
        }
        // Stays NONE on the reset path; only a new match sets CORRECT or WRONG.
        var optionState = OptionState.NONE
        if (isCurrentAttempt) {
            labelVo.allAttempts = mutableListOf()
            labelVo.wrongAttempts = mutableListOf()
            labelVo.correctAttempts = mutableListOf()
        } else {
            // Keys that are not a current attempt must carry a match, since !! throws otherwise.
            val newMatch = scoringModel.first.getLabelMatch()!!
            // Drops every earlier entry sharing matchId or optionId with the new match, then
            // appends it, so allAttempts holds at most one entry per label or option.
            labelVo.allAttempts =
                removeMatchingLabel(
                    labelVo.allAttempts!!,
                    label = newMatch
                ) as MutableList<LabelMatch>?
            (labelVo.allAttempts as MutableList<LabelMatch>?)?.add(newMatch)
            if (newMatch.isCorrect) {
                // Skipped when an equal match is already present, so repeating a correct match
                // adds nothing.
                if (labelVo.correctAttempts?.contains(newMatch) == false) {
                    (labelVo.correctAttempts as MutableList<LabelMatch>?)?.add(newMatch)
                    // Share of correct matches over all options: 2 of 4 options with max 10 gives
                    // 5. When completed, the assignment further down replaces this value.
                    if (scoringModel.first.isCompleted)
                        labelVo.score =
                            (labelVo.correctAttempts!!.size * labelVo.maxScoreValue) / labelVo.options.size
                }
            } else {
                labelVo.isCurrentAttemptWrong = true
                (labelVo.wrongAttempts as MutableList<LabelMatch>?)?.add(newMatch)
            }
            // Integer ratio of correct attempts to correct answers, minus the wrong-attempt
            // penalty, floored at 0 when stored. For example, 3 of 4 with max 8 gives 6, and
            // penalty 1 times 2 consumed attempts leaves 4.
            val score =
                ((labelVo.correctAttemptsCount * labelVo.maxScoreValue) / labelVo.totalCorrectAnswersCount) - (labelVo.wrongAttemptPenalty * labelVo.consumedWrongAttemptsCount)
            if (scoringModel.first.isCompleted)
                labelVo.score = max(score, 0)
            optionState = if (newMatch.isCorrect) OptionState.CORRECT else OptionState.WRONG
        }
        return LabelVoRecord(
            labelVo,
            optionState,
            scoringModel.second.entityId,
            scoringModel.second.id,
            oldScore
        )
    }
}
