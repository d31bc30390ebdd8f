/*
 * Sets or clears an update flag at one bit position for a batch of assets in one transaction,
 * tagged with the action id and an operation name, and creates the shared database first if none
 * is stored yet.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

internal suspend fun setUnsetUpdateFlag(
    actionId: ActionId,
    isSet: Boolean,
    bitIndex: Int,
    assetIds: List<String>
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
            operationName = "setUnsetUpdateFlagForAssetIds"
        ) {
            // The bit index is widened to Long for the query parameter, and the whole list of
            // asset ids goes to a single query call rather than one call per asset.
            assetsQueries.setUnsetUpdateFlag(
                isSet,
                bitIndex.toLong(),
                assetIds
            )
        }
    }
}
