/*
 * Merges eval params fetched from the server with the locally stored copies and saves the merged
 * list. evalParmaConflictResolver hands conflictResolver three lambdas: one loads local rows for
 * the action id, one merges them with this remote list through resolveUserEvalParam, and one saves
 * the merged rows under the same action id. The merge matches rows by a composite key and keeps
 * the local draft evaluation only when the local row was updated at or after the sync time.
 */
package com.caltavik.felix.datasource.mappers

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.datasource.local.conflictResolver
import com.caltavik.felix.datasource.local.getUserEvalparam
import com.caltavik.felix.datasource.local.saveUserEvalParam
import com.caltavik.felix.utils.ActionId

private val tag = "EvalParamConflictResolver"

fun List<FormEvalParmaUser>.evalParmaConflictResolver(
    syncTime: Long, actionId: ActionId
) {
    conflictResolver({ getUserEvalparam(this, actionId) },
        { localData -> resolveUserEvalParam(localData, this, syncTime) },
        { finalData -> saveUserEvalParam(finalData, actionId) })
}

private fun FormEvalParmaUser.primaryKey(): String {
    // The key joins five fields with underscores, so two rows count as the same only when all five
    // agree.
    return "${userId}_${entityId}_${sessionNo}_${id}_${reviewerId}"
}

fun resolveUserEvalParam(
    localData: List<FormEvalParmaUser>,
    remoteData: List<FormEvalParmaUser>,
    syncTime: Long
): List<FormEvalParmaUser> {
    if (localData.isEmpty()) {
        Logger.d(
            tag,
            "Not local eval param. Returning remote list"
        )
        return remoteData
    }
    // If two local rows share a key, associateBy keeps the later one.
    val localMap = localData.associateBy { item -> item.primaryKey() }

    // The result follows the remote list: local rows with no remote match are dropped, and
    // unmatched remote rows pass through unchanged.
    return remoteData.map { item ->
        val localItem = localMap[item.primaryKey()]
        var finalItem = item
        if (localItem != null) {
            // With syncTime 1000, a local row updated at 1000 keeps its own draft and is marked
            // dirty; one updated at 999 takes the remote draft.
            val isDirty = localItem.updatedAt >= syncTime
            Logger.d(
                tag,
                "Found Eval param in local. Resolving now with dirty state $isDirty "
            )
            finalItem = item.copy(
                isDirty = isDirty,
                syncedAt = syncTime,
                draftReviewerEvaluationVo = if (isDirty) localItem.draftReviewerEvaluationVo
                else item.draftReviewerEvaluationVo
            )
        }
        finalItem
    }
}
