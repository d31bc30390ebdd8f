/*
 * Binds the 24 fields of one AssetDBO to a prepared statement's 1-based parameters, in a fixed
 * order that must match the placeholders of the statement it is used with. Enum-like fields are
 * encoded to text through the adapters held by queries.database, booleans become 1 or 0, and
 * nullable values bind as SQL NULL.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.database.quaranex.AssetDBO
import kotlin.jvm.functions.Function1

internal class InsertLambda(val assetDBO: AssetDBO, val queries: AssetsQueriesImpl) : Function1<SqlBinder, Unit> {

    override fun invoke(execute: SqlBinder) {
        execute.bindString(1, assetDBO.id)
        execute.bindString(2, assetDBO.name)
        execute.bindString(3, assetDBO.description)
        execute.bindLong(4, assetDBO.downloadsCount)
        execute.bindLong(5, assetDBO.viewsCount)
        execute.bindLong(6, assetDBO.bookmarkedCount)
        execute.bindDouble(7, assetDBO.totalRating)
        execute.bindLong(8, assetDBO.ratingCount)
        // userRating is widened from Int to Long; a null rating stays null and binds NULL.
        execute.bindLong(9, assetDBO.userRating?.toLong())
        // Stored as 1L or 0L because the readers in this package treat only 1L as true.
        execute.bindLong(10, if (assetDBO.isBookmarked) 1L else 0L)
        execute.bindString(11, queries.database.AssetDBOAdapter.expiryStatusAdapter.encode(assetDBO.expiryStatus))
        execute.bindLong(12, assetDBO.expiresOn)
        execute.bindLong(13, assetDBO.lastViewedAt)
        execute.bindString(14, queries.database.AssetDBOAdapter.sharingTypeAdapter.encode(assetDBO.sharingType))
        execute.bindLong(15, assetDBO.syncedAt)
        execute.bindLong(16, assetDBO.updatedAt)
        execute.bindLong(17, assetDBO.updateState)
        execute.bindLong(18, assetDBO.shareCount)
        execute.bindLong(19, assetDBO.averageTimeSpent)
        execute.bindString(20, assetDBO.owner)
        execute.bindLong(21, if (assetDBO.isDownloadable) 1L else 0L)
        execute.bindLong(22, assetDBO.externalViewsCount)
        execute.bindLong(23, assetDBO.externalDownloadsCount)
        // fileType is encoded only when present; a null value binds NULL without calling the
        // adapter.
        execute.bindString(24, assetDBO.fileType?.let { queries.database.AssetDBOAdapter.fileTypeAdapter.encode(it) })
    }
}
