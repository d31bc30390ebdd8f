/*
 * Converts pending mission session rows into the dashboard's MissionSession model, in one-row and
 * list forms. Every field is copied directly except the review consideration state. That state is
 * stored as text and is turned back into a ReviewConsiderationState constant here.
 */
package com.caltavik.felix.datasource.mappers.dashboard

import com.caltavik.felix.beans.enity.mision.MissionSession
import com.caltavik.felix.beans.enums.ReviewConsiderationState
import com.caltavik.felix.database.reviewer.PendingMissionSession

/**
 * reviewConsiderationState is matched against the enum constant names with exact, case-sensitive
 * string equality. Any text that matches no name, such as a lowercase spelling of a valid name,
 * falls back to NONE instead of failing.
 */
fun PendingMissionSession.toDashboardVo() = MissionSession(
    learnerId = this.learnerId,
    reviewerId = this.reviewerId,
    entityId = this.entityId,
    currentSession = this.currentSession,
    entityState = this.entityState,
    entityVersion = this.entityVersion,
    contentParts = this.contentParts,
    score = this.score,
    maxScore = this.maxScore,
    submittedOn = this.submittedOn,
    reviewedOn = this.reviewedOn,
    offlineScore = this.offlineScore,
    offlineMaxScore = this.offlineMaxScore,
    displayName = this.displayName,
    docThumbUrl = this.docThumbUrl,
    entityName = this.entityName,
    email = this.email,
    entityType = this.entityType,
    formAction = this.formAction,
    freeze = this.freeze,
    isDirty = this.isDirty,
    lastCompletedSession = this.lastCompletedSession,
    offlineReviewedOn = this.offlineReviewedOn,
    resultType = this.resultType,
    reviewerState = this.reviewerState,
    reviewerDueDateEnabled = this.reviewerDueDateEnabled,
    reviewerDueDateExpiryAction = this.reviewerDueDateExpiryAction,
    reviewerDueDateType = this.reviewerDueDateType,
    reviewerDueDateValue = this.reviewerDueDateValue,
    reviewType = this.reviewType,
    sessionState = this.sessionState,
    thumbPath = this.thumbPath,
    isSubmissionDownloaded = this.isSubmissionDownloaded,
    username = this.username,
    thumb = this.thumb,
    reviewConsiderationState = if (this.reviewConsiderationState != null) { ReviewConsiderationState
        .values()
        .firstOrNull { it.name == this.reviewConsiderationState } ?:
        ReviewConsiderationState.NONE
    } else {
        // This branch is reached only when the stored text is null. Non-null text that matches no
        // constant is handled by the elvis fallback above.
        ReviewConsiderationState.NONE
    }
)

/**
 * Produces one MissionSession per row, in the same order, and an empty list for empty input.
 */
fun List<PendingMissionSession>.toDashboardVo() = map { it.toDashboardVo() }
