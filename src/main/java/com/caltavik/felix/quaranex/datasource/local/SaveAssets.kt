/*
 * Saves a whole list of asset responses inside one traced transaction. Each response is delegated
 * to the datasource in list order. The shared database is looked up or created while holding a
 * lock on globalDatabase.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionWithoutReturnContext
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.coroutineScope
import arrow.core.continuations.EffectScope

internal suspend fun saveAssetsCatch(
    errorCollector: EffectScope<Exception>,
    actionId: ActionId,
    assetResponses: List<AssetResponse>,
    datasource: AssetLocalDatasource
) {
    // coroutineScope supplies the coroutineContext that the transaction helper needs.
    coroutineScope {
        // Creates and stores the shared database on first use
        synchronized(globalDatabase) {
            // Among callers that lock globalDatabase, only one can create and store a Database
            // when none exists yet.
            globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        }.database.let { database ->
            database.transactionWithoutReturnContext(
                actionId, "saveAssetsFromAssetResponses", coroutineContext
            ) {
                // An empty list still opens the transaction but writes nothing.
                assetResponses.forEach { assetResponse ->
                    datasource.saveAssetResponse(database, assetResponse, actionId)
                }
            }
        }
    }
}
