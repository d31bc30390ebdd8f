/*
 * Builds the learner-side received-review session from a stored ReceivedFeedback row. The
 * completion criteria are evaluated first, and that result is one input to whether the
 * close-session option shows. The reopen, older-reviews, single-type-reopened and schedule-action
 * values come from shared helpers. The schedule helper gets an extra learner-scheduling flag that
 * the reviewer-side mapper does not pass.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.utils.canReopenCoaching
import com.caltavik.felix.utils.canShowCloseSessionOption
import com.caltavik.felix.utils.canShowOlderReviewsOption
import com.caltavik.felix.utils.getScheduleAction
import com.caltavik.felix.utils.getScorePercentage
import com.caltavik.felix.utils.isCompletionCriteriaPassed
import com.caltavik.felix.utils.isSingleSessionTypeReopened

/**
 * toReceivedReviewSession
 *
 * @receiver ReceivedFeedback
 * @return ReceivedFeedbackReviews.Session
 * @see ReceivedFeedbackReviews
 * */
fun ReceivedFeedback.toReceivedReviewSession(): ReceivedFeedbackReviews.Session {

    // This result is used only as an input to the close-session check below.
    val requirementMet = isCompletionCriteriaPassed(
        completionCriteria,
        lastCompletedSessionScore,
        lastCompletedSessionMaxScore
    )
    // The criteria result is one of five inputs here, alongside reviewer state, session type,
    // closing session count and entity state.
    val hasCloseSession = canShowCloseSessionOption(
        reviewerState,
        coachingSessionsType,
        closingCriteriaSessionCount,
        requirementMet,
        entityState)

    // Uses the same helper and inputs as the reviewer-side mapper, so both dashboards agree on
    // whether a single-session coaching was reopened.
    val isSingleTypeReopened = isSingleSessionTypeReopened(reviewerState, coachingSessionsType)

    // After totalAttempts, four arguments are positional: session score percentage, null, last
    // completed score percentage, reviewedOn. Keep that order. For scheduleAction, the learner is
    // compared with scheduledBy, false is passed where the reviewer mapper passes true, and a
    // missing allowLearnerScheduleSession counts as false, closedOn is the row's,
    // and a missing entityVersion becomes 1.
    return ReceivedFeedbackReviews.Session(
        reviewerId = this.reviewerId,
        currentSession = sessionNo,
        entityId = entityId,
        entityName = entityName,
        learnerId = learnerId,
        profilePicUrl = profilePicUrl,
        displayName = displayName,
        completedSessionCount = completedSessions.toInt(),
        getScorePercentage(maxScore, score),
        null,
        getScorePercentage(lastCompletedSessionMaxScore, lastCompletedSessionScore),
        reviewedOn,
        hasOlderSessions = canShowOlderReviewsOption(lastCompletedSession),
        canCloseSession = hasCloseSession,
        canReOpenSession = canReopenCoaching(
            entityState,
            reviewerSettings,
            coachingSessionsType
        ),
        scheduledOn = scheduledOn,
        scheduledFrom = scheduledFrom,
        scheduleAction = getScheduleAction(
            type,
            entityState == EntityState.COMPLETED,
            learnerId == scheduledBy,
            false,
            scheduledFrom,
            coachingSessionsType,
            reviewerState,
            allowLearnerScheduleSession?:false
        ),
        closedOn = closedOn,
        isSubmissionDownloaded = isSubmissionDownloaded,
        offlineReviewedOn = offlineReviewedOn,
        isDirty = isDirty,
        entityVersion = entityVersion ?: 1,
        isCompleted = entityState == EntityState.COMPLETED,
        entityType = type,
        isSingleSessionTypeReopened = isSingleTypeReopened
    )
}
