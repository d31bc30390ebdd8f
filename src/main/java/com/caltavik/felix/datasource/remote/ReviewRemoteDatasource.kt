package com.caltavik.felix.datasource.remote

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.datasource.request.ReviewSubmitRequest
import com.caltavik.felix.datasource.responses.SessionResponse
import arrow.core.Either

/**
 * Thin pass-through to the network API functions; each member forwards its arguments unchanged and
 * in the same order.
 */
class ReviewRemoteDatasource {
    suspend fun redoSubmission(
        entityId: String,
        userId: String,
        coachingEntityId: Int,
    ): Either<FelixError, SessionResponse> {
        // Qualified so the call reaches the API function, not this member
        return com.caltavik.felix.network.apis.redoSubmission(entityId, userId, coachingEntityId)
    }

    suspend fun declineReview(
        entityId: String,
        userId: String,
        coachingEntityId: Int,
        entityType: EntityType,
    ): Either<FelixError, SessionResponse> {
        // Qualified so the call reaches the API function, not this member
        return com.caltavik.felix.network.apis.declineReview(entityId, userId, coachingEntityId, entityType)
    }

    suspend fun submitReview(
        entityId: String,
        userId: String,
        coachingEntityId: Int,
        request: ReviewSubmitRequest,
    ): Either<FelixError, SessionResponse> {
        // Qualified so the call reaches the session's submit_review API, not this member
        return com.caltavik.felix.coaching.apis.submitReview(entityId, userId, coachingEntityId, request)
    }
}
