/*
 * Starts a review session remotely, stores the returned session data and per-user reviewer
 * summaries locally, then returns the session number and entity version for the requesting
 * reviewer. The either block stops at the first remote failure, so nothing is saved in that case,
 * and toResult converts the outcome into a Result.
 */
package com.caltavik.felix.datasource.repository

import arrow.core.continuations.either
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.datasource.local.saveSessionData
import com.caltavik.felix.datasource.local.updateRLRData
import com.caltavik.felix.datasource.remote.SessionRemoteDatasource
import com.caltavik.felix.datasource.request.CreateSessionRequestObject
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock

open class SessionRepository    {
    private val sessionRemoteDatasource = SessionRemoteDatasource()

    suspend fun startSession(
        sessionRequestObject: CreateSessionRequestObject,
        reviewerId: String,
        actionId: ActionId
    ): Result<Pair<Int?, Int?>> = coroutineScope {
        either<FelixError, Pair<Int?, Int?>> {
            // The timestamp is taken before the remote call, so the stored sync time marks when
            // the request began, not when the data arrived.
            val lastSynced = Clock.System.now().toEpochMilliseconds()
            val sessionData = sessionRemoteDatasource.startSession(sessionRequestObject).bind()
            // This runs only after bind succeeds, so a failed remote call leaves local data
            // unchanged.
            saveSessionData(sessionData, true,lastSynced,actionId)
            sessionData.userReviewerSummary.forEach {
                updateRLRData(it.toDBO(),actionId)
            }
            // Session summary of this reviewer for the requested user and entity
            val sessionNoAndEntityVersion = sessionData.reviewerSessionSummary.find {
                // All three ids must match. If no summary matches, both values in the pair are
                // null; if several match, find returns the first in list order.
                it.userId == sessionRequestObject.userId && it.entityId == sessionRequestObject.entityId && it.reviewerId == reviewerId
            }
            Pair(sessionNoAndEntityVersion?.sessionNo, sessionNoAndEntityVersion?.entityVersion)
        }.toResult()
    }

}
