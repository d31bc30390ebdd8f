package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityState

/**
 * A result row of the prevCompletedSessionEvalParamsUserData query: the FormEvalParmaUser columns, then the
 * ReviewerSummary columns (names shared with the first table end in "_"), in select order.
 */
data class PrevCompletedSessionEvalParamsUserData(
    val id: String,
    val userId: String,
    val entityId: String,
    val reviewerId: String,
    val sessionNo: Int,
    val entityVersion: Int,
    val type: String,
    val score: Int?,
    val maxScore: Int?,
    val reviewerEvaluationVo: EvalParamEvaluationVo?,
    val draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    val isDirty: Boolean,
    val syncedAt: Long,
    val updatedAt: Long,
    val userId_: String,
    val entityId_: String,
    val reviewerId_: String,
    val sessionNo_: Int,
    val entityVersion_: Int,
    val entityState: EntityState,
    val closingCriteriaSessionCount: Int,
    val closedOn: Long?,
    val lastCompletedSessionNo: Int?,
    val reviewerIndex: Int
)
