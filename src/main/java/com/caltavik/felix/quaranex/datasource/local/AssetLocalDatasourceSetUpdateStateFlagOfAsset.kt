/*
 * Writes a new update state and update time for one asset inside a transaction, creating the
 * shared database on first use.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionWithoutReturnContext
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.setUpdateStateFlagOfAsset(
    actionId: ActionId,
    updateState: Int,
    updatedAt: Int,
    assetId: String
) {
    // Create the shared database on first use
    var db = globalDatabase.get()
    if (db == null) {
        db = Database(createDriverInternal())
        globalDatabase.set(db)
    }
    return with(db.database) {
        // Inside with(db.database) a plain `this` is the database, so the labeled receiver is
        // needed to pass the caller's CoroutineScope context into the transaction.
        transactionWithoutReturnContext(
            actionId = actionId,
            operationName = "setUpdateStateFlagOfAsset",
            context = this@setUpdateStateFlagOfAsset.coroutineContext
        ) {
            // Both Int arguments are widened to Long to match the query parameters, in the order
            // state, time, asset id.
            assetsQueries.setUpdateFlag(
                updateState.toLong(),
                updatedAt.toLong(),
                assetId,
            )
        }
    }
}
