/*
 * Converts a self-review query row into the `SelfReviews.Session` item shown on the dashboard. It
 * copies most fields straight across. Other flags, such as the score percentage, older-review
 * availability and reopen eligibility, come from shared utility checks or from entity and reviewer
 * states.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.database.coaching.dashboard.selfreview.SelfReviewSessions
import com.caltavik.felix.utils.canReopenCoaching
import com.caltavik.felix.utils.canShowOlderReviewsOption
import com.caltavik.felix.utils.getScorePercentage
import com.caltavik.felix.utils.isSingleSessionTypeReopened

/**
 * A missing entity version becomes 1. `isCompleted` is true only when the entity state is
 * COMPLETED. The resume button shows only while the reviewer state is REVIEW_IN_PROGRESS.
 */
fun SelfReviewSessions.toSelfReviewSession() =
    SelfReviews.Session(
        reviewerId = reviewerId,
        currentSession = sessionNo,
        entityId = entityId,
        entityName = entityName,
        learnerId = learnerId,
        completedSessionCount = completedSessions.toInt(),
        lastCompletedSession = lastCompletedSession,
        lastCompletedSessionScorePercentage = getScorePercentage(
            lastCompletedSessionMaxScore,
            lastCompletedSessionScore
        ),
        reviewedOn = lastCompletedSessionReviewedOn,
        hasOlderSessions = canShowOlderReviewsOption(lastCompletedSession),
        canReOpenSession = canReopenCoaching(
            entityState,
            reviewerSettings,
            coachingSessionsType
        ),
        scheduledOn = scheduledOn,
        scheduledFrom = scheduledFrom,
        isSubmissionDownloaded = isSubmissionDownloaded,
        offlineReviewedOn = offlineReviewedOn,
        isDirty = isDirty,
        entityVersion = entityVersion ?: 1,
        isCompleted = entityState == EntityState.COMPLETED,
        entityType = type,
        isSingleSessionTypeReopened = isSingleSessionTypeReopened(reviewerState,coachingSessionsType),
        showResumeButton = reviewerState == ReviewerState.REVIEW_IN_PROGRESS
    )
