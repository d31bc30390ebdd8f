package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the FormEvalParmaUser table, one reviewer's evaluation of one parameter in a session.
 */
data class FormEvalParmaUser(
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
    val updatedAt: Long
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val reviewerEvaluationVoAdapter: ColumnAdapter<EvalParamEvaluationVo, String>,
        val draftReviewerEvaluationVoAdapter: ColumnAdapter<EvalParamEvaluationVo, String>
    )
}
