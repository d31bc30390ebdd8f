/*
 * Sends one bookmark change for a search-result asset and reacts to the outcome. On failure it
 * resets the asset's stored bookmark status and emits a bookmark error; on success it records an
 * analytics event. bookmarked.element must be non-null before invoke, or the non-null assertions
 * throw.
 */
package com.caltavik.android.modules.asset.quaranex

import analytics.QuaraNexEvents
import app.error.state.AssetUpdateBookmarkError
import app.search.source.SearchSource
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.enums.ActionResult
import kotlin.jvm.internal.Ref

class BookmarkAssetCoroutine(
    private val asset: AssetSearch.Asset,
    private val bookmarked: Ref.ObjectRef<Boolean?>,
    private val model: QuaraNexHomeFragmentViewModel
) {

    suspend operator fun invoke() {
        val result = AssetModel().bookmarkAsset(
            assetId = asset.id,
            bookMarkStatus = bookmarked.element!!,
            referer = AssetActionReferer.SEARCH
        )
        result.errorOrNull()?.let {
            // Stores the opposite of the requested value, which is the status the asset had before
            // the request.
            model.bookmarkStatus[asset.id] = bookmarked.element!!.not()
            model.errorSubject.accept(AssetUpdateBookmarkError)
        } ?: run {
            result.value as ActionResult
            QuaraNexEvents.trackBookmarkChanged(
                assetId = asset.id,
                assetType = asset.mediaMeta?.type?.name ?: "",
                assetName = asset.name,
                assetSource = SearchSource.InsideHubNativeSource.label,
                isBookmarked = bookmarked.element == true
            )
        }
    }
}
