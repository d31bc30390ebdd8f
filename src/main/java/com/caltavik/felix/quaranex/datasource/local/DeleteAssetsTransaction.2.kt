package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.TransactionWithoutReturn

/**
 * Transaction body deleting asset rows by id; it ignores the transaction argument it receives.
 */
internal class DeleteAssetsTransaction(
    private val quaranex: Caltavik,
    private val assetIds: List<String>
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        quaranex.assetsQueries.deleteByIds(assetIds)
    }
}
