/*
 * Fills the one placeholder of the asset-id query by binding that query's assetId string at
 * position 1.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class AllByAssetIdBinder(
    private val query: QuaranexQueriesImpl.AllByAssetIdQuery,
) : Lambda<Unit>(1), (SqlBinder) -> Unit {
    override fun invoke(binder: SqlBinder): Unit =
        with(binder) {
            bindString(1, query.assetId)
        }
}
