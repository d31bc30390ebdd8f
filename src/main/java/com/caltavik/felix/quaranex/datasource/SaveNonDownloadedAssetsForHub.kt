/*
 * Clears a hub's notification-shown flag and then returns the hub's assets as stored in the local
 * database, all inside one coroutineScope. A connectivity check runs first, and the emitter
 * carries any failure out of the effect.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import kotlinx.coroutines.coroutineScope
import arrow.core.continuations.EffectScope

internal suspend fun QuaraNexRepository.saveNonDownloadedAssetsForHub(
    emitter: EffectScope<FelixError>,
    hubId: String,
    actionId: ActionId,
): List<SaveAssetResult> {
    return coroutineScope {
        // Report the missing connection but continue with the local data
        if (!isConnectedToInternet()) {
            // shift ends the enclosing effect with this error, so the flag reset and the local
            // fetch below run only when a connection is reported.
            emitter.shift<Unit>(internetError(ErrorType.Framework("No Internet connection")))
        }
        // The flag is reset before the fetch, so the assets are read after the change is made.
        localDatasource.updateIsNotificationShown(
            hubIds = listOf(hubId),
            isNotificationShown = false,
            actionId = actionId
        )
        assetLocalDatasource.fetchHubAssetsFromLocalDatabase(hubId, actionId)
    }
}
