/*
 * Binds a full statistics update: seven counters and the rating total in placeholders 1 to 7, the
 * encoded file type in 8, and the asset id in 9. Each position has to line up with the statement's
 * placeholders, because counters share the Long type and a swap would compile without error.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetFileType
import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

/**
 * Holds assetsQueries only to reach the file type adapter.
 */
private class UpdateAllStatsBinder(
    private val downloadsCount: Long,
    private val viewsCount: Long,
    private val bookmarkedCount: Long,
    private val totalRating: Double?,
    private val ratingCount: Long,
    private val externalViewsCount: Long,
    private val shareCount: Long,
    private val fileType: AssetFileType?,
    private val assetId: String,
    private val assetsQueries: AssetsQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, downloadsCount)
        binder.bindLong(2, viewsCount)
        binder.bindLong(3, bookmarkedCount)
        // A null total rating is passed on as null rather than 0.
        binder.bindDouble(4, totalRating)
        binder.bindLong(5, ratingCount)
        binder.bindLong(6, externalViewsCount)
        binder.bindLong(7, shareCount)
        // The adapter runs only for a non-null file type. Otherwise null is bound, and the
        // column's existing value is not kept.
        binder.bindString(8, fileType?.let {
          assetsQueries.database.AssetDBOAdapter.fileTypeAdapter.encode(it)
        })
        binder.bindString(9, assetId)
    }
}
