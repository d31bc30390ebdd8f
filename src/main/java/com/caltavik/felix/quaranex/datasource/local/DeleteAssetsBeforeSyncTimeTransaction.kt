/*
 * Packages deleting assets older than a sync time as a function of a SQLDelight transaction, so a
 * transaction block can invoke it; the transaction argument is unused.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.TransactionWithoutReturn

internal class DeleteAssetsBeforeSyncTimeTransaction(
    private val quaranex: Caltavik,
    private val syncTime: Long
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        quaranex.assetsQueries.deleteAssetsBeforeSyncTime(syncedTs = syncTime)
    }
}
