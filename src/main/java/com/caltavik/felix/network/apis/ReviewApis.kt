package com.caltavik.felix.network.apis

import arrow.core.Either
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.network.executePost
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.decodeFromFetchObjectMT
import kotlinx.serialization.json.jsonObject

/**
 * The reviewer asks the learner to redo the submission of this session. The path follows the
 * session's submit_review route; the answer is the session, as for a submitted review.
 */
internal suspend fun redoSubmission(
    entityId: String,
    userId: String,
    coachingEntityId: Int,
): Either<FelixError, SessionResponse> = executePost<Any, SessionResponse>(
    mapper = { SessionResponse(it.jsonObject.decodeFromFetchObjectMT().response).parse() },
    block = { path("coaching/$entityId/users/$userId/sessions/$coachingEntityId/redo_submission") }
)

/**
 * The reviewer declines to review this session; the entity type goes as a query parameter.
 */
internal suspend fun declineReview(
    entityId: String,
    userId: String,
    coachingEntityId: Int,
    entityType: EntityType,
): Either<FelixError, SessionResponse> = executePost<Any, SessionResponse>(
    mapper = { SessionResponse(it.jsonObject.decodeFromFetchObjectMT().response).parse() },
    block = {
        path("coaching/$entityId/users/$userId/sessions/$coachingEntityId/decline_review")
        queryParams { it["entityType"] = entityType.value }
    }
)
