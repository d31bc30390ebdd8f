package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.AssetDBO
import com.squareup.sqldelight.TransactionWithoutReturn

/**
 * Transaction body that writes one asset row; saveAsset runs it inside its traced transaction.
 */
internal class SaveAssetDboBlock(
    private val databaseScope: Caltavik,
    private val assetDBO: AssetDBO,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        databaseScope.assetsQueries.insert(assetDBO)
    }
}
