package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enums.EntityState
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the ReviewerSummary table.
 */
data class ReviewerSummary(
    val userId: String,
    val entityId: String,
    val reviewerId: String,
    val sessionNo: Int,
    val entityVersion: Int,
    val entityState: EntityState,
    val closingCriteriaSessionCount: Int,
    val closedOn: Long?,
    val lastCompletedSessionNo: Int?,
    val reviewerIndex: Int
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val entityStateAdapter: ColumnAdapter<EntityState, String>
    )
}
