/*
 * Turns one hub load result into header and view state for the view model. Results that are still
 * loading are ignored. An empty result with no remote fetch and no failure hides the header and
 * starts a fetch. A result flagged as having data but holding none hides the header and posts a
 * hub error. A successful result builds detail state from the hub and shows the header when the
 * hub has a name or description. A failure hides the header and chooses an offline, unauthorised
 * or generic error view.
 */
package com.caltavik.android.modules.asset.quaranex

import app.error.state.QuaraNexError
import app.error.state.OfflineHubError
import app.util2.NetworkStatus
import app.viewmodel.QuaraNexDetailUIState
import app.viewmodel.HubHeaderUiState
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.core.ui.R
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.ErrorCodes

class HubDataLoadCollector(private val model: QuaraNexHomeFragmentViewModel) {

    operator fun invoke(hubData: Result<InsideHub.Hub>) {
        // Returning here means every later check only sees settled results.
        if (hubData.isLoading()) {
            return
        }
        when {
            // Nothing cached, nothing in flight and no failure: hide the header but keep the last
            // detail, then request the hub, skipping all state building.
            !hubData.hasData && !hubData.fetchingFromRemote && !hubData.isFailure() -> {
                model.headerLiveData.postValue(
                    HubHeaderUiState(
                        showHeader = false,
                        hubDetailUiState = model.headerLiveData.value?.hubDetailUiState
                    )
                )
                model.fetchHubData()
                return
            }

            hubData.hasData && !hubData.isLoading() && !hubData.fetchingFromRemote -> {
                // The result claims data but holds none, so it is handled as a hub error instead
                // of reaching the cast below. Results that match neither branch, such as data
                // still being fetched remotely, fall through to the error check.
                hubData.orNull ?: run {
                    model.headerLiveData.postValue(
                        HubHeaderUiState(
                            showHeader = false,
                            hubDetailUiState = model.headerLiveData.value?.hubDetailUiState
                        )
                    )
                    model.postHubError(QuaraNexError)
                    return
                }
            }
        }

        val error = hubData.errorOrNull()
        if (error == null) {
            // No error means the value is expected to be a Hub; the cast throws otherwise.
            val hub = hubData.value as InsideHub.Hub
            val headerState = model.headerLiveData.value
            var hubUiState = QuaraNexDetailUIState(
                isSavedOffline = hub.isSavedOffline,
                hubTitle = hub.name,
                hubId = hub.id,
                hubDescription = hub.description ?: "",
                assetCount = hub.totalAssetCount,
                autoSync = hub.autoSync,
                updatedOn = hub.updatedOn,
                downloadStatus = hub.downloadStatus
                    ?: InsideHub.HubMediaDownloadStatus.NONE,
                offlineSavedAssetCount = hub.successAssetCount,
                failedAssetCount = hub.failedAssetCount,
                tabs = hub.tabs,
                pageId = hub.pageId
            )
            // Keep the save-offline flag of the state already shown
            if (headerState != null) {
                hubUiState = hubUiState.copy(
                    saveOfflineTriggered = headerState.hubDetailUiState?.saveOfflineTriggered ?: false
                )
            }

            InstrumentInjector.log_e("SAVEHUB", "InsideHub: downloadStatus: ${hub.downloadStatus}, " +
                "totalSaveAssetCount: ${hub.totalSaveAssetCount}, " +
                "successCount: ${hub.successAssetCount}, " +
                "failedCount: ${hub.failedAssetCount}, " +
                "inProgressAssetCount: ${hub.inProgressAssetCount}")
            // For example, an empty name with a null description gives false, and an empty name
            // with description "x" gives true.
            val showHeader = hub.name.isNotEmpty() || !hub.description.isNullOrEmpty()
            // The load source is recorded before the new header is posted.
            model.updateHubSource(hubData.loadSource)
            model.headerLiveData.postValue(
                HubHeaderUiState(
                    showHeader = showHeader,
                    hubDetailUiState = hubUiState
                )
            )
        } else {
            // The header is hidden but the previous detail is carried over, so an earlier hub
            // stays available.
            model.headerLiveData.postValue(
                HubHeaderUiState(
                    showHeader = false,
                    hubDetailUiState = model.headerLiveData.value?.hubDetailUiState
                )
            )
            // postValue applies later, so this may still read the state from before the post. The
            // detail checked below is the same either way.
            val headerState = model.headerLiveData.value
            // The offline error is shown only when no hub detail exists yet and the network is
            // down. Its two actions retry the hub data and the hub status.
            if (headerState?.hubDetailUiState == null
                && !NetworkStatus.isNetworkAvailable(model.appContext)
            ) {
                model.postViewState(
                    ui.state2.UiState.Error(
                        baseError = OfflineHubError(
                            action = { model.refreshHubData() },
                            action2 = { model.refreshHubStatus() }
                        )
                    )
                )
            } else if (error.code == ErrorCodes.USER_NOT_AUTHORISED) {
                // An unauthorised user gets an empty view with its own icon and message instead of
                // an error.
                model.postViewState(
                    ui.state2.UiState.Empty(
                        emptyImage = R.drawable.ic_eye_un_authorized,
                        emptyMessage = model.resources.getString(com.caltavik.equip.R.string.asset_hub_detail_un_authorized_access)
                    )
                )
            } else {
                // Any other failure posts its cause as a generic error, or null when there is no
                // cause.
                model.postHubError(error.cause?.toGenericError())
            }
        }
    }
}
