/*
 * Marks one reviewer's session as REVIEW_IN_PROGRESS in both the reviewer summary and the entity
 * summary, written as the body that a SQLDelight transaction call takes, so the two updates commit
 * or roll back together.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.TransactionWithoutReturn

class MarkSessionAsInProgressTransaction(
    private val databaseScope: Caltavik,
    private val entityId: String,
    private val learnerId: String,
    private val reviewerId: String,
    private val sessionNo: Int,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Narrowed by reviewerId, so only this reviewer's row for the session changes.
        databaseScope.reviewerSummaryQueries.updateReviewerState(
            ReviewerState.REVIEW_IN_PROGRESS,
            entityId,
            learnerId,
            reviewerId,
            sessionNo,
        )

        // Takes no reviewerId, so it sets the state for the whole session of this entity, learner
        // and session number.
        databaseScope.entitySummaryQueries.updateSessionState(
            SessionState.REVIEW_IN_PROGRESS,
            entityId,
            learnerId,
            sessionNo,
        )
    }
}
