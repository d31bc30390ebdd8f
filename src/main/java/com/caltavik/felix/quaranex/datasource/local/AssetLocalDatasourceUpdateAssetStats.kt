/*
 * Writes the download, view and bookmark counts of one asset in a single transaction tagged with
 * the action id, creating the shared database when none is stored yet.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

/**
 * Update the asset stats
 */
internal suspend fun updateAssetStats(
    actionId: ActionId,
    downloadsCount: Long,
    viewsCount: Long,
    bookmarkedCount: Long,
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
            operationName = "updateAssetStats"
        ) {
            // Arguments are positional: the three counts in the order downloads, views, bookmarks,
            // then the asset id last.
            assetsQueries.updateStats(
                downloadsCount, viewsCount,
                bookmarkedCount, assetId
            )
        }
    }
}
