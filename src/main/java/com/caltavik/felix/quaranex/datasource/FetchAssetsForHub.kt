/*
 * Returns all asset responses for one hub by running the paged fetch inside coroutineScope, so the
 * call completes only after any coroutines started in that scope finish.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.continuations.EffectScope
import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.coroutineScope

internal suspend fun QuaraNexRepository.fetchAssetsForHub(
    hubId: String,
    responseHandler: EffectScope<FelixError>,
    actionId: ActionId,
    autoSync: Boolean?,
    syncTime: Long,
) : ArrayList<AssetResponse> = coroutineScope {
    fetchAssetPages(hubId, responseHandler, actionId, autoSync, syncTime)
}
