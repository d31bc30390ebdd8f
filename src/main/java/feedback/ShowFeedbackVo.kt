/*
 * Immutable grouping of a learner profile with a feedback id and type.
 */
package feedback

import com.caltavik.android.database.entities.user.LearnerProfile

data class ShowFeedbackVo(
        val learnerProfile: LearnerProfile,
        val feedbackId: String,
        val type: FeedbackType
)
