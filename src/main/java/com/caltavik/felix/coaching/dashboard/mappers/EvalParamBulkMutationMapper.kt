/*
 * Turns the eval params returned by the bulk-update GraphQL mutation into FormEvalParmaUser
 * database rows. Each node is copied field by field. The reviewer and draft evaluations, which
 * come as two distinct generated types, go through two matching private converters into the same
 * EvalParamEvaluationVo, and so do their remediation lists. Every row is marked not dirty and
 * stamped with the caller's syncedAt value.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.coaching.BulkUpdateMutation
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser

/**
 * The uuid argument becomes syncedAt on every row. The id, userId, entityId, reviewerId,
 * sessionNo, entityVersion and type of each node are asserted non-null, so one missing value
 * throws and no list is returned at all.
 */
fun List<BulkUpdateMutation.BulkUpdateEvalParam>.mapBulkUpdateEvalParamToDBO(uuid: Long): List<FormEvalParmaUser> {
    return this.map {
        FormEvalParmaUser(
            id = it.userEvalParamNodeVo.id!!,
            userId = it.userEvalParamNodeVo.userId!!,
            entityId = it.userEvalParamNodeVo.entityId!!,
            reviewerId = it.userEvalParamNodeVo.reviewerId!!,
            sessionNo = it.userEvalParamNodeVo.sessionNo!!,
            entityVersion = it.userEvalParamNodeVo.entityVersion!!,
            type = it.userEvalParamNodeVo.type!!,
            score = it.userEvalParamNodeVo.score,
            maxScore = it.userEvalParamNodeVo.maxScore,
            reviewerEvaluationVo = it.userEvalParamNodeVo.reviewerEvaluationVo?.toEvalParamEvaluationVo(),
            draftReviewerEvaluationVo = it.userEvalParamNodeVo.draftReviewerEvaluationVo?.toEvalParamEvaluationVo(),
            isDirty = false,
            syncedAt = uuid,
            0L
        )
    }
}

/**
 * A missing sendRemediation becomes false and a missing evaluationVersion becomes 0; the remaining
 * fields pass through unchanged.
 */
private fun BulkUpdateMutation.ReviewerEvaluationVo.toEvalParamEvaluationVo() : EvalParamEvaluationVo {
    return EvalParamEvaluationVo(
        id = id,
        type = type,
        score = score,
        comment = comment,
        remediations = remediations?.toFelixRemediation(),
        isNA = isNa,
        maxScore = maxScore,
        sendRemediation = sendRemediation ?: false,
        evaluationVersion = evaluationVersion ?: 0
    )
}


/**
 * Null entries are dropped first, but a kept remediation without entityId, seriesId or
 * mtEntityType throws. The type string is resolved through EntityType.from and stored as its
 * value.
 */
private fun List<BulkUpdateMutation.Remediation?>.toFelixRemediation() : List<Remediation>{
    return this.filterNotNull().map {
        Remediation(
            entityId = it.entityId!!,
            seriesId =  it.seriesId!!,
            entityType = EntityType.from(it.mtEntityType!!).value
        )
    }
}


/**
 * Same as the reviewer converter, except that type is asserted non-null here.
 */
private fun com.caltavik.felix.coaching.BulkUpdateMutation.DraftReviewerEvaluationVo.toEvalParamEvaluationVo() : EvalParamEvaluationVo {
    return EvalParamEvaluationVo(
        id = id,
        type = type!!,
        score = score,
        comment = comment,
        remediations = remediations?.toFelixRemediation1(),
        isNA = isNa,
        maxScore = maxScore,
        sendRemediation = sendRemediation ?: false,
        evaluationVersion = evaluationVersion ?: 0
    )
}

private fun List<BulkUpdateMutation.Remediation1?>.toFelixRemediation1() : List<Remediation>{
    return this.filterNotNull().map {
        Remediation(
            entityId = it.entityId!!,
            seriesId =  it.seriesId!!,
            entityType = EntityType.from(it.mtEntityType!!).value
        )
    }
}
