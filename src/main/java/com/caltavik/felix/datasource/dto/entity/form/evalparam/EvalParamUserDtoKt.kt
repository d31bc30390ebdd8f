/*
 * Turns decoded evaluation records into database rows, one row per record in the same order,
 * stamping every row with the same given sync time. An empty list gives an empty list.
 */
package com.caltavik.felix.datasource.dto.entity.form.evalparam

import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser

internal fun List<EvalParamUserDto>.mapToDBO(lastSyncTime: Long): List<FormEvalParmaUser> {
    return map {
        // Each new row starts with isDirty false, since it was just built from received data and
        // has no local edits.
        FormEvalParmaUser(
            id = it.id,
            userId = it.userId,
            entityId = it.entityId,
            reviewerId = it.reviewerId,
            sessionNo = it.sessionNo,
            entityVersion = it.entityVersion,
            type = it.type,
            score = it.score,
            maxScore = it.maxScore,
            reviewerEvaluationVo = it.reviewerEvaluationVo,
            draftReviewerEvaluationVo = it.draftReviewerEvaluationVo,
            isDirty = false,
            syncedAt = lastSyncTime,
            0L
        )
    }
}
