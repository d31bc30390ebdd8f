/*
 * Saves one asset row through SaveAssetDboBlock inside a traced transaction named
 * "saveAssetWithAssetDBO", reusing the shared database or creating and storing it on first call.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionWithoutReturnContext
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveAsset(
    actionId: ActionId,
    assetDBO: AssetDBO,
) {
    // Creates and stores the shared database on first use
    (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database.let { database ->
        database.transactionWithoutReturnContext(
            actionId,
            "saveAssetWithAssetDBO",
            coroutineContext,
        ) {
            // The block is applied to this transaction's receiver, so its inserts run within the
            // same transaction and actionId.
            SaveAssetDboBlock(database, assetDBO).invoke(this)
        }
    }
}
