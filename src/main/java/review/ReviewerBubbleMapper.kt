package review

import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.vos.mission.review.vo.ProcessedReviewers
import com.caltavik.android.vos.mission.review.vo.SubmissionReviewer

/**
 * Maps a submission's reviewers to the reviewer bubbles its card shows.
 */
object ReviewerBubbleMapper {

    /** The reviewer slot at the given 0-based index, or null when there is none. */
    fun getReviewerDetails(index: Int, processedReviewers: ProcessedReviewers?): SubmissionReviewer? =
        processedReviewers?.reviewers?.getOrNull(index)

    /** One bubble per reviewer, in reviewer order. */
    fun getReviewerBubbles(
        reviewers: List<MissionLearnerReviewerInfoVo>,
        processedReviewers: ProcessedReviewers?
    ): List<MissionLearnerReviewerInfoVo> =
        reviewers.sortedBy { it.reviewerIndex }

    /** Reviewer slots of the submission that get no bubble: those with no reviewer info yet. */
    fun getHiddenReviewerCount(
        reviewers: List<MissionLearnerReviewerInfoVo>,
        processedReviewers: ProcessedReviewers?
    ): Int = maxOf(0, (processedReviewers?.totalReviewer ?: 0) - getReviewerBubbles(reviewers, processedReviewers).size)
}
