/*
 * Builds a PendingEvalParam from nine row values and forwards them unchanged to its constructor.
 * As a Function9 singleton it matches the mapper parameter of AllPendingReviewerEvalParamMapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam

internal object AllPendingReviewerEvalParamFactory : Function9<String, EvalParamEvaluationVo?,
    Int, EvalParamEvaluationVo?, String, String, Int, String, EntityType, PendingEvalParam> {
  /**
   * The argument order mirrors the constructor. Reordering one side without the other would
   * silently swap same-typed values such as reviewerId and userId.
   */
  public override fun invoke(
    id: String,
    reviewerEvaluation: EvalParamEvaluationVo?,
    sessionNo: Int,
    draftReviewerEvaluation: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    entityVersion: Int,
    entityId: String,
    entityType: EntityType
  ): PendingEvalParam = PendingEvalParam(
    id,
    reviewerEvaluation,
    sessionNo,
    draftReviewerEvaluation,
    reviewerId,
    userId,
    entityVersion,
    entityId,
    entityType
  )
}
