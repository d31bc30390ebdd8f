/*
 * Merges reviewer session summaries from a remote source with the locally stored ones, matching
 * them on user, entity, session number and reviewer. The entry point turns an EntitySessions into
 * summaries and hands conflictResolver three lambdas: one loads local rows, one merges them with
 * the remote list, and one saves the result. Both merge functions walk the remote list and clear
 * the dirty flag on local form submissions whose remote summary is already reviewed. They then
 * copy chosen local fields onto the matching remote entries, and they differ only in which local
 * fields survive.
 */
package com.caltavik.felix.datasource.local.resolvers

import com.caltavik.felix.executeAsList
import com.caltavik.felix.beans.enity.EntitySessions
import com.caltavik.felix.beans.enity.toReviewerSessionSummary
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.submission.DirtySubmissions
import com.caltavik.felix.datasource.local.conflictResolver
import com.caltavik.felix.datasource.local.getReviewerSessionSummary
import com.caltavik.felix.datasource.local.saveReviewerSessionSummary
import com.caltavik.felix.datasource.local.reviewer.submission.ReviewerFormSubmissionMetaLocalDatasource
import com.caltavik.felix.utils.ActionId

fun resolveReviewerSessionSummary(
    entitySessions: EntitySessions,
    actionId: ActionId
) {
    if (entitySessions.sessions != null) {
        val sessionsList = entitySessions.toReviewerSessionSummary()
        // An empty or null conversion returns before any local read, so conflictResolver only runs
        // with at least one remote summary.
        if (sessionsList.isNullOrEmpty()) return

        // The same actionId is passed through the load, merge and save lambdas.
        conflictResolver(
            getLocalData = { getReviewerSessionSummary(sessionsList, actionId) },
            resolver = { localData ->
                resolveReviewerSessionSummaryFromSessionList(
                    localData,
                    sessionsList,
                    actionId = actionId
                )
            },
            saveLocalData = {
                saveReviewerSessionSummary(it, actionId)
            }
        )
    }

}

/**
 * Returns one entry per remote summary, in remote order, so local summaries with no remote
 * counterpart are not in the result. Remote fields win except remediations, reviewDuration,
 * learnerApproval and agenda, which come from the local row.
 */
fun resolveReviewerSessionSummaryFromSessionList(
    localData: List<ReviewerSessionSummary>,
    remoteData: List<ReviewerSessionSummary>,
    actionId: ActionId
): List<ReviewerSessionSummary> {
    val resolvedData = mutableListOf<ReviewerSessionSummary>()
    // Tuples are ordered reviewerId, userId, entityId, sessionNo, which differs from the order of
    // the key string.
    val markUnDirty = mutableListOf<NTuple4<String, String, String, Int>>()

    // If two local rows share a key, associateBy keeps the last one.
    val localSessionSummary = localData.associateBy {
        primaryKey(it)
    }
    val dirtyReviewerFormSubmission =
        ReviewerFormSubmissionMetaLocalDatasource.searchDirty().executeAsList(actionId)
    // Dirty submissions are keyed by learnerId, which takes the place of a summary's userId in the
    // matching primaryKey overload.
    val localDirtyReviewerSubmissionMapping = dirtyReviewerFormSubmission.associateBy {
        primaryKey(
            it
        )
    }

    for (summary in remoteData) {
        val remoteKey = primaryKey(summary)
        // A local submission is only cleared when the remote summary already reports the session
        // as reviewed, so dirty submissions for unreviewed sessions stay pending.
        if (localDirtyReviewerSubmissionMapping.containsKey(remoteKey) && summary.reviewerState.isReviewed()) {
            markUnDirty.add(NTuple4(summary.reviewerId, summary.userId, summary.entityId, summary.sessionNo))
        }
        ReviewerFormSubmissionMetaLocalDatasource.markUndirty(markUnDirty, actionId)
        if (localSessionSummary.containsKey(remoteKey)) {
            // Each conditional below yields the local value in both branches, so a null local
            // field stays null even when the remote has a value. For example, a null local
            // reviewDuration and a remote value of 30 give null.
            val localData = localSessionSummary.getValue(remoteKey)
            // Remote values win, except for the fields only kept locally
            val newSessionSummary = ReviewerSessionSummary(
                userId = summary.userId,
                entityId = summary.entityId,
                sessionNo = summary.sessionNo,
                entityVersion = summary.entityVersion,
                reviewerId = summary.reviewerId,
                reviewerState = summary.reviewerState,
                reviewedOn = summary.reviewedOn,
                score = summary.score,
                maxScore = summary.maxScore,
                scheduledFrom = summary.scheduledFrom,
                scheduledOn = summary.scheduledOn,
                scheduledUntil = summary.scheduledUntil,
                remediations = if (localData.remediations != null) localData.remediations else null,
                reviewDuration = if (localData.reviewDuration != null) localData.reviewDuration else null,
                learnerApproval = if (localData.learnerApproval != null) localData.learnerApproval else null,
                agenda = if (localData.agenda != null) localData.agenda else null,
                lastActivityAt = summary.lastActivityAt,
                assignedAt = summary.assignedAt,
                scheduledBy = summary.scheduledBy
            )
            resolvedData.add(newSessionSummary)
        } else {
            // With no local row, the remote summary is taken unchanged.
            resolvedData.add(summary)
        }
    }
    return resolvedData
}

/**
 * Uses the same layout as the summary key below, so a dirty submission matches a summary only when
 * all four parts are equal.
 */
private fun primaryKey(dirtySubmissions: DirtySubmissions): String =
    "${dirtySubmissions.learnerId}_${dirtySubmissions.entityId}_${dirtySubmissions.sessionNo}_${dirtySubmissions.reviewerId}"

/**
 * For example, userId "u1", entityId "e9", sessionNo 2 and reviewerId "r3" give "u1_e9_2_r3".
 */
private fun primaryKey(summary: ReviewerSessionSummary): String {
    return "${summary.userId}_${summary.entityId}_${summary.sessionNo}_${summary.reviewerId}"
}

/**
 * Handles the dirty flag the same way as the function above, but keeps only reviewDuration from
 * the local row, and only when it is non-null. Otherwise the remote summary is used as is.
 */
fun resolveReviewerSessionSummary(
    localData: List<ReviewerSessionSummary>,
    remoteData: List<ReviewerSessionSummary>,
    actionId: ActionId
): List<ReviewerSessionSummary> {
    val resolvedData = mutableListOf<ReviewerSessionSummary>()
    val markUnDirty = mutableListOf<NTuple4<String, String, String, Int>>()

    val localSessionSummary = localData.associateBy {
        primaryKey(it)
    }
    val dirtyReviewerFormSubmission =
        ReviewerFormSubmissionMetaLocalDatasource.searchDirty().executeAsList(actionId)
    val localDirtyReviewerSubmissionMapping = dirtyReviewerFormSubmission.associateBy {
        primaryKey(it)
    }

    for (summary in remoteData) {
        val remoteKey = primaryKey(summary)
        if (localDirtyReviewerSubmissionMapping.containsKey(remoteKey) && summary.reviewerState.isReviewed()) {
            markUnDirty.add(NTuple4(summary.reviewerId, summary.userId, summary.entityId, summary.sessionNo))
        }
        ReviewerFormSubmissionMetaLocalDatasource.markUndirty(markUnDirty, actionId)
        if (localSessionSummary.containsKey(remoteKey)) {
            val localSummary = localSessionSummary.getValue(remoteKey)
            // Only the locally stored review duration is kept over the remote one
            if (localSummary.reviewDuration != null) {
                // Copies the remote summary with only reviewDuration replaced by the local value.
                resolvedData.add(
                    ReviewerSessionSummary(
                        userId = summary.userId,
                        entityId = summary.entityId,
                        sessionNo = summary.sessionNo,
                        entityVersion = summary.entityVersion,
                        reviewerId = summary.reviewerId,
                        reviewerState = summary.reviewerState,
                        reviewedOn = summary.reviewedOn,
                        score = summary.score,
                        maxScore = summary.maxScore,
                        scheduledFrom = summary.scheduledFrom,
                        scheduledOn = summary.scheduledOn,
                        scheduledUntil = summary.scheduledUntil,
                        remediations = summary.remediations,
                        reviewDuration = localSummary.reviewDuration,
                        learnerApproval = summary.learnerApproval,
                        agenda = summary.agenda,
                        lastActivityAt = summary.lastActivityAt,
                        assignedAt = summary.assignedAt,
                        scheduledBy = summary.scheduledBy
                    )
                )
                // Skips the fallback add below, so each remote summary yields exactly one entry.
                continue
            }
        }
        // Reached when there is no local row or its reviewDuration is null.
        resolvedData.add(summary)
    }
    return resolvedData
}
