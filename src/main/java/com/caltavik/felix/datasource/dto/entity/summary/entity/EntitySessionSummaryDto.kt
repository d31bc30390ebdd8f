/*
 * Holds one user's session summary for an entity as decoded by kotlinx.serialization, and maps it
 * into the EntitySessionSummary database entity. Nested certificate and user-node objects are
 * flattened into plain fields during that mapping.
 */
package com.caltavik.felix.datasource.dto.entity.summary.entity

import com.caltavik.felix.beans.State
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire key "certificate" fills the boolean certificateAvailable, while "refCertificate" holds
 * the nested certificate object; unlike the other nullable fields, certificate has no default
 * value.
 */
@Serializable
internal data class EntitySessionSummaryDto(
    val userId: String,
    val entityId: String,
    val score: Int? = null,
    val maxScore: Int? = null,
    val entityVersion: Int,
    val sessionNo: Int,
    val sessionState: State,
    val deleted: Boolean,
    val freeze: Boolean,
    @SerialName("certificate")
    val certificateAvailable: Boolean? = false,
    @SerialName("refCertificate")
    val certificate: CoachingMissionCertificate?,
    val submittedOn: Long? = null,
    val completedOn: Long? = null,
    val topSubmissionState: State? = null,
    val percentage: Float = 0.0F,
    val completionPercentage: Float = 0.0F,
    val refUserNode: RefUserNode? = null,
    val type: String
) {
    /**
     * A null certificate yields a null certificateUrl, and a null refUserNode nulls both node id
     * and type. Only sessionState's current value goes through SessionState.fromState;
     * topSubmissionState's current value is copied unchanged.
     */
    fun toDTO(): EntitySessionSummary {
        return EntitySessionSummary(
            entityId = entityId,
            userId = userId,
            sessionNo = sessionNo,
            certificateAvailable = certificateAvailable,
            certificateUrl = certificate?.path,
            deleted = deleted,
            entityVersion = entityVersion,
            freeze = freeze,
            score = score,
            maxScore = maxScore,
            percentage = percentage,
            completionPercentage = completionPercentage,
            completedOn = completedOn,
            submittedOn = submittedOn,
            refUserNodeId = refUserNode?.nodeId,
            refUserNodeType = refUserNode?.type,
            sessionState = SessionState.fromState(sessionState.current),
            topSubmissionState = topSubmissionState?.current
        )
    }

}
