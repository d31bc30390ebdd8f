/*
 * Writes the review duration for a user, entity, session and reviewer into the reviewer summary
 * table. It reuses the shared database, or creates one and stores it before use.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

 fun saveReviewDuration(
    actionId: ActionId,
    reviewDuration: Long?,
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String) {
    (globalDatabase.get()
        ?: Database(com.caltavik.felix.core.database.createDriverInternal())
            .also {
                globalDatabase.set(it)
            })
            .database
            .run {
                // The update runs inside a transaction traced under this action's id.
                transactionTraced(actionId,"saveReviewDuration") {
                    reviewerSummaryQueries
                        .updateReviewDuration(reviewDuration,userId,entityId,sessionNo,reviewerId)
                }
            }
}
