/*
 * Completes a free-text feedback item. A copy of the TextFeedbackVO receives the submitted text,
 * its maxScore and the COMPLETED state, and is returned in a TextFeedbackItem together with that
 * new score. The original VO is left as it was.
 */
package app.error.state

import app.feedback3.TextFeedbackItem
import app.feedback3.TextSubmission
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO

internal object TextFeedbackScoreFunction : (ValuePair<TextSubmission, TextFeedbackVO>) -> TextFeedbackItem {
    override fun invoke(scoringModel: ValuePair<TextSubmission, TextFeedbackVO>): TextFeedbackItem {
        val item = scoringModel.second
        val score = scoringModel.second.maxScore

        val updatedItem = item.copy(
            submittedText = scoringModel.first.submittedText, score = score,
            state = WelbeTraState.COMPLETED
        )
        // maxScore must be non-null, since the !! on the copied score throws otherwise.
        return TextFeedbackItem(
            updatedItem,
            scoringModel.second.entityId,
            scoringModel.second.id,
            updatedItem.score!!
        )
    }
}
