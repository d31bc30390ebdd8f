package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo

/**
 * A result row of the prevCompletedSessionEvalParamsUserData query, one value per selected column in select order.
 */
data class PrevCompletedSessionEvalParamsUserData(
    val userId: String,
    val sessionNo: String,
    val reviewerId: String,
    val evalParmaId: String,
    val evalParamOrder: Int?,
    val score: Int?,
    val comment: String?,
    val selfScore: Int?,
    val criterion: Int?,
    val evalParamEvaluationVo: EvalParamEvaluationVo?,
    val evalParamEvaluationVo_: EvalParamEvaluationVo?,
    val isDirty: Boolean?,
    val version: Long?,
    val id: Long?
)
