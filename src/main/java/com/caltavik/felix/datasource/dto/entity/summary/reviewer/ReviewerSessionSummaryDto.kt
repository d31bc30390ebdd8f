/*
 * Defines the wire form of one reviewer session summary and converts lists of it into
 * ReviewerSessionSummary database objects. Data arrives through kotlinx serialization into
 * ReviewerSessionSummaryDto, then mapToDBO turns each element into the stored form. The wire state
 * object is reduced to a ReviewerState enum during that step.
 */
package com.caltavik.felix.datasource.dto.entity.summary.reviewer

import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.beans.State
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.network.dtos.MediaWrapperDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keeps element order and gives an empty list for an empty input. Three fields are renamed on the
 * way: reviewerDuration becomes reviewDuration, actualActivityOn becomes lastActivityAt, and
 * assignedOn becomes assignedAt.
 */
fun List<ReviewerSessionSummaryDto>.mapToDBO() : List<ReviewerSessionSummary> {
    return map {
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
            reviewDuration = it.reviewerDuration,
            learnerApproval =  it.learnerApproval,
            agenda = it.agenda,
            lastActivityAt = it.actualActivityOn,
            assignedAt = it.assignedOn,
            scheduledBy = it.scheduledBy
        )
    }
}

/**
 * The first six properties have no defaults, so they must be given. Every later one defaults to
 * null or to an empty list. reviewDocsList is read from and written to the key "reviewDocs".
 */
@Serializable
data class ReviewerSessionSummaryDto(
    val userId: String, //id of user
    val entityId: String, //id of entity of which this is summary
    val sessionNo: Int, // entity session number
    val entityVersion: Int,
    val reviewerId: String,
    val reviewerState: State,
    val reviewedOn: Long?=null,
    val score: Int?=null,
    val maxScore: Int?=null,
    val scheduledFrom: Long?=null,
    val scheduledOn: Long?=null,
    val scheduledUntil: Long?=null,
    val remediations: List<Remediation>?=null,
    val reviewerDuration: Long?=null,
    val learnerApproval: LearnerApproval?=null,
    val scheduledBy: String?=null,
    val assignedOn: Long?=null,
    val actualActivityOn: Long?=null,
    @SerialName("reviewDocs")
    val reviewDocsList: List<MediaWrapperDto> = arrayListOf(),
    val agenda: String?=null,
)
