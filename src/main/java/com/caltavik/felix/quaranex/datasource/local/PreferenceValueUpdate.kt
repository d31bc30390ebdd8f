/*
 * Saves a single preference key and value pair as a PreferencesDBO row; it runs as the body of a
 * SQLDelight transaction.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.user.PreferencesDBO
import com.squareup.sqldelight.TransactionWithoutReturn

internal class PreferenceValueUpdate(
    private val databaseScope: Caltavik,
    private val key: String,
    private val value: String
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // The transaction argument is not used; the write goes through the injected database
        // handle.
        databaseScope.preferencesQueries.insert(
            PreferencesDBO(key = key, value_ = value)
        )
    }

}
