/*
 * Nested immutable data classes model one record: an entity id with an optional outcome, which may
 * hold a reviewer session whose state wraps a ReviewState. Nullable fields can be absent, so
 * readers must check each level.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.ReviewState

data class ReviewerSessionSummaryGQL(
    val __typename: String,
    val entityId: String,
    val onMissionAttemptOutcome: OnMissionAttemptOutcome?
) {
    data class OnMissionAttemptOutcome(
        val __typename: String,
        val reviewerSession: ReviewerSession?
    )

    /**
     * Only __typename, userId and entityIdMission are non-null here.
     */
    data class ReviewerSession(
        val __typename: String,
        val sessionNo: Int?,
        val entityVersion: Int?,
        val reviewerId: String?,
        val reviewerState: ReviewerState?,
        val reviewedOn: Any?,
        val maxScore: Int?,
        val userId: String,
        val score: Int?,
        val reviewDuration: Any?,
        val entityIdMission: String
    )

    data class ReviewerState(
        val current: ReviewState?
    )
}
