/*
 * Redo and decline call ReviewRemoteDatasource, then pass its Either to saveSession before
 * returning it unchanged. A Right is therefore already stored locally by the time the caller sees
 * it. Submit goes entirely to ReviewerRepository, and this class saves nothing for it. Each
 * instance builds its own datasource and repository.
 */
package com.caltavik.felix.datasource.repository.mission

import arrow.core.Either
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.datasource.local.saveSessionData
import com.caltavik.felix.datasource.remote.ReviewRemoteDatasource
import com.caltavik.felix.datasource.repository.ReviewerRepository
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.utils.ActionId
import kotlinx.datetime.Clock

/**
 * The reviewer's actions on a mission session: submit, ask the learner to redo, decline. A
 * successful redo or decline stores the session the server answers with.
 */
internal class ReviewerMissionDetailsRepository {
    /**
     * Used by redoLearnerReview and declineLearnerReview.
     */
    private val remoteDatasource = ReviewRemoteDatasource()
    /**
     * Used only by submitReview.
     */
    private val reviewerRepository = ReviewerRepository()

    /**
     * Sends only entityId, learnerId and sessionNo to the server. A Left is returned as is, with
     * nothing stored.
     */
    suspend fun redoLearnerReview(
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        reviewId: String,
        entityVersion: Int,
        actionId: ActionId
    ): Either<FelixError, SessionResponse> =
        remoteDatasource.redoSubmission(entityId, learnerId, sessionNo).also { saveSession(it, actionId) }

    /**
     * Passes every argument straight through. Any local write is done by ReviewerRepository, not
     * by saveSession.
     */
    suspend fun submitReview(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int,
        learnerId: String,
        reviewId: String,
        actionId: ActionId
    ): Result<SubmitReview> =
        reviewerRepository.submitReview(entityId, entityVersion, sessionNo, learnerId, reviewId, actionId)

    /**
     * Works like redoLearnerReview but also sends entityType to the server.
     */
    suspend fun declineLearnerReview(
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        reviewId: String,
        entityVersion: Int,
        entityType: EntityType,
        actionId: ActionId
    ): Either<FelixError, SessionResponse> =
        remoteDatasource.declineReview(entityId, learnerId, sessionNo, entityType).also { saveSession(it, actionId) }

    /**
     * Does nothing for a Left, so a failed call leaves local data untouched.
     */
    private fun saveSession(response: Either<FelixError, SessionResponse>, actionId: ActionId) {
        if (response is Either.Right) {
            // The timestamp is read when the response is saved, not when the request was sent.
            saveSessionData(response.value, true, Clock.System.now().toEpochMilliseconds(), actionId)
        }
    }
}
