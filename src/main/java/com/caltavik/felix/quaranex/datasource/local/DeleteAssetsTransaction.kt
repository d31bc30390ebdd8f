package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.TransactionWithoutReturn

/**
 * Transaction body deleting asset rows by id; it ignores the transaction argument it receives.
 * The parameter is unused and deletion runs through databaseScope.
 */
internal class DeleteAssetsTransaction(
    private val databaseScope: Caltavik,
    private val assetIds: List<String>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        databaseScope.assetsQueries.deleteByIds(assetIds)
    }
}
