package com.caltavik.felix.beans.enity.coaching

import com.caltavik.felix.database.reviewer.PendingMissionSession

/**
 * The outcome of a submitted review, shown on the review-submitted sheets: whether it was the
 * learner's last review, the cutoff, and the next pending mission if one is left.
 */
data class SubmitReview(
    val learnerId: String,
    val learnerName: String,
    val cutOff: Int?,
    val isLastReview: Boolean,
    val isScoreInPercentage: Boolean,
    val pendingMission: PendingMissionSession? = null,
    val pendingSessionCount: Int = 0
)
