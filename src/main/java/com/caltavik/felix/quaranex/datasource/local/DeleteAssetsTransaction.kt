package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.i_2

/**
 * Transaction body; the parameter is unused and deletion runs through databaseScope.
 */
internal class DeleteAssetsTransaction(
    private val databaseScope: Caltavik,
    private val assetIds: List<String>,
) : (i_2) -> Unit {
    override fun invoke(transaction: i_2) {
        databaseScope.assetsQueries.deleteByIds(assetIds)
    }
}
