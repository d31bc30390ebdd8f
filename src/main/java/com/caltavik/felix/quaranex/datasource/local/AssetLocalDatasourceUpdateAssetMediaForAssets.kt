/*
 * Replaces the stored media and supported document of each asset named in a list of media update
 * responses, creating the shared database on first use. An empty list opens no transaction.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.assets.response.UpdateMediaAssetResponse
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

internal suspend fun updateAssetMediaForAssets(
    assetMedias: List<UpdateMediaAssetResponse>,
    actionId: ActionId
){
    // Create the shared database on first use
    var db = globalDatabase.get()
    if (db == null) {
        db = Database(createDriverInternal())
        globalDatabase.set(db)
    }
    with(db.database) {
        // Each response gets its own transaction, so the list as a whole is not written as one
        // unit.
        assetMedias.forEach { asset ->
            transactionTraced(
                actionId = actionId,
                operationName = "updateAssetMediaForAssets"
            ) {
                // The asset's old media rows and downloaded path entries are deleted before the
                // inserts, so the new media replaces what was stored instead of adding to it.
                mediaQueries.deleteByParentIdBulk(listOf(asset.assetId))
                mediaQueries.deleteDownloadedUrlPathById(listOf(asset.assetId))
                mediaQueries.insertMedia(asset.mediaDb)
                mediaQueries.insert(asset.supportedDocument)
            }
        }
    }
}
