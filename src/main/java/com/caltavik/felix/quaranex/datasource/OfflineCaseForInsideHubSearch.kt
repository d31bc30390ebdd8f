/*
 * Stops a hub search through the given effect scope with an internet error when offline results
 * are not supported. It then looks up only the first requested hub in the local hub repository.
 * The search continues if the device is online or that hub is saved offline; otherwise ensure
 * short-circuits the scope.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import arrow.core.continuations.EffectScope

internal suspend fun handleOfflineCaseForInsideHubSearch(
    emitter: EffectScope<FelixError>,
    supportOfflineResult: Boolean,
    request: AssetSearch.Request,
    repository: AssetRepository,
    actionId: ActionId
) {
    if (!supportOfflineResult) {
        // With no hub ids, an empty id is looked up.
        val hubId = request.hubIds().let { if (it.isNotEmpty()) it[0] else "" }
        // A hub not found locally counts as not saved offline.
        val responseFlag =
            repository.hubRepository.hubFromLocal(hubId, actionId)?.isSavedOffline ?: false
        // Fails with an internet error unless online or the hub is saved offline
        emitter.ensure(isConnectedToInternet() || responseFlag) {
            internetError(ErrorType.Framework("No internet connection"))
        }
    }
}
