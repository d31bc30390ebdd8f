/*
 * Converts one row of the offline asset search into a SearchOfflineAssetsWithFilters by reading 28
 * columns by zero-based position and handing them, in that same order, to the supplied
 * row-building function. Columns holding expiry status, file type, media type, download status and
 * sharing type are stored as text and decoded through adapters reached via assetsQueries.database.
 * Column positions must match the query's select list exactly, since nothing is looked up by name.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters
import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

/**
 * Pairs the row-building function with the queries object whose database exposes the column
 * adapters used during decoding.
 */
private class SearchOfflineAssetsCursorMapper(
    private val mapper: (
        id: String, name: String, description: String?, createdAt: Long, hasViewCount: Boolean,
        expiryStatus: AssetExpiryStatus, expiresOn: Long?, lastViewedAt: Long, hasDownloadCount: Boolean,
        type: AssetFileType?, documentType: MediaType?, mediaId: String?, mediaSize: Long?,
        mediaDownloadUrl: String?, documentBody: String?, thumbnailWidth: Long?, thumbnailHeight: Int?,
        downloadStatus: MediaDownloadStatus?, thumbnailPath: String?, updatedAt: Long,
        sharingType: AssetSharingType, currentUserStatus: String?, owner: String?, isBookmarked: Boolean,
        isInternalUser: Boolean, isViewable: Boolean, isDownloadable: Boolean, isExpired: Boolean,
    ) -> SearchOfflineAssetsWithFilters,
    private val assetsQueries: AssetsQueriesImpl
) : Function1<SqlCursor, SearchOfflineAssetsWithFilters> {
    /**
     * Columns typed non-null in the function signature are read with !!, so a NULL there throws
     * NullPointerException. Nullable columns pass through as null, and ?.let skips decoding when a
     * text column is NULL. Flag columns count as true only when the value is exactly 1, so 0 or 2
     * both give false. Column 16 is narrowed with toInt, which keeps only the low 32 bits of the
     * Long.
     */
    public override fun invoke(cursor: SqlCursor): SearchOfflineAssetsWithFilters =
        mapper.invoke(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3)!!,
            cursor.getLong(4)!! == 1L,
            assetsQueries.database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(5)!!),
            cursor.getLong(6),
            cursor.getLong(7)!!,
            cursor.getLong(8)!! == 1L,
            cursor.getString(9)?.let { assetsQueries.database.AssetDBOAdapter.fileTypeAdapter.decode(it) },
            cursor.getString(10)?.let { assetsQueries.database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
            cursor.getString(11),
            cursor.getLong(12),
            cursor.getString(13),
            cursor.getString(14),
            cursor.getLong(15),
            cursor.getLong(16)?.toInt(),
            cursor.getString(17)?.let { assetsQueries.database.MediaAdapter.downloadStatusAdapter.decode(it) },
            cursor.getString(18),
            cursor.getLong(19)!!,
            assetsQueries.database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(20)!!),
            cursor.getString(21),
            cursor.getString(22),
            cursor.getLong(23)!! == 1L,
            cursor.getLong(24)!! == 1L,
            cursor.getLong(25)!! == 1L,
            cursor.getLong(26)!! == 1L,
            cursor.getLong(27)!! == 1L
        )
}
