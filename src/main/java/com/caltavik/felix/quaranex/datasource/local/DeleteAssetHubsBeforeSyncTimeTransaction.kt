package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.i_2

/**
 * Transaction body; only syncTime reaches the query, and the parameter is unused.
 */
internal class DeleteAssetHubsBeforeSyncTimeTransaction(
    private val databaseScope: Caltavik,
    private val syncTime: Long,
) : (i_2) -> Unit {
    override fun invoke(transaction: i_2) {
        databaseScope.quaranexQueries.deleteAssetHubsBeforeSyncTime(syncTime)
    }
}
