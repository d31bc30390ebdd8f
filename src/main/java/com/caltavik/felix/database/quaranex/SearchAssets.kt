/*
 * Holds one asset search result as a flat, immutable value: identity and text, counters, the
 * current user's bookmark and rating, sharing and expiry state, media and download details, and
 * five Boolean flags named after the fields a search can match on, with a multi-line text form for
 * logging.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

/**
 * As a data class it gets equals, hashCode, copy and componentN over all 37 constructor
 * properties. The nullable ones, such as the media and download fields, may be absent and print as
 * "null".
 */
data class SearchAssets (
    val id: String,
    val name: String,
    val description: String?,
    val totalRating: Double?,
    val downloadsCount: Long,
    val viewsCount: Long,
    val shareCount: Long,
    val bookmarkedCount: Long,
    val ratingCount: Long,
    val isBookmarked: Boolean,
    val userRating: Int?,
    val updateState: Long,
    val sharingType: AssetSharingType,
    val isDownloadable: Boolean,
    val expiryStatus: AssetExpiryStatus,
    val lastViewedAt: Long?,
    val fileType: AssetFileType?,
    val mediaType: MediaType?,
    val mediaId: String?,
    val mediaSize: Long?,
    val thumbPath: String?,
    val title: String?,
    val processedPath: String?,
    val processedPathHigh: String?,
    val docUrl: String?,
    val mp3Path: String?,
    val contentParts: Long?,
    val downloadProgress: Int?,
    val downloadStatus: MediaDownloadStatus?,
    val downloadedUrlPath: String?,
    val quaraNexName: String?,
    val attributeName: String?,
    val Title_Match: Boolean,
    val Sharing_Type_Match: Boolean,
    val Description_Match: Boolean,
    val Attribute_Match: Boolean,
    val Hub_Names_match: Boolean
){
    /**
     * Replaces the one-line data-class default with one property per line, in constructor order,
     * so a new property must be added here by hand to appear.
     */
    override fun toString(): String {
        // trimMargin cuts each line up to and including its "|" and drops the blank first and last
        // lines. So "   |  id: $id" becomes "  id: a1" for id "a1", and the output starts at
        // "SearchAssets [".
        return """
  |SearchAssets [
  |  id: $id
  |  name: $name
  |  description: $description
  |  totalRating: $totalRating
  |  downloadsCount: $downloadsCount
  |  viewsCount: $viewsCount
  |  shareCount: $shareCount
  |  bookmarkedCount: $bookmarkedCount
  |  ratingCount: $ratingCount
  |  isBookmarked: $isBookmarked
  |  userRating: $userRating
  |  updateState: $updateState
  |  sharingType: $sharingType
  |  isDownloadable: $isDownloadable
  |  expiryStatus: $expiryStatus
  |  lastViewedAt: $lastViewedAt
  |  fileType: $fileType
  |  mediaType: $mediaType
  |  mediaId: $mediaId
  |  mediaSize: $mediaSize
  |  thumbPath: $thumbPath
  |  title: $title
  |  processedPath: $processedPath
  |  processedPathHigh: $processedPathHigh
  |  docUrl: $docUrl
  |  mp3Path: $mp3Path
  |  contentParts: $contentParts
  |  downloadProgress: $downloadProgress
  |  downloadStatus: $downloadStatus
  |  downloadedUrlPath: $downloadedUrlPath
  |  quaraNexName: $quaraNexName
  |  attributeName: $attributeName
  |  Title_Match: $Title_Match
  |  Sharing_Type_Match: $Sharing_Type_Match
  |  Description_Match: $Description_Match
  |  Attribute_Match: $Attribute_Match
  |  Hub_Names_match: $Hub_Names_match
  |]
  """.trimMargin()
    }
}
