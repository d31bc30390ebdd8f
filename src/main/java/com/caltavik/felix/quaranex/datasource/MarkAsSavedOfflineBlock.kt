/*
 * Runs the step that marks a hub for offline saving inside an Arrow effect scope. It refuses to
 * start without an internet connection, takes the current time in epoch milliseconds and hands it
 * to the repository's saveHubOffline, returning that call's list of asset save results. An error
 * from the connectivity check or from the repository short-circuits the scope instead of
 * returning.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.continuations.EffectScope
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock

internal class MarkAsSavedOfflineBlock(
    private val repository: QuaraNexRepository,
    private val hubId: String,
    private val autoSync: Boolean,
    private val actionId: ActionId
) : suspend (EffectScope<FelixError>) -> List<SaveAssetResult> {

    /*  invoke block for the use case -> Mark Hub and its assets as OfflineSaved
    * */

    override suspend fun invoke(channel: EffectScope<FelixError>): List<SaveAssetResult> =
        coroutineScope {

            //Check Internet Connection before making a network request
            if (!isConnectedToInternet()) {
                // shift ends the block here, so when offline no sync time is taken and the
                // repository is never called.
                channel.shift<FelixError>(
                    internetError(ErrorType.Framework("No Internet connection"))
                )
            }

            val syncTime = Clock.System.now().toEpochMilliseconds()

            with(channel) {
                repository.saveHubOffline(
                    syncTime = syncTime,
                    hubId = hubId,
                    autoSync = autoSync,
                    actionId = actionId
                ).bind()
            }

        }
}
