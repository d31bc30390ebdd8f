package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the ReviewerSessionSummary table.
 */
data class ReviewerSessionSummary(
    val userId: String,
    val entityId: String,
    val sessionNo: Int,
    val entityVersion: Int,
    val reviewerId: String,
    val reviewerState: ReviewerState,
    val reviewedOn: Long?,
    val score: Int?,
    val maxScore: Int?,
    val scheduledFrom: Long?,
    val scheduledOn: Long?,
    val scheduledUntil: Long?,
    val remediations: List<Remediation>?,
    val reviewDuration: Long?,
    val learnerApproval: LearnerApproval?,
    val agenda: String?,
    val lastActivityAt: Long?,
    val assignedAt: Long?,
    val scheduledBy: String?
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val reviewerStateAdapter: ColumnAdapter<ReviewerState, String>,
        val remediationsAdapter: ColumnAdapter<List<Remediation>, String>,
        val learnerApprovalAdapter: ColumnAdapter<LearnerApproval, String>
    )
}
