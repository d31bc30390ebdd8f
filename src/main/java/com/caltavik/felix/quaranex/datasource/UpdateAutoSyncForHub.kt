/*
 * Changes a hub's auto-sync setting on the server and then locally, fetches the asset ids the
 * server returns, and returns the hub's assets from the local database. The remote call comes
 * first, so a failed bind leaves the local flag unchanged.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import arrow.core.continuations.EffectScope

internal suspend fun QuaraNexRepository.updateAutoSyncForHub(
    emitter: EffectScope<FelixError>,
    hubId: String,
    autoSync: Boolean,
    actionId: ActionId,
): List<SaveAssetResult> {
    // Without a connection, shift ends the effect here before anything changes.
    if (!isConnectedToInternet()) {
        emitter.shift<Unit>(internetError(ErrorType.Framework("No Internet connection")))
    }

    val assetsToBeSynced = with(emitter) { remoteDatasource.updateAutoSyncForHub(hubId, autoSync).bind() }
    localDatasource.updateHubAutoSync(hubId, autoSync, actionId)
    // This runs before the local read below, which comes after the fetch.
    fetchAssetToSaveByIds(assetIdsToWorkWith = assetsToBeSynced, id = actionId)
    return assetLocalDatasource.fetchHubAssetsFromLocalDatabase(hubId, actionId)
}
