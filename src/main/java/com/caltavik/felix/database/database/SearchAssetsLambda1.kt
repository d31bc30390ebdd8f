/*
 * Maps one row of an asset search result, 37 columns with indexes 0 to 36, onto mapper's
 * parameters in the same order to build a T. The columns mix asset fields with media, owner,
 * download and grouping fields. The leading asset columns are ordered differently from
 * PendingUpdateLambda1; for example, totalRating sits at index 3 here. Text columns holding enum
 * values are decoded through adapters on queries.database, including the media type and download
 * status adapters.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import kotlin.jvm.functions.Function1

/**
 * mapper must take exactly these 37 parameters in this order, and queries supplies the column
 * adapters used while reading.
 */
internal class SearchAssetsLambda1<out T : Any>(
    val mapper: (
        id: String,
        name: String,
        description: String?,
        totalRating: Double?,
        downloadsCount: Long,
        viewsCount: Long,
        bookmarkedCount: Long,
        ratingCount: Long,
        averageTimeSpent: Long,
        isBookmarked: Boolean,
        userRating: Int?,
        shareCount: Long,
        sharingType: AssetSharingType,
        shareByLink: Boolean,
        expiryStatus: AssetExpiryStatus,
        expiryAt: Long?,
        fileType: AssetFileType?,
        mediaType: MediaType?,
        externalUrl: String?,
        fileSize: Long?,
        downloadId: String?,
        name_: String?,
        fileName: String?,
        link: String?,
        ownerName: String?,
        ownerId: String?,
        syncedAt: Long?,
        downloadState: Int?,
        downloadStatus: MediaDownloadStatus?,
        courseName: String?,
        unitName: String?,
        tagName: String?,
        isViewed: Boolean,
        isOfflineHidden: Boolean,
        isUploadFailed: Boolean,
        isProcessing: Boolean,
        isOfflineDeleted: Boolean
    ) -> T, val queries: AssetsQueriesImpl
) : Function1<SqlCursor, T> {
    override fun invoke(cursor: SqlCursor): T {
        // Required columns use !! and throw on NULL: id, name, the count columns, sharing type,
        // expiry status and all seven flag columns. Flags read true only when the stored value
        // equals 1. Text columns 16, 17 and 28 are decoded only when non-null, so a NULL stays
        // null instead of reaching an adapter. Columns 10 and 27 are narrowed from Long to Int
        // with toInt.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getDouble(3),
            cursor.getLong(4)!!,
            cursor.getLong(5)!!,
            cursor.getLong(6)!!,
            cursor.getLong(7)!!,
            cursor.getLong(8)!!,
            cursor.getLong(9)!! == 1L,
            cursor.getLong(10)?.toInt(),
            cursor.getLong(11)!!,
            queries.database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(12)!!),
            cursor.getLong(13)!! == 1L,
            queries.database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(14)!!),
            cursor.getLong(15),
            cursor.getString(16)?.let { queries.database.AssetDBOAdapter.fileTypeAdapter.decode(it) },
            cursor.getString(17)?.let { queries.database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
            cursor.getString(18),
            cursor.getLong(19),
            cursor.getString(20),
            cursor.getString(21),
            cursor.getString(22),
            cursor.getString(23),
            cursor.getString(24),
            cursor.getString(25),
            cursor.getLong(26),
            cursor.getLong(27)?.toInt(),
            cursor.getString(28)?.let { queries.database.MediaAdapter.downloadStatusAdapter.decode(it) },
            cursor.getString(29),
            cursor.getString(30),
            cursor.getString(31),
            cursor.getLong(32)!! == 1L,
            cursor.getLong(33)!! == 1L,
            cursor.getLong(34)!! == 1L,
            cursor.getLong(35)!! == 1L,
            cursor.getLong(36)!! == 1L
        )
    }
}
