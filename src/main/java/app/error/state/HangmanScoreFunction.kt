/*
 * Scores one guessed letter in a hangman quiz. The letter goes into the HangmanVo's correct or
 * wrong attempt list, depending on whether the answer contains it, and the score is recomputed
 * from the attempt counts. The VO is changed in place and returned in a HangmanWrapper with the
 * old score and CORRECT or WRONG.
 */
package app.error.state

import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo
import content.quiz.HangmanWrapper
import content.quiz.LetterContent
import kotlin.math.max

internal object HangmanScoreFunction : (ValuePair<LetterContent, HangmanVo>) -> HangmanWrapper {
    override fun invoke(scoringModel: ValuePair<LetterContent, HangmanVo>): HangmanWrapper {
        val newScore = scoringModel.first
        val answer = scoringModel.second
        val oldScore = answer.scoreValue
        var isCorrect = true
        // The match ignores case, so 'a' counts for an answer containing 'A'. The attempt lists
        // must be ArrayList instances or the casts below throw, and adding to them changes the VO
        // itself.
        if (answer.getAnswer().contains(
                newScore.letter,
                true
            )
        ) {
            (answer.getCorrectAttempt() as ArrayList<String>).add(newScore.letter.toString())
        } else {
            (answer.getWrongAttempt() as ArrayList<String>).add(newScore.letter.toString())
            isCorrect = false
        }
        // Integer division comes first, then the penalty, with the result floored at 0. For
        // example, 3 counted correct, max 10 and 4 correct answers give 30/4 = 7, and a penalty of
        // 2 with 2 consumed wrong attempts leaves 7 - 4 = 3.
        answer.score = max(
            (answer.correctAttemptsCount * answer.maxScoreValue / answer.totalCorrectAnswersCount) - (answer.getWrongAttemptPenalty() * answer.consumedWrongAttemptsCount),
            0
        )
        return HangmanWrapper(
            newScore.entityId,
            newScore.welbeTraId,
            answer,
            oldScore,
            if (isCorrect) OptionState.CORRECT else OptionState.WRONG
        )
    }
}
