/*
 * Builds a FormEvalParmaUser from fourteen row values by handing each argument to its constructor
 * in the order it arrives. As a Function14 singleton it has the same shape as the mapper parameter
 * of AllDirtyEvalParamMapper, so it can be passed there directly.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser

internal object AllDirtyEvalParamFactory : Function14<String, String, String, String, Int,
    Int, String, Int?, Int?, EvalParamEvaluationVo?, EvalParamEvaluationVo?, Boolean, Long, Long,
    FormEvalParmaUser> {
  /**
   * This method does no checking or conversion of its own. Its argument order must stay aligned
   * with the FormEvalParmaUser constructor.
   */
  public override fun invoke(
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    entityVersion: Int,
    sessionNo: Int,
    type: String,
    optionalSessionNo: Int?,
    optionalEntityVersion: Int?,
    reviewerEvaluation: EvalParamEvaluationVo?,
    draftReviewerEvaluation: EvalParamEvaluationVo?,
    isDirty: Boolean,
    createdAt: Long,
    updatedAt: Long
  ): FormEvalParmaUser = FormEvalParmaUser(
    id,
    userId,
    entityId,
    reviewerId,
    entityVersion,
    sessionNo,
    type,
    optionalSessionNo,
    optionalEntityVersion,
    reviewerEvaluation,
    draftReviewerEvaluation,
    isDirty,
    createdAt,
    updatedAt
  )
}
