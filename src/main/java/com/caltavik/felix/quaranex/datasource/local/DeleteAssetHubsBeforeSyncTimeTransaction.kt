/*
 * Transaction body that deletes asset hubs through databaseScope, passing only syncTime.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.TransactionWithoutReturn

internal class DeleteAssetHubsBeforeSyncTimeTransaction(
    private val databaseScope: Caltavik,
    private val syncTime: Long,
) : (TransactionWithoutReturn) -> Unit {
    /**
     * The transaction argument is not used; the query goes through databaseScope.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        databaseScope.quaranexQueries.deleteAssetHubsBeforeSyncTime(syncTime)
    }
}
