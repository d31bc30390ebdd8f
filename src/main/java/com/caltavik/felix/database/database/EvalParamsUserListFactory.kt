/*
 * Assembles a FormEvalParmaUser from fourteen row values given in column order, matching the
 * mapper type that the user cursor mappers expect.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import kotlin.jvm.functions.Function14

internal object EvalParamsUserListFactory :
    Function14<String, String, String, String, Int, Int, String, Int?, Int?, EvalParamEvaluationVo?,
        EvalParamEvaluationVo?, Boolean, Long, Long, FormEvalParmaUser> {
    /**
     * Only position matters when this is called through the Function14 type, so naming the first
     * parameter id rather than id_ has no effect on cursor mappers.
     */
    override operator fun invoke(
        id: String,
        userId_: String,
        entityId_: String,
        reviewerId_: String,
        score: Int,
        max: Int,
        type: String,
        revieweeScore: Int?,
        revieweeMax: Int?,
        reviewerEvaluationVo: EvalParamEvaluationVo?,
        draftReviewerEvaluationVo: EvalParamEvaluationVo?,
        isActive: Boolean,
        createdAt: Long,
        updatedAt: Long
    ): FormEvalParmaUser = FormEvalParmaUser(
            id, userId_, entityId_, reviewerId_, score, max, type, revieweeScore,
            revieweeMax, reviewerEvaluationVo, draftReviewerEvaluationVo, isActive, createdAt,
            updatedAt)
}
