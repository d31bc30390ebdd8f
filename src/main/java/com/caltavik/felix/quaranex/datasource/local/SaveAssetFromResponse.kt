/*
 * Writes one asset response into the local database within a single traced transaction. The shared
 * database is reused, or created and stored on first call. The actual writes are delegated to the
 * datasource.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionWithoutReturnContext
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope

/**
 * coroutineContext from the receiving CoroutineScope is handed to the transaction helper.
 */
internal suspend fun CoroutineScope.saveAssetFromResponse(
    datasource: AssetLocalDatasource,
    assetResponse: AssetResponse,
    actionId: ActionId
) {
    // Creates and stores the shared database on first use
    (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database.let { database ->
        database.transactionWithoutReturnContext(
            actionId, "saveAssetFromAssetResponse", coroutineContext
        ) {
            // The datasource gets this same database handle and actionId, so every write it makes
            // goes through this transaction.
            datasource.saveAssetResponse(database, assetResponse, actionId)
        }
    }
}
