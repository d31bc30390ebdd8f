/*
 * Turns a local database row of scheduling info into a SessionSchedulingInfo, joining it with the
 * ids, reviewer index and self flag passed by the caller. Most fields are copied through
 * unchanged. Entity completion comes from comparing the row's state with COMPLETED, and the
 * coaching frequency is looked up in the reviewer settings using the 1-based reviewer index.
 */
package com.caltavik.felix.coaching.scheduling

import com.caltavik.felix.beans.CoachingFrequency
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.coaching.dashboard.beans.SessionSchedulingInfo
import com.caltavik.felix.database.coaching.GetSessionSchedulingInfo
import com.caltavik.felix.utils.isSingleSessionTypeReopened

internal fun GetSessionSchedulingInfo.toSessionSchedulingInfo(
    reviewerId: String,
    entityId: String,
    learnerId: String,
    reviewerIndex: Int?,
    isSelf: Boolean
): SessionSchedulingInfo {
    val isReviewerClosed = isSingleSessionTypeReopened(reviewerState, coachingSessionsType)
    return SessionSchedulingInfo(
        reviewerId,
        learnerId,
        reviewerIndex,
        entityId,
        entityName,
        entityVersion,
        displayName,
        isSelf,
        entityState == EntityState.COMPLETED,
        isReviewerClosed,
        lastCompletedSessionReviewedOn,
        scheduledFrom,
        scheduledUntil,
        getCoachingFrequency(reviewerSettings, reviewerIndex, coachingSessionsType),
        coachingSessionsType,
        lastCompletedSession,
        score,
        agenda

    )
}

private fun getCoachingFrequency(
    reviewerSettings: ReviewerSettings?,
    reviewerIndex: Int?,
    coachingSessionsType: CoachingSessionType?
): CoachingFrequency? {
    // No frequency when the index or settings are missing or the session type is SINGLE; a null
    // session type does not match SINGLE and goes on to the lookup.
    return if (reviewerIndex == null || reviewerSettings == null || coachingSessionsType == CoachingSessionType.SINGLE)
        null
    else {
        val settings = reviewerSettings.reviewers
        // The index is 1-based: with three reviewers, index 2 reads settings[1], while index 0 or
        // 4 gives null instead of throwing.
        if (settings.size >= reviewerIndex && reviewerIndex >= 1) settings[reviewerIndex - 1].coachingFrequency else null
    }
}
