/*
 * Runs DeleteAssetsBeforeSyncTimeTransaction with the given sync time inside a traced transaction
 * on the shared database, tagging the trace with the action id and an operation name.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

internal fun deleteAssetsBeforeSyncTime(
    actionId: ActionId,
    syncTime: Long
) {
    // Creates and stores the shared database on first use
    val database = globalDatabase.get() ?: run {
        val driver = createDriverInternal()
        Database(driver).also {
            globalDatabase.set(it)
        }
    }
    val quaranex = database.database
    quaranex.transactionTraced(
        actionId,
        "deleteAssetsBeforeSyncTime"
    ) {
        // The transaction object is invoked with this block's receiver, so its delete query runs
        // inside the traced transaction.
        DeleteAssetsBeforeSyncTimeTransaction(quaranex, syncTime)(this)
    }
}
