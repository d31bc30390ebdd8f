package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType

/**
 * A row of the PendingEvalParam view, one value per selected column in select order.
 */
data class PendingEvalParam(
    val id: String,
    val reviewerEvaluationVo: EvalParamEvaluationVo?,
    val entityVersion: Int,
    val draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    val reviewerId: String,
    val userId: String,
    val sessionNo: Int,
    val entityId: String,
    val entityType: EntityType
)
