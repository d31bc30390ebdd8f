/*
 * Converts closed mission session rows from the reviewer database into the dashboard's
 * MissionSession model. There is a one-row form and a list form, and the list form applies the
 * one-row form to each item. Closed sessions carry no review consideration state of their own, so
 * every result gets NONE.
 */
package com.caltavik.felix.datasource.mappers.dashboard

import com.caltavik.felix.beans.enity.mision.MissionSession
import com.caltavik.felix.beans.enums.ReviewConsiderationState
import com.caltavik.felix.database.reviewer.ClosedMissionSession

/**
 * Copies each field across unchanged, with two exceptions. entityVersion falls back to
 * entitySummaryEntityVersion whenever the row's own entityVersion is null.
 * reviewConsiderationState is fixed to NONE, whatever the row holds.
 */
fun ClosedMissionSession.toDashboardVo() = MissionSession(
    learnerId = this.learnerId,
    reviewerId = this.reviewerId,
    entityId = this.entityId,
    currentSession = this.currentSession,
    entityState = this.entityState,
    entityVersion = this.entityVersion ?: this.entitySummaryEntityVersion,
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
    reviewConsiderationState = ReviewConsiderationState.NONE
)

/**
 * Converts row by row, so the output keeps the input's length and order, and an empty list gives
 * an empty list.
 */
fun List<ClosedMissionSession>.toDashboardVo() = map { it.toDashboardVo() }
