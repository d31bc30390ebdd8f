/*
 * Inserts attributes, hubs, categories and hub-to-asset links as one function value that a
 * SQLDelight transaction can run.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.QuaraNexAssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.squareup.sqldelight.TransactionWithoutReturn

internal class SaveHubAndAttributesBlock(
    private val attribute: ArrayList<AttributeDBO>,
    private val hubs: List<QuaraNexDBO>,
    private val category: ArrayList<AttributeDBO>,
    private val assetsHubs: List<QuaraNexAssetDBO>,
    private val databaseScope: Caltavik
) : (TransactionWithoutReturn) -> Unit {
    /**
     * The transaction argument is unused, and writes go through databaseScope. The order is
     * attributes, then hubs, then categories (through the same insertAttributes query), then
     * hub-asset links, so links are written after the hubs they refer to.
     */
    override fun invoke(transactionTraced: TransactionWithoutReturn) {
        attribute.forEach {
            databaseScope.categoryQueries.insertAttributes(it)
        }
        hubs.forEach {
            databaseScope.quaranexQueries.insert(it)
        }
        category.forEach {
            databaseScope.categoryQueries.insertAttributes(it)
        }
        assetsHubs.forEach {
            databaseScope.quaranexQueries.insertQuaraNexAssetDBO(it)
        }
    }

}
