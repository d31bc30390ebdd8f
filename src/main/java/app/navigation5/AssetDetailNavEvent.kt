/*
 * Defines two asset navigation events: one opens an asset's detail by id and origin screen, the
 * other opens playback detail for a URI.
 */
package app.navigation5

import android.net.Uri

sealed class AssetDetailNavEvent(name: String) : NavigationEvent(name) {

    data class AssetDetailEvent(
        val assetId: String,
        val fromScreen: String,
    ) :
        AssetDetailNavEvent("AssetDetail") {

        override fun toString(): String {
            return "AssetDetail(assetId=$assetId, fromScreen=$fromScreen)"
        }
    }

    data class PlayAssetDetailEvent(val uri: Uri) : AssetDetailNavEvent("PlayAssetDetail") {

        override fun toString(): String {
            return "AssetPlayDetail(uri=$uri)"
        }
    }
}
