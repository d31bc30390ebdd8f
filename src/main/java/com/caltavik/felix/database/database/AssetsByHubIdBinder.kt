/*
 * Binds the query's hubId string to the first placeholder of the assets-by-hub statement; no other
 * parameter is set.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class AssetsByHubIdBinder(
    private val query: QuaranexQueriesImpl.AssetsByHubIdQuery,
) : Lambda<Unit>(1), (SqlBinder) -> Unit {
    override fun invoke(binder: SqlBinder): Unit =
        with(binder) {
            bindString(1, query.hubId)
        }
}
