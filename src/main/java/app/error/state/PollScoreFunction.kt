/*
 * Records a poll vote once. While the PollVo has no selected options, the count keyed by the
 * submission's score is incremented, the poll is marked attempted with full score, and the
 * submitted options are stored. Later submissions leave the poll unchanged, and it is returned in
 * a PollWrapper with its prior score.
 */
package app.error.state

import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.quiz.poll.PollVo
import poll.ui.PollSubmission
import poll.ui.PollWrapper
import java.util.HashMap

internal object PollScoreFunction : (ValuePair<PollSubmission, PollVo>) -> PollWrapper {
    override fun invoke(scoringModel: ValuePair<PollSubmission, PollVo>): PollWrapper {
        val newSubmission = scoringModel.first
        val poll = scoringModel.second
        val oldScore = poll.scoreValue
        if (poll.selectedOption.isEmpty()) {
            val optionCounts = poll.optionCounts as HashMap<Int, Int>
            // The key must already exist in optionCounts, since !! throws on a missing entry.
            optionCounts[newSubmission.score] = optionCounts[newSubmission.score]!! + 1
            poll.score = poll.maxScore
            poll.attempted = true
            (poll.selectedOption as ArrayList<Int>).addAll(newSubmission.selectedOptions)
        }
        return PollWrapper(
            scoringModel.first.entityId,
            scoringModel.first.welbeTraId,
            poll,
            oldScore
        )
    }
}
