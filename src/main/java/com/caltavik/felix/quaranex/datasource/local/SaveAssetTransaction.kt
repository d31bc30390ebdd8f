/*
 * Inserts one AssetDBO through the Caltavik database's assets queries, as a function value handed
 * to a SQLDelight transaction.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.AssetDBO
import com.squareup.sqldelight.TransactionWithoutReturn

// Transaction body that inserts the asset.
internal class SaveAssetTransaction(
  private val databaseScope: Caltavik,
  private val assetDBO: AssetDBO,
) : (TransactionWithoutReturn) -> Unit {
  override fun invoke(transactionContext: TransactionWithoutReturn): Unit {
    // The insert runs once per invoke, inside the transaction that calls this body.
    databaseScope.assetsQueries.insert(assetDBO)
  }
}
