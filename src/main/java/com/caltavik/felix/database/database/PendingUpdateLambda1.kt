/*
 * Reads one asset row of 24 columns, indexes 0 to 23, and hands the typed values to mapper to
 * build a T. The column order follows the same field order that InsertLambda binds, so a row
 * written there reads back field for field here. Adapters from queries.database decode the stored
 * expiry status, sharing type and file type.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import kotlin.jvm.functions.Function1

internal class PendingUpdateLambda1<out T : Any>(
    val mapper: (
        id: String,
        name: String,
        description: String?,
        downloadsCount: Long,
        viewsCount: Long,
        bookmarkedCount: Long,
        totalRating: Double?,
        ratingCount: Long,
        userRating: Int?,
        isBookmarked: Boolean,
        expiryStatus: AssetExpiryStatus,
        expiresOn: Long?,
        lastViewedAt: Long?,
        sharingType: AssetSharingType,
        syncedAt: Long,
        updatedAt: Long?,
        updateState: Long,
        shareCount: Long,
        averageTimeSpent: Long,
        owner: String,
        isDownloadable: Boolean,
        externalViewsCount: Long,
        externalDownloadsCount: Long,
        fileType: AssetFileType?
    ) -> T, val queries: AssetsQueriesImpl
) : Function1<SqlCursor, T> {
    override fun invoke(cursor: SqlCursor): T {
        // Columns read with !! must be non-null or the call throws; description, totalRating,
        // userRating, expiresOn, lastViewedAt, updatedAt and fileType pass null through. Booleans
        // are true only for exactly 1, so a stored 2 reads as false. userRating is narrowed from
        // Long to Int with toInt, which drops the high bits of values outside the Int range.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getLong(5)!!,
            cursor.getDouble(6),
            cursor.getLong(7)!!,
            cursor.getLong(8)?.toInt(),
            cursor.getLong(9)!! == 1L,
            queries.database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(10)!!),
            cursor.getLong(11),
            cursor.getLong(12),
            queries.database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(13)!!),
            cursor.getLong(14)!!,
            cursor.getLong(15),
            cursor.getLong(16)!!,
            cursor.getLong(17)!!,
            cursor.getLong(18)!!,
            cursor.getString(19)!!,
            cursor.getLong(20)!! == 1L,
            cursor.getLong(21)!!,
            cursor.getLong(22)!!,
            cursor.getString(23)?.let { queries.database.AssetDBOAdapter.fileTypeAdapter.decode(it) }
        )
    }
}
