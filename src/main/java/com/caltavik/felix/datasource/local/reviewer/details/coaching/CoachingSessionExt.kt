/*
 * Extension functions that answer state questions about a CoachingSessions row, mostly by passing
 * its fields to shared helpers from the utils package. The menu builder first turns the last
 * completed score, max score and completion criteria into a pass flag, then passes that flag with
 * the session state, type, reviewer state and settings. Review status combines the stored reviewer
 * state with a pending offline change, and the score helper turns the stored score pair into a
 * percentage.
 */
package com.caltavik.felix.datasource.local.reviewer.details.coaching

import com.caltavik.felix.beans.Reviewer
import com.caltavik.felix.database.reviewer.CoachingSessions
import com.caltavik.felix.beans.enity.form.isOfflineReviewUnSynced
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewOption
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.utils.canReopenCoaching
import com.caltavik.felix.utils.getMoreOptionsMenuItemsForSession
import com.caltavik.felix.utils.isCompletionCriteriaPassed

fun CoachingSessions.canReopenCoaching(): Boolean =
    canReopenCoaching(entityState, reviewerSettings, coachingSessionsType)

fun CoachingSessions.getMoreOptionsMenuItemsForSession(): List<ReviewOption> {
    return getMoreOptionsMenuItemsForSession(
        entityState,
        lastCompletedSession,
        coachingSessionsType,
        reviewerState,
        closingCriteriaSessionCount,
        reviewerSettings,
        isCompletionCriteriaPassed(
            completionCriteria,
            lastCompletedSessionScore,
            lastCompletedSessionMaxScore
        )
    )
}

// reviewerIndex is 1-based
fun CoachingSessions.getReviewerModel(): Reviewer? =
    reviewerSettings?.reviewers?.filterIndexed { index, _ ->
        index == reviewerIndex - 1
    }?.lastOrNull()

fun CoachingSessions.isClosed(): Boolean = entityState == EntityState.COMPLETED

/**
 * A null reviewerState counts as not reviewed here, but an unsynced offline review still makes the
 * session count as reviewed.
 */
fun CoachingSessions.isReviewed(): Boolean = (reviewerState?.isReviewed() ?: false) || isReviewedOffline()

fun CoachingSessions.isReviewedOffline(): Boolean {
    return isOfflineReviewUnSynced(formAction, isDirty)
}

fun CoachingSessions.isSessionScheduled(): Boolean = (
    reviewerState == ReviewerState.SCHEDULED ||
        reviewerState == ReviewerState.REVIEW_IN_PROGRESS
    ) && scheduledOn != null

/**
 * Both values go through toInt before dividing, so a score of 7 with a max of 10 gives 7.0 / 10 *
 * 100 = 70.0; a null score or a null max yields null, the latter through the return inside let.
 */
fun CoachingSessions.percentageScore(): Double? {
    return lastCompletedSessionScore
        ?.let {
            it.toInt().toDouble() / (
                lastCompletedSessionMaxScore?.toInt()
                    ?: return null
                ) * 100
        }
}
