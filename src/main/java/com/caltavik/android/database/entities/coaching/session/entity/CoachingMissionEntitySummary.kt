/*
 * Holds a small per-session summary keyed by user, entity, entity version and session number, plus
 * a completed flag and a type. Two instances are equal when all six fields match.
 */
package com.caltavik.android.database.entities.coaching.session.entity

class CoachingMissionEntitySummary(
    val userId: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val completed: Boolean,
    val type: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingMissionEntitySummary) return false

        if (userId != other.userId) return false
        if (entityId != other.entityId) return false
        if (entityVersion != other.entityVersion) return false
        if (sessionNo != other.sessionNo) return false
        if (completed != other.completed) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 before each is added. completed
     * adds 1 or 0 and is then multiplied by 31 once more before type is added. So two summaries
     * that differ only in completed have hashes exactly 31 apart, with wraparound on overflow.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + entityVersion
        result = 31 * result + sessionNo
        result = 31 * result + (if (completed) 1 else 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoachingMissionEntitySummary(userId=$userId, entityId=$entityId, entityVersion=$entityVersion, sessionNo=$sessionNo, completed=$completed, type=$type)"
    }
}
