/*
 * Turns a serialized entity summary into the database EntitySummary, replacing nullable payload
 * fields with defaults where the database type needs them.
 */
package com.caltavik.felix.datasource.dto.entity.summary.entity

import com.caltavik.felix.beans.State
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.database.entity.summary.EntitySummary
import kotlinx.serialization.Serializable

/**
 * When score and maxScore are missing from the input they default to 0, but an explicit null still
 * comes through as null and is passed on unchanged.
 */
@Serializable
data class EntitySummaryDto(
    val userId: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val completed: Boolean? = null,
    val completedOn: Long? = null,
    val lastActivityOn: Long?,
    val score: Int? = 0,
    val maxScore: Int? = 0,
    val entityState: State? = null,
) {
    /**
     * A null completed becomes false, lastActivityOn is not passed on, and a missing state or
     * state value is looked up as "UNKNOWN".
     */
    fun toDBO() = EntitySummary(
        userId = userId,
        entityId = entityId,
        entityVersion = entityVersion,
        sessionNo = sessionNo,
        completed = completed ?: false,
        completedOn = completedOn,
        score = score,
        maxScore = maxScore,
        entityState = EntityState.from(entityState?.current ?: "UNKNOWN")
    )
}
