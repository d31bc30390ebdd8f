/*
 * Sends asset hub events with the asset_hub_ prefix, and most of them carry the same four keys
 * from buildParams: asset_id, asset_media_type, asset_name and location. The navigation events
 * send only a location. Each method builds its event and passes it straight to dispatch, which
 * calls Analytics.track.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import contentview.ContentViewData

// ── Asset Hub Events ──────────────────────────────────────────────────────
// Prefix: asset_hub_

object QuaraNexEvents {

    /**
     * This event and the two after it carry only the caller's location.
     */
    fun trackGotoOfflineHomepage(location: String) =
        dispatch(AnalyticsEvent("asset_hub_goto_offline_homepage_clicked", hashMapOf("location" to location)))

    fun trackGotoOfflineAssets(location: String) =
        dispatch(AnalyticsEvent("asset_hub_goto_offline_assets_clicked", hashMapOf("location" to location)))

    fun trackGotoOnlineAssets(location: String) =
        dispatch(AnalyticsEvent("asset_hub_goto_online_assets_clicked", hashMapOf("location" to location)))

    /**
     * Here location is the second argument, while the other asset methods take it last, yet
     * buildParams still puts it under location.
     */
    fun trackAssetClicked(assetId: String, location: String, assetMediaType: String, assetName: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_clicked", buildParams(assetId, assetMediaType, assetName, location)))

    fun trackDownloadClicked(assetId: String, assetMediaType: String, assetName: String, location: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_download_clicked", buildParams(assetId, assetMediaType, assetName, location)))

    /** A queued download: its content type and title, and where it is kept as the location. */
    fun trackDownloadStarted(assetId: String, contentViewData: ContentViewData) {
        // Only a HubAsset supplies a download source; any other ContentViewData, or a null source,
        // gives an empty location.
        val source = (contentViewData as? ContentViewData.HubAsset)?.downloadSource?.name ?: ""
        dispatch(AnalyticsEvent("asset_hub_asset_download_started",
            buildParams(assetId, contentViewData.contentType.name, contentViewData.title, source)))
    }

    fun trackSaveOfflineClicked(assetId: String, assetMediaType: String, assetName: String, location: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_save_offline_clicked", buildParams(assetId, assetMediaType, assetName, location)))

    fun trackSaveOfflineCancelled(assetId: String, assetMediaType: String, assetName: String, location: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_save_offline_cancelled", buildParams(assetId, assetMediaType, assetName, location)))

    fun trackOfflineRemoved(assetId: String, assetMediaType: String, assetName: String, location: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_offline_removed", buildParams(assetId, assetMediaType, assetName, location)))

    fun trackShareViaEmailClicked(assetId: String, assetMediaType: String, assetName: String, location: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_share_via_email_clicked", buildParams(assetId, assetMediaType, assetName, location)))

    fun trackShareViaLinkClicked(assetId: String, assetMediaType: String, assetName: String, location: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_share_via_link_clicked", buildParams(assetId, assetMediaType, assetName, location)))

    fun trackBookmarkChanged(assetId: String, assetMediaType: String, assetName: String, location: String, applied: Boolean) {
        // One method covers both directions; applied true sends bookmark_applied and false sends
        // bookmark_removed, with the same parameters.
        val event = if (applied) "asset_hub_asset_bookmark_applied" else "asset_hub_asset_bookmark_removed"
        dispatch(AnalyticsEvent(event, buildParams(assetId, assetMediaType, assetName, location)))
    }

    fun trackRatingSubmitted(assetId: String, assetMediaType: String, assetName: String, location: String) =
        dispatch(AnalyticsEvent("asset_hub_asset_rating_submitted", buildParams(assetId, assetMediaType, assetName, location)))

    // ── Helpers ───────────────────────────────────────────────────────────

    private fun buildParams(assetId: String, assetMediaType: String, assetName: String, location: String) = hashMapOf(
        "asset_id" to assetId,
        "asset_media_type" to assetMediaType,
        "asset_name" to assetName,
        "location" to location
    )

    /**
     * Every asset hub event goes through here, so each one is sent via Analytics.track.
     */
    private fun dispatch(event: AnalyticsEvent) {
        Analytics.track(event)
    }
}
