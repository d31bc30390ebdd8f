/*
 * Holds one asset record as an immutable data class whose equality, hashing and copy come from its
 * properties. It adds a multi-line toString for logging and an Adapter that carries the SQLDelight
 * column adapters turning the three typed fields into String columns and back.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.squareup.sqldelight.ColumnAdapter

/**
 * Only description, totalRating, userRating, expiresOn, lastViewedAt, updatedAt and fileType may
 * be null; every other property must be supplied when constructing.
 */
public data class AssetDBO(
    public val id: String,
    public val name: String,
    public val description: String?,
    public val downloadsCount: Long,
    public val viewsCount: Long,
    public val bookmarkedCount: Long,
    public val totalRating: Double?,
    public val ratingCount: Long,
    public val userRating: Int?,
    public val isBookmarked: Boolean,
    public val expiryStatus: AssetExpiryStatus,
    public val expiresOn: Long?,
    public val lastViewedAt: Long?,
    public val sharingType: AssetSharingType,
    public val syncedAt: Long,
    public val updatedAt: Long?,
    public val updateState: Long,
    public val shareCount: Long,
    public val averageTimeSpent: Long,
    public val owner: String,
    public val isDownloadable: Boolean,
    public val externalViewsCount: Long,
    public val externalDownloadsCount: Long,
    public val fileType: AssetFileType?
) {
    /**
     * trimMargin strips each line's indentation through the leading '|', leaving one "name: value"
     * line per property between the brackets; null fields print as "null".
     */
    public override fun toString(): String = """
  |AssetDBO [
  |  id: $id
  |  name: $name
  |  description: $description
  |  downloadsCount: $downloadsCount
  |  viewsCount: $viewsCount
  |  bookmarkedCount: $bookmarkedCount
  |  totalRating: $totalRating
  |  ratingCount: $ratingCount
  |  userRating: $userRating
  |  isBookmarked: $isBookmarked
  |  expiryStatus: $expiryStatus
  |  expiresOn: $expiresOn
  |  lastViewedAt: $lastViewedAt
  |  sharingType: $sharingType
  |  syncedAt: $syncedAt
  |  updatedAt: $updatedAt
  |  updateState: $updateState
  |  shareCount: $shareCount
  |  averageTimeSpent: $averageTimeSpent
  |  owner: $owner
  |  isDownloadable: $isDownloadable
  |  externalViewsCount: $externalViewsCount
  |  externalDownloadsCount: $externalDownloadsCount
  |  fileType: $fileType
  |]
  """.trimMargin()

    /**
     * Each ColumnAdapter encodes its Kotlin type to a String for storage and decodes that String
     * back on read, one for each typed property of the matching name.
     */
    public class Adapter(
        public val expiryStatusAdapter: ColumnAdapter<AssetExpiryStatus, String>,
        public val sharingTypeAdapter: ColumnAdapter<AssetSharingType, String>,
        public val fileTypeAdapter: ColumnAdapter<AssetFileType, String>
    ) {
    }
}
