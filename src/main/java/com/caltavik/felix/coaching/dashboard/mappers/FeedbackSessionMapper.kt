/*
 * Builds the reviewer-side dashboard session from a stored FeedbackSession row. The
 * completion-criteria check runs first because its result feeds the more-options menu. The menu,
 * the single-type-reopened flag, the score percentage and the schedule action all come from shared
 * helpers. The remaining fields are copied from the row or derived from entityState and
 * reviewerState.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.utils.getMoreOptionsMenuItemsForSession
import com.caltavik.felix.utils.getScheduleAction
import com.caltavik.felix.utils.getScorePercentage
import com.caltavik.felix.utils.isCompletionCriteriaPassed
import com.caltavik.felix.utils.isSingleSessionTypeReopened

/**
 * toFeedbackReviewSession
 *
 * @receiver FeedbackSession
 * @return FeedbackReviews.Session
 * */
fun FeedbackSession.toFeedbackReviewSession(): FeedbackReviews.Session {

    // Checks whether the last completed session's score meets the completion criteria. Here the
    // result is used only as an input to the options menu.
    val requirementMet = isCompletionCriteriaPassed(
        completionCriteria,
        lastCompletedSessionScore,
        lastCompletedSessionMaxScore
    )
    // Only one-to-one coaching gets menu items; every other entity type gets an empty list.
    val optionItems = if (type == EntityType.ONE_TO_ONE_COACHING) {
        getMoreOptionsMenuItemsForSession(
            entityState,
            lastCompletedSession,
            coachingSessionsType,
            reviewerState,
            closingCriteriaSessionCount,
            reviewerSettings,
            requirementMet
        )
    } else emptyList()
    val isSingleTypeReopened = isSingleSessionTypeReopened(reviewerState, coachingSessionsType)
    // closedOn is passed positionally, so it must keep this place in the argument list. In
    // scheduleAction, the reviewer is compared with scheduledBy and true is passed as the fourth
    // argument. A missing entityVersion becomes 1, and the resume button shows only while the
    // reviewer state is REVIEW_IN_PROGRESS.
    return FeedbackReviews.Session(
        reviewerId = this.reviewerId,
        currentSession = currentSession,
        entityId = entityId,
        entityName = entityName,
        learnerId = learnerId,
        profilePicUrl = profilePicUrl,
        displayName = displayName,
        completedSessionCount = completedSessions.toInt(),
        lastCompletedSession = lastCompletedSession,
        lastCompletedSessionScorePercentage = getScorePercentage(
            lastCompletedSessionMaxScore,
            lastCompletedSessionScore
        ),
        reviewedOn = lastCompletedSessionReviewedOn,
        scheduledOn = scheduledOn,
        scheduledFrom = scheduledFrom,
        scheduleAction = getScheduleAction(
            type,
            entityState == EntityState.COMPLETED,
            reviewerId == scheduledBy,
            true,
            scheduledFrom,
            coachingSessionsType,
            reviewerState
        ),
        closedOn,
        isSubmissionDownloaded = isSubmissionDownloaded,
        offlineReviewedOn = offlineReviewedOn,
        isDirty = isDirty,
        entityVersion = entityVersion ?: 1,
        isCompleted = entityState == EntityState.COMPLETED,
        availableOptions = optionItems,
        entityType = type,
        isSingleSessionTypeReopened = isSingleTypeReopened,
        showResumeButton = reviewerState == ReviewerState.REVIEW_IN_PROGRESS
    )
}
