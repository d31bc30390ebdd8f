/*
 * Binds each of query.quaraNexIds as a string in list order, at positions 1 to n. With three ids,
 * positions 1, 2 and 3 are set; with an empty list, none are.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class QuaraNexAssetDownloadCountsBinder(
    private val query: QuaranexQueriesImpl.QuaraNexAssetDownloadCountsQuery,
) : Lambda<Unit>(1), (SqlBinder) -> Unit {
    override fun invoke(binder: SqlBinder): Unit =
        with(binder) {
            // Statement parameters are 1-based.
            query.quaraNexIds.forEachIndexed { index, it ->
                bindString(index + 1, it)
            }
        }
}
