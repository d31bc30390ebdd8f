/*
 * A recycler row model for one offline asset, identified by its id string, holding display fields
 * and mutable download and engagement state. updateFromAsset refreshes part of that state in place
 * from a search asset. getViewedLabel turns viewedAt into a localized relative-time label on
 * demand.
 */
package app.binding.progress

import android.content.Context
import app.util.RelativeTimeFormatter
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

data class OfflineAssetItem(
    val id: String,
    val name: String,
    val description: String?,
    var viewsCount: Long,
    val shareCount: Long,
    var isBookmarked: Boolean,
    private val expiryStatus: AssetExpiryStatus,
    val mediaType: MediaType,
    val thumb: String?,
    val contentParts: Int,
    private val updateState: Int = 0,
    var downloadProgress: Int?,
    var downloadStatus: MediaDownloadStatus?,
    var downloadUrlPath: String?,
    private val viewedAt: Long,
    val matchedSearchResults: List<AssetSearch.SearchResult>?,
    var mediaId: String?,
    var mediaSize: Long?,
    val isDownloadable: Boolean,
    var isConnected: Boolean,
    val sharingType: AssetSharingType,
    val fileType: AssetFileType
) : RecyclerRowItem<String> {

    /**
     * Recycler identity follows the asset id, so rows keep their identity across updates that
     * change other fields.
     */
    override val itemId: String
        get() = id

    fun getViewedLabel(context: Context): String {
        // A viewedAt of 0 is treated as never viewed and yields an empty label. Any other value is
        // formatted as elapsed time inside the R.string.viewed text.
        return if (viewedAt == 0L) "" else context.getString(R.string.viewed, RelativeTimeFormatter.formatElapsedTime(viewedAt, context))
    }

    /**
     * Only these four vars are overwritten. The download fields become null when the asset has no
     * mediaMeta. Because they are primary-constructor properties, changing them also changes this
     * data class's equals and hashCode.
     */
    fun updateFromAsset(asset: AssetSearch.Asset) {
        downloadProgress = asset.mediaMeta?.downloadProgress
        downloadStatus = asset.mediaMeta?.downloadStatus
        viewsCount = asset.viewsCount
        isBookmarked = asset.isBookmarked
    }
}
