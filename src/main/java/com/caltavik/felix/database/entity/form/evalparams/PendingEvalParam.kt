package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType

/**
 * A result row of the pendingReviewerEvalParam query, one value per selected column in select order.
 */
data class PendingEvalParam(
    val reviewerId: String,
    val reviewerEvaluationVo: EvalParamEvaluationVo?,
    val sessionNo: Int?,
    val draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    val userId: String?,
    val id: String?,
    val formId: Int,
    val user_name: String?,
    val user_group: EntityType?
)
