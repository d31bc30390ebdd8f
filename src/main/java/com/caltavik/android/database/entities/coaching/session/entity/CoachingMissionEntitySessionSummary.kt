/*
 * Holds one session's summary for a user on an entity version: score and maximum score, an
 * optional percentage, state flags, timestamps, an optional certificate and reviewers. Gson reads
 * it from JSON, where the boolean key "certificate" goes to certificateAvailable and the object
 * "refCertificate" goes to certificate. Equality and hashing cover every field, so certificate is
 * compared with CoachingMissionCertificate's own value equality.
 */
package com.caltavik.android.database.entities.coaching.session.entity

import com.caltavik.android.database.entities.coaching.session.CoachingMissionCertificate
import com.caltavik.android.parser.dwo.coaching.session.RefUserNode
import com.caltavik.android.parser.dwo.coaching.session.SessionStateDB
import com.caltavik.android.parser.dwo.module.base.Reviewer
import com.google.gson.annotations.SerializedName

/**
 * As a data class it still gets copy and componentN functions. Its hand-written equals, hashCode
 * and toString replace the generated ones and cover the same seventeen constructor fields.
 */
data class CoachingMissionEntitySessionSummary(
    @SerializedName("certificate")
    val certificateAvailable: Boolean,
    @SerializedName("refCertificate")
    val certificate: CoachingMissionCertificate?,
    val deleted: Boolean,
    val entityId: String,
    val entityVersion: Int,
    val freeze: Boolean,
    val maxScore: Int,
    val percentage: Int?,
    val completedOn: Long?,
    val refUserNode: RefUserNode?,
    val score: Int,
    val sessionNo: Int,
    val sessionState: SessionStateDB,
    val type: String,
    val userId: String,
    val submittedOn: Long?,
    val reviewers: Map<String, Reviewer>?
) {

    /**
     * Compares every field in declaration order and returns false at the first mismatch. reviewers
     * is compared with Map equality, so two maps with the same keys and equal values match
     * whatever their order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingMissionEntitySessionSummary) return false

        if (certificateAvailable != other.certificateAvailable) return false
        if (certificate != other.certificate) return false
        if (deleted != other.deleted) return false
        if (entityId != other.entityId) return false
        if (entityVersion != other.entityVersion) return false
        if (freeze != other.freeze) return false
        if (maxScore != other.maxScore) return false
        if (percentage != other.percentage) return false
        if (completedOn != other.completedOn) return false
        if (refUserNode != other.refUserNode) return false
        if (score != other.score) return false
        if (sessionNo != other.sessionNo) return false
        if (sessionState != other.sessionState) return false
        if (type != other.type) return false
        if (userId != other.userId) return false
        if (submittedOn != other.submittedOn) return false
        if (reviewers != other.reviewers) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0, so certificateAvailable true starts the result at 1.
        var result = if (certificateAvailable) 1 else 0
        // certificate is nullable, but Kotlin's Any?.hashCode() extension returns 0 for null. That
        // matches the ?: 0 form used for the other nullable fields.
        result = 31 * result + (certificate.hashCode())
        result = 31 * result + (if (deleted) 1 else 0)
        result = 31 * result + entityId.hashCode()
        result = 31 * result + entityVersion
        result = 31 * result + (if (freeze) 1 else 0)
        result = 31 * result + maxScore
        // percentage, completedOn, refUserNode, submittedOn and reviewers may be null, and each
        // then adds 0 before the next multiply.
        result = 31 * result + (percentage?.hashCode() ?: 0)
        result = 31 * result + (completedOn?.hashCode() ?: 0)
        result = 31 * result + (refUserNode?.hashCode() ?: 0)
        result = 31 * result + score
        result = 31 * result + sessionNo
        result = 31 * result + sessionState.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (submittedOn?.hashCode() ?: 0)
        result = 31 * result + (reviewers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoachingMissionEntitySessionSummary(certificateAvailable=$certificateAvailable, certificate=$certificate, deleted=$deleted, entityId=$entityId, entityVersion=$entityVersion, freeze=$freeze, maxScore=$maxScore, percentage=$percentage, completedOn=$completedOn, refUserNode=$refUserNode, score=$score, sessionNo=$sessionNo, sessionState=$sessionState, type=$type, userId=$userId, submittedOn=$submittedOn, reviewers=$reviewers)"
    }
}
