/*
 * Holds one reviewer's session for a learner and entity: score, maxScore, optional state and
 * nullable Long timestamps; relativeSessionNo stays null until populateRelativeSessionNo sets it.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.beans.enums.ReviewerState

/**
 * As a data class, copy() lets populateRelativeSessionNo set relativeSessionNo while every other
 * field keeps its value.
 */
data class OlderSession(
    val reviewerName: String,
    val email: String?,
    val username: String?,
    val learnerId: String,
    val entityId: String,
    val reviewerId: String,
    val sessionNo: Int,
    val reviewerState: ReviewerState?,
    val entityVersion: Int,
    val score: Int,
    val maxScore: Int,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val assignedOn: Long?,
    val reviewedOn: Long?,
    val scheduledOn: Long?,
    val actualActivityOn: Long?,
    val createdOn: Long?,
    val updatedOn: Long?,
    val learnerApproval: Boolean? = null,
    val relativeSessionNo: Int? = null,
    val scheduledBy : String?=null
)
