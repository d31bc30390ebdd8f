/*
 * Fetches a user's sessions and assigned reviewers for an entity from the network, stores both
 * locally and returns the session list. sessionList starts the two fetches in parallel inside an
 * Arrow either block, maps each Right response and unwraps both with bind. Reviewers are saved
 * first, then the session list is validated against them, given relative session numbers for the
 * user and saved. A Left from either fetch becomes the returned error.
 */
package com.caltavik.felix.datasource.repository

import com.caltavik.felix.beans.enity.EntitySessions
import com.caltavik.felix.beans.enity.toDBO
import com.caltavik.felix.beans.enity.validate
import com.caltavik.felix.beans.enity.populateRelativeSessionNo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.datasource.local.ModuleLocalDatasource
import com.caltavik.felix.datasource.mappers.toDBO
import com.caltavik.felix.datasource.request.EntitySessionRequestData
import com.caltavik.felix.datasource.responses.mapRlrResponse
import com.caltavik.felix.datasource.responses.SessionListMapper
import com.caltavik.felix.network.apis.fetchEntitySessionList
import com.caltavik.felix.network.apis.fetchAssignedReviewers
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import arrow.core.Either
import arrow.core.continuations.either

internal class ModuleRepository {

    /**
     * Each repository instance creates its own local datasource.
     */
    private val moduleLocalDatasource: ModuleLocalDatasource = ModuleLocalDatasource()

    suspend fun sessionList(entityId: String, userId: String, entityVersion: Int): Either<FelixError, EntitySessions> {
        return coroutineScope {
            either {
                // Both requests run concurrently; nothing is saved unless both succeed.
                val assignedReviewer = async {
                    when (val response = fetchAssignedReviewers(userId, entityId)) {
                        is Either.Right -> Either.Right(mapRlrResponse(response.value))
                        is Either.Left -> response
                    }
                }
                val sessionList = async {
                    when (val response = fetchEntitySessionList(EntitySessionRequestData(entityId, userId))) {
                        is Either.Right -> Either.Right(SessionListMapper().map(response.value))
                        is Either.Left -> response
                    }
                }
                // The reviewer result is bound first, so when both calls fail, the reviewer error
                // is the one returned.
                val assignedReviewerUnwrapped = assignedReviewer.await().bind()
                val sessionListResult = sessionList.await().bind()

                // Reviewer rows are stored as one-to-one coaching entries tagged with the caller's
                // entityVersion, and they are saved before the session list is validated.
                moduleLocalDatasource.saveRLR(assignedReviewerUnwrapped.rlrs.map { it.toDBO(EntityType.ONE_TO_ONE_COACHING, entityVersion) }, ActionId.empty())

                val sessionListUnwrapped = sessionListResult.validate(assignedReviewerUnwrapped).let {
                    it.copy(
                        sessions = it.sessions?.populateRelativeSessionNo(
                            userId
                        )
                    )
                }
                // Null sessions are saved as an empty list, so the save still runs.
                moduleLocalDatasource.saveLearnerSession(sessionListUnwrapped.sessions?.map { it.toDBO() } ?: emptyList(), ActionId.empty())
                sessionListUnwrapped
            }
        }
    }
}
