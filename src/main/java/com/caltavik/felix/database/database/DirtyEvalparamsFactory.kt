/*
 * Builds a PendingEvalParam from nine values in the same order as
 * AllPendingReviewerEvalParamFactory. It differs only in the trailing underscores on three
 * parameter names.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam

internal object DirtyEvalparamsFactory : Function9<String, EvalParamEvaluationVo?, Int,
    EvalParamEvaluationVo?, String, String, Int, String, EntityType, PendingEvalParam> {
  /**
   * The underscored names are local to this method. Values go to the constructor by position, so
   * only their order matters.
   */
  public override fun invoke(
    id: String,
    reviewerEvaluation: EvalParamEvaluationVo?,
    sessionNo: Int,
    draftReviewerEvaluation: EvalParamEvaluationVo?,
    reviewerId_: String,
    userId_: String,
    entityVersion: Int,
    entityId_: String,
    entityType: EntityType
  ): PendingEvalParam = PendingEvalParam(
    id,
    reviewerEvaluation,
    sessionNo,
    draftReviewerEvaluation,
    reviewerId_,
    userId_,
    entityVersion,
    entityId_,
    entityType
  )
}
