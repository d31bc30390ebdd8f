/*
 * Sets or clears one bit of the update flag for a single asset inside a traced transaction,
 * creating the shared database first if none exists yet.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.setUnsetUpdateFlagTask(
    actionId: ActionId,
    isSet: Boolean,
    bitIndex: Int,
    assetId: String
) {
    // Lazily create the shared database on first use
    val database = synchronized(globalDatabase) {
        // Checking and setting inside the lock keeps two concurrent callers from each creating a
        // Database.
        globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    }
    val caltavik = database.database
    caltavik.transactionTraced(actionId, "setUnsetUpdateFlagAssetId") {
        // The bit index is widened to Long for the query, and the asset id is wrapped in a
        // one-element list.
        caltavik.assetsQueries.setUnsetUpdateFlag(isSet, bitIndex.toLong(), listOf(assetId))
    }
}
