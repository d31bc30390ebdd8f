package com.caltavik.felix.datasource.dto.entity.summary.reviewer

import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary

/**
 * Maps each DTO one to one, keeping list order. An empty list gives an empty list.
 */
fun List<ReviewerSessionSummaryDto>.mapToDBO() : List<ReviewerSessionSummary> {
    return map {
        // Only reviewerState is converted, by passing its current value through
        // ReviewerState.fromState. Every other field is copied by name.
        ReviewerSessionSummary(
            userId = it.userId,
            entityId = it.entityId,
            sessionNo = it.sessionNo,
            entityVersion = it.entityVersion,
            reviewerId = it.reviewerId,
            reviewerState = ReviewerState.fromState(it.reviewerState.current),
            reviewedOn = it.reviewedOn,
            score = it.score,
            maxScore = it.maxScore,
            scheduledFrom = it.scheduledFrom,
            scheduledOn = it.scheduledOn,
            scheduledUntil = it.scheduledUntil,
            remediations = it.remediations,
            reviewerDuration = it.reviewerDuration,
            learnerApproval =  it.learnerApproval,
            agenda = it.agenda,
            actualActivityOn = it.actualActivityOn,
            assignedOn = it.assignedOn,
            scheduledBy = it.scheduledBy
        )
    }
}
