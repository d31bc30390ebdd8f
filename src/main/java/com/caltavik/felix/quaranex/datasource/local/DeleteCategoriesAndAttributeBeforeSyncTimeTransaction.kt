/*
 * Deletes categories and then attributes older than a sync time, as a function that a SQLDelight
 * transaction block invokes.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.TransactionWithoutReturn

internal class DeleteCategoriesAndAttributeBeforeSyncTimeTransaction(
    private val quaranex: Caltavik,
    private val syncTime: Long
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Both deletes use the same cutoff within one transaction block, so the two tables are
        // pruned together.
        quaranex.categoryQueries.deleteCategoriesBeforeSyncTime(syncTime)
        quaranex.categoryQueries.deleteAttributesBeforeSyncTime(syncTime)
    }
}
