/*
 * Reads and writes entity and reviewer session summaries through the database held in
 * globalDatabase. Each function that takes no database first looks that database up and builds and
 * registers one from createDriverInternal if none is set, so any of them may be called first.
 * Single-row reads return an Option or are dropped when no row matches. Writes of reviewer session
 * summaries and relationship updates run inside transactionTraced, tagged with the caller's
 * actionId. saveSummaryData runs on a given Caltavik receiver, but the updateRLRData call it makes
 * per reviewer summary works on the global database.
 */
package com.caltavik.felix.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.datasource.responses.EntitySummaryResponse
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.executeAsOptional
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import arrow.core.Option

fun entitySessionSummary(
    userId: String,
    entityId: String,
    sessionNo: Int,
    actionId: ActionId
): Option<EntitySessionSummary> {
    // Lazily create and register the shared database if none exists yet
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    // The query takes entityId before userId, unlike this function's parameter order, so the
    // arguments are swapped here on purpose.
    return database.database.entitySummaryQueries.entitySessionSummary(
            entityId,
            userId,
            sessionNo
        ).executeAsOptional(actionId)
}


fun getReviewerSessionSummary(
    reviewerSessionSummary: List<ReviewerSessionSummary>,
    actionId: ActionId
): List<ReviewerSessionSummary> {
    // Only rows that are found are kept, in input order, so the result can be shorter than the
    // input: three requested summaries with one missing row give a list of two.
    val  summaryList = ArrayList<ReviewerSessionSummary>()
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    database.database.apply {
        // Each lookup is its own query, with no enclosing transaction.
        reviewerSessionSummary.forEach { sessionSummary ->
            reviewerSummaryQueries.reviewerSessionSummary(
                    sessionSummary.userId,
                    sessionSummary.entityId,
                    sessionSummary.sessionNo,
                    sessionSummary.reviewerId
                ).executeAsOneOrNull(actionId)?.let {
                summaryList.add(it)
            }
        }
    }
    return summaryList
}

fun reviewerSessionSummary(
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    actionId: ActionId
): Option<ReviewerSessionSummary> {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    return database.database.reviewerSummaryQueries.reviewerSessionSummary(
            userId,
            entityId,
            sessionNo,
            reviewerId
        ).executeAsOptional(actionId)
}


fun saveReviewerSessionSummary(
    reviewerSessionSummary: List<ReviewerSessionSummary>,
    actionId: ActionId
) {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    database.database.apply {
        // All inserts from the list run inside one traced transaction named
        // saveReviewerSessionSummary. An empty list still opens the transaction but inserts
        // nothing.
        transactionTraced(
            actionId = actionId,
            operationName = "saveReviewerSessionSummary"
        ) {
            reviewerSessionSummary.forEach { sessionSummary ->
                reviewerSummaryQueries.insertReviewerSessionSummary(sessionSummary)
            }


        }
    }
}


internal fun Caltavik.saveSummaryData(
    entitySummaryResponse: EntitySummaryResponse,
    actionId: ActionId
) {
    // Entity summaries are inserted first, then reviewer summaries, then users.
    entitySummaryResponse.summaryList.forEach { entitySummary ->
        this.entitySummaryQueries.insertEntitySummary(entitySummary)
    }
    entitySummaryResponse.reviewerSummaryList.forEach { reviewerSummary ->
        this.reviewerSummaryQueries.insertReviewerSummary(reviewerSummary)
        // This runs once per reviewer summary, right after its insert, and each call opens its own
        // transaction.
        updateRLRData(reviewerSummary,actionId)
    }
    entitySummaryResponse.usersList.forEach { user ->
        this.userQueries.insertUser(user)
    }
}

fun updateRLRData(reviewerSummary: ReviewerSummary,actionId: ActionId){
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    database.database.apply {
        transactionTraced(
            actionId = actionId,
            operationName = "updateRLRDataReviewerSummary"
        ) {
            // The eight values are passed by position, so their order must match the update
            // query's parameters.
            reviewerLearnerRelationshipQueries.update(
                reviewerSummary.entityState,
                reviewerSummary.lastCompletedSessionNo,
                reviewerSummary.closingCriteriaSessionCount,
                reviewerSummary.closedOn,
                reviewerSummary.sessionNo,
                reviewerSummary.userId,
                reviewerSummary.reviewerId,
                reviewerSummary.entityId
            )
        }
    }
}
