/*
 * Builds a PendingEvalParam from the nine values PendingReviewerCursorMapper reads, passing them
 * to the constructor by position without checks. As a Function9 object it fits that cursor
 * mapper's mapper argument directly.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam

private object PendingReviewerRowMapper :
        Function9<String,
                EvalParamEvaluationVo?,
                Int,
                EvalParamEvaluationVo?,
                String,
                String,
                Int,
                String,
                EntityType,
                PendingEvalParam> {
    /**
     * Order must match the PendingEvalParam constructor. Swapping same-typed arguments, such as
     * reviewerId and userId, would compile but fill each other's fields.
     */
    override fun invoke(
        id: String,
        reviewerEvaluationVo: EvalParamEvaluationVo?,
        entityVersion: Int,
        draftReviewerEvaluationVo: EvalParamEvaluationVo?,
        reviewerId: String,
        userId: String,
        sessionNo: Int,
        entityId: String,
        entityType: EntityType
    ): PendingEvalParam = PendingEvalParam(
            id,
            reviewerEvaluationVo,
            entityVersion,
            draftReviewerEvaluationVo,
            reviewerId,
            userId,
            sessionNo,
            entityId,
            entityType,
    )
}
