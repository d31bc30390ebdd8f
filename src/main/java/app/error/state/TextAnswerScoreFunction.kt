/*
 * Checks a typed answer against the exact answer and its variants using the accuracy percentage,
 * and rescores the TextAnswerVO in place. A correct answer earns the max score minus the penalty
 * for each distinct wrong attempt so far. A wrong answer is recorded once, and reaching the
 * wrong-attempt limit sets the score to 0. Scores are written only when the submission is
 * completed.
 */
package app.error.state

import app.di.quiz2.TextAnswerItem
import app.di.quiz2.TextAnswerSubmission
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import kotlin.math.floor

internal object TextAnswerScoreFunction : (ValuePair<TextAnswerSubmission, TextAnswerVO>) -> TextAnswerItem {
    override fun invoke(scoringModel: ValuePair<TextAnswerSubmission, TextAnswerVO>): TextAnswerItem {

        val textAnswerVO = scoringModel.second
        val submittedAnswer = scoringModel.first.submittedText
        val currentAttempt = submittedAnswer
        textAnswerVO.currentAttempt = currentAttempt
        textAnswerVO.lastAttempt = currentAttempt
        // exactAnswer must be set, since !! throws otherwise; a null accuracy becomes a threshold
        // of 0.
        val isAnswerCorrect = matchesAnswer(
            variant = textAnswerVO.variantAnswers,
            attempt = currentAttempt,
            exact = textAnswerVO.exactAnswer!!,
            accuracyThreshold = textAnswerVO.accuracy ?: 0
        )
        var optionState = OptionState.WRONG

        if (isAnswerCorrect) {
            optionState = OptionState.CORRECT
            textAnswerVO.correctAttempt = currentAttempt
            // null when no wrong attempts were recorded, which the score line treats as no
            // penalty. For example, 2 wrong attempts at penalty 3 take 6 off a max of 10, giving
            // 4, and a null maxScore stores null.
            val totalPenalty = if (textAnswerVO.wrongAttempts != null) textAnswerVO.wrongAttempts?.size!! * textAnswerVO.wrongAttemptPenalty else null
            val maxScore = textAnswerVO.maxScore
            if (scoringModel.first.isCompleted)
                textAnswerVO.score =
                    if (maxScore == null) null else floor((maxScore - (totalPenalty ?: 0)).toDouble()).toInt().coerceAtLeast(0)
        } else {
            if (textAnswerVO.wrongAttempts == null) {
                textAnswerVO.wrongAttempts = mutableListOf()
            }
            // An identical wrong text is ignored, so it neither adds penalty nor counts toward the
            // limit.
            if (!textAnswerVO.wrongAttempts!!.contains(currentAttempt)) {
                (textAnswerVO.wrongAttempts as MutableList<String>).add(currentAttempt)

                val maxAttempts = textAnswerVO.numWrong?.toInt()
                if (maxAttempts != null) {
                    // With numWrong 3, the third distinct wrong answer sets the score to 0; a
                    // limit of 0 or less never triggers.
                    if (textAnswerVO.wrongAttempts!!.size >= maxAttempts) {
                        if (maxAttempts > 0) {
                            if (scoringModel.first.isCompleted) textAnswerVO.score = 0
                        }
                    }
                }
            }
        }

        // The fourth argument is the score after this update, because no earlier value is captured
        // in this scorer.
        return TextAnswerItem(
            textAnswerVO,
            scoringModel.second.entityId,
            scoringModel.second.id,
            textAnswerVO.scoreValue,
            optionState
        )
    }
}
