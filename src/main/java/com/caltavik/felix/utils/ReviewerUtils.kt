/*
 * Decides the status of reviews and coaching sessions, and which options appear in a session's
 * more-options menu. getMoreOptionsMenuItemsForSession combines the other checks:
 * canReopenCoaching, which builds on isCoachingComplete, decides whether reopen is offered. Only
 * sessions that are not completed are considered for the older-reviews and close-session options.
 * The remaining helpers map a spelled-out reviewer number to an index and test a score against
 * completion criteria.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewOption
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * Matching ignores case; null or any word other than ONE through EIGHT gives 0, for example
 * "three" gives 3 and "nine" gives 0.
 */
internal fun getReviewerIndex(number: String?) =
    when (number?.uppercase()) {
        "ONE" -> 1
        "TWO" -> 2
        "THREE" -> 3
        "FOUR" -> 4
        "FIVE" -> 5
        "SIX" -> 6
        "SEVEN" -> 7
        "EIGHT" -> 8
        else -> 0
    }

internal fun isCompletionCriteriaPassed(
    completionCriteria: CompletionCriteria?,
    score: Int?,
    maxScore: Int?
): Boolean? {
    // Null means there are no criteria to judge; when present, a cutoff percentage takes
    // precedence over a cutoff score.
    if (completionCriteria == null) return null
    // A missing score or max score becomes -1, so a null score fails any cutoff above -1.
    val scored = score ?: -1
    val maxScored = maxScore ?: -1

    completionCriteria.cutoffPercentage?.let { cutOffPercentage ->
        if (maxScored > 0) {
            // Integer division truncates: a score of 7 out of 9 gives 77, which fails a cutoff of
            // 78.
            return scored * 100 / maxScored >= cutOffPercentage.toInt()
        }

        // With a percentage cutoff, a max score that is null, zero or negative always fails.
        return false
    }

    // Without a cutoff score the threshold is 0, so any non-negative score passes and a null score
    // fails.
    return scored >= (completionCriteria.cutoffScore?.toInt() ?: 0)
}

internal fun isMissionComplete(state: ReviewerState?): Boolean {
    return state?.isReviewed() ?: false
}

internal fun isCoachingComplete(entityState: EntityState?): Boolean {
    return entityState != null && entityState == EntityState.COMPLETED
}

internal fun isSingleSessionTypeReopened(reviewState: ReviewerState?, coachingSessionType: CoachingSessionType?): Boolean {
    return reviewState == ReviewerState.COMPLETED && coachingSessionType == CoachingSessionType.SINGLE
}

/**
 * Only a completed coaching can be reopened: MULTIPLE sessions always can, and other types only
 * when reviewerSettings allows editing reviews.
 */
internal fun canReopenCoaching(entityState: EntityState?, reviewerSettings: ReviewerSettings?, coachingSessionType: CoachingSessionType?): Boolean {
    var canReopen = false
    if(isCoachingComplete(entityState)) {
        canReopen =
            if(coachingSessionType == CoachingSessionType.MULTIPLE) {
                true
            } else {
                reviewerSettings?.canEditReview ?: false
            }
    }
    return canReopen
}

internal fun canShowOlderReviewsOption(olderReviewsCount: Int?): Boolean {
    // Null counts as no older reviews.
    return olderReviewsCount != null && olderReviewsCount >= 1
}

internal fun canShowCloseSessionOption(reviewerState: ReviewerState?,
                                      coachingSessionType: CoachingSessionType?,
                                      pendingTasksCount: Int?,
                                      hasMeetingActivity: Boolean?,
                                      entityState: EntityState?): Boolean {
    if(entityState == EntityState.COMPLETED) {
        return false
    }

    // For MULTIPLE sessions, closing is offered when the pending task count is unknown or positive
    // and meeting activity is not explicitly false; for any other type, only when the reviewer
    // state is COMPLETED.
    return if(coachingSessionType == CoachingSessionType.MULTIPLE) {
            (pendingTasksCount == null || pendingTasksCount > 0) && (hasMeetingActivity ?: true)
    } else {
        reviewerState == ReviewerState.COMPLETED
    }
}

internal fun getMoreOptionsMenuItemsForSession(state: EntityState?,
                                               olderReviewsCount: Int?,
                                               coachingSessionType: CoachingSessionType?,
                                               reviewState: ReviewerState?,
                                               pendingTaskCount: Int?,
                                               reviewerSettings: ReviewerSettings?,
                                               hasMeetingActivity: Boolean?): List<ReviewOption> {
    val menuItems: MutableList<ReviewOption> = mutableListOf()
    // Reopen excludes the other options, and a completed session that cannot be reopened gets an
    // empty list.
    if(canReopenCoaching(state, reviewerSettings, coachingSessionType)) {
        menuItems.add(ReviewOption.ReopenCoachingSession)
    } else if(!isCoachingComplete(state)) {
        if(canShowOlderReviewsOption(olderReviewsCount)) {
            menuItems.add(ReviewOption.ViewOlderReviews)
        }

        if(canShowCloseSessionOption(reviewerState = reviewState,
                coachingSessionType = coachingSessionType,
                pendingTasksCount = pendingTaskCount,
                hasMeetingActivity = hasMeetingActivity,
                entityState = state
        )) {
            menuItems.add(ReviewOption.CloseCoachingSession)
        }
    }

    return menuItems
}
