/*
 * Stores a bookmark state for one asset in a transaction tagged with the action id, creating the
 * shared database first if none is stored yet.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

internal suspend fun updateBookmarkState(
    actionId: ActionId,
    isBookmarked: Boolean,
    isSet: Boolean,
    assetId: String
) {
    // Create the shared database on first use
    var db = globalDatabase.get()
    if (db == null) {
        db = Database(createDriverInternal())
        globalDatabase.set(db)
    }
    return with(db.database) {
        transactionTraced(
            actionId = actionId,
            operationName = "updateBookmarkStateAsset"
        ) {
            // Both flags are Booleans passed by position, isBookmarked then isSet, so swapping
            // them would still compile.
            assetsQueries.updateBookmarkState(
                isBookmarked,
                isSet,
                assetId
            )
        }
    }
}
