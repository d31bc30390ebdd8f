/*
 * Reduces the coaching session's reviewer states and session states to the single status set of
 * this enum. Both converters are `when` expressions with no else branch over their source enum.
 * Adding a state there therefore stops compilation until that state is mapped here.
 */
package com.caltavik.android.vos.mission.review.vo

import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState

enum class MissionLearnerReviewStatusVo {
    PENDING,
    COMPLETED,
    FAILED,
    DECLINED,
    RESET,
    NONE;

    companion object {
        fun fromReviewerState(reviewerState: ReviewerState): MissionLearnerReviewStatusVo =
            when (reviewerState) {
                ReviewerState.UNSCHEDULED,
                ReviewerState.SCHEDULED,
                ReviewerState.ASSIGNED,
                ReviewerState.REVIEW_IN_PROGRESS -> MissionLearnerReviewStatusVo.PENDING

                // An unassigned reviewer gives NONE, the same status as a session in NONE.
                ReviewerState.UNASSIGNED -> MissionLearnerReviewStatusVo.NONE

                ReviewerState.COMPLETED,
                ReviewerState.REATTEMPT,
                ReviewerState.MACHINE_REDO,
                ReviewerState.SUBMITTED -> MissionLearnerReviewStatusVo.COMPLETED

                // A reviewer who declined still leaves the review PENDING; only a declined session
                // yields DECLINED.
                ReviewerState.DECLINED -> MissionLearnerReviewStatusVo.PENDING

                ReviewerState.REVIEWER_REDO -> MissionLearnerReviewStatusVo.FAILED
            }

        fun fromSessionState(sessionState: SessionState): MissionLearnerReviewStatusVo =
            when (sessionState) {
                // A submitted session still counts as pending, whereas a reviewer's SUBMITTED maps
                // to COMPLETED.
                SessionState.NOT_STARTED,
                SessionState.LEARNER_IN_PROGRESS,
                SessionState.DRAFTING,
                SessionState.SUBMITTED,
                SessionState.UNSCHEDULED,
                SessionState.SCHEDULED,
                SessionState.REVIEW_IN_PROGRESS -> MissionLearnerReviewStatusVo.PENDING

                SessionState.COMPLETED,
                SessionState.MACHINE_REDO -> MissionLearnerReviewStatusVo.COMPLETED

                SessionState.REVIEWER_REDO -> MissionLearnerReviewStatusVo.FAILED

                // RESET comes only from a session state, never from a reviewer state.
                SessionState.RESET -> MissionLearnerReviewStatusVo.RESET

                SessionState.DECLINED,
                -> MissionLearnerReviewStatusVo.DECLINED

                SessionState.NONE -> MissionLearnerReviewStatusVo.NONE
            }
    }
}
