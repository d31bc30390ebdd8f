/*
 * Scores one map-position pick. The picked position's order goes into the MapQuizVO's correct or
 * wrong attempt list, and the score is recomputed and stored on every call. The changed VO is
 * returned in a LocationMapQuizWrapper with the old score and CORRECT or WRONG.
 */
package app.error.state

import com.caltavik.android.database.entities.content.quiz.MapPosition
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.MapQuizVO
import map.quiz.LocationMapQuizWrapper
import map.quiz.MapPositionOption
import java.util.ArrayList
import kotlin.math.max

internal object MapQuizScoreFunction : (ValuePair<MapPositionOption, MapQuizVO>) -> LocationMapQuizWrapper {
    override fun invoke(scoringModel: ValuePair<MapPositionOption, MapQuizVO>): LocationMapQuizWrapper {
        val options = scoringModel.second
        val oldScore = options.scoreValue
        // The lists start empty on first use, so the casts and adds below never see null.
        if (options.correctAttempts == null) {
            options.correctAttempts = ArrayList()
        }
        if (options.wrongAttempts == null) {
            options.wrongAttempts = ArrayList()
        }

        val mapPosition: MapPosition = scoringModel.first.selectedOption
        val isCorrectAnswerSelected = mapPosition.isCorrect
        // Attempts are stored by position order with no duplicate check, so picking the same
        // position twice records it twice.
        if (isCorrectAnswerSelected) {
            (options.correctAttempts as MutableList<Int>).add(mapPosition.order)
        } else {
            (options.wrongAttempts as MutableList<Int>).add(mapPosition.order)
        }
        // Integer division comes before the penalty: 1 of 2 correct with max 10 gives 5, and
        // penalty 3 for one consumed wrong attempt leaves 2. A negative result is stored as 0.
        val score =
            (options.correctAttemptsCount * options.maxScoreValue) / options.totalCorrectAnswersCount - options.wrongAttemptPenalty * options.consumedWrongAttemptsCount
        options.score = max(score, 0)
        val state = if (isCorrectAnswerSelected) OptionState.CORRECT else OptionState.WRONG
        return LocationMapQuizWrapper(
            scoringModel.first.entityId,
            options.id,
            options,
            oldScore,
            state
        )
    }
}
