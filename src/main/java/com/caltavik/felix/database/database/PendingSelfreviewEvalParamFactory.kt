/*
 * Turns the nine column values of a pending self-review row into a PendingEvalParam by passing
 * each one straight to its constructor. As a function object with the same signature as the
 * mapper, it can be handed wherever that row mapper is expected.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam

// Default mapper that builds a PendingEvalParam from the query columns.
private object PendingSelfreviewEvalParamFactory :
    (
    id: String,
    reviewer_evaluation_vo: EvalParamEvaluationVo?,
    score: Int,
    draft_reviewer_evaluation_vo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    number: Int,
    entityId: String,
    entityType: EntityType
) -> PendingEvalParam {

    /**
     * Values go to the constructor by position, so this argument order must match the
     * PendingEvalParam parameter order. Null evaluation values stay null.
     */
    override fun invoke(
        id: String,
        reviewer_evaluation_vo: EvalParamEvaluationVo?,
        score: Int,
        draft_reviewer_evaluation_vo: EvalParamEvaluationVo?,
        reviewerId: String,
        userId: String,
        number: Int,
        entityId: String,
        entityType: EntityType
    ) =
        PendingEvalParam(
            id,
            reviewer_evaluation_vo,
            score,
            draft_reviewer_evaluation_vo,
            reviewerId,
            userId,
            number,
            entityId,
            entityType
        )
}
