/*
 * Holds the title row's text and offline save state. The row is keyed by assetId, and expired may
 * be null.
 */
package app.asset

import app.di.offline.DownloadState
import com.caltavik.android.vos.RecyclerRowItem

data class AssetTitleVo(
    val assetId: String,
    val title: String,
    val updateAt: String,
    val syncedAt: String,
    val expired: String?,
    val saveOfflineState: DownloadState
) : RecyclerRowItem<String> {
    override val itemId: String
        get() = assetId
}
