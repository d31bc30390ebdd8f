/*
 * Backs an offline dashboard that lists saved assets and saved hubs and shows a connection banner.
 * On creation it records a page view, shows the loading state, subscribes to network changes
 * (unless opened via see-all) and starts collecting assets combined with hubs on the IO
 * dispatcher. Each combined emission updates the two state flows and switches the view to its
 * empty or content state. Asset, hub and empty-action clicks become navigation events. Dashboard
 * type changes go to a home view model, which must be set through setDashboardHomeViewModel
 * beforehand, or they are dropped.
 */
package com.caltavik.android.modules.asset.offline

import analytics.QuaraNexEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.entity.OfflineBannerState
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.network.PageInfo
import app.error.state.DeeplinkUrlBuilder
import viewmodel2.AssistedFactory
import app.util.ExceptionHandlerHolder.exceptionHandler
import app.util.handleThrowable
import app.binding.progress.HubItem
import app.binding.progress.OfflineAssetItem
import app.binding.progress.OfflineAssetsUIState
import app.binding.progress.OfflineHubsUIState
import app.binding.progress.toUiItems
import app.binding.progress.toOfflineHubUiItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.navigation5.AppNavEvent
import app.navigation5.AssetNavigationEvent
import app.util2.ResourceProvider
import app.reviewer.di.observeOnIo
import app.session.AppSessionStore
import app.search.source.SearchSource
import io.reactivex.rxkotlin.addTo

class QuaraNexOfflineDashboardFragmentViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val assetModel: AssetModel,
    private val quaraNexModel: QuaraNexModel,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val userContext: AppSessionStore
) : BaseNavigatorViewModel() {

    /**
     * Stays null until setDashboardHomeViewModel is called, and while it is null
     * onDashboardViewTypeChanged does nothing.
     */
    private var dashboardHomeViewModel: QuaraNexDashboardHomeFragmentViewModel? = null
    /**
     * Despite its name, this carries the connection banner state, and BehaviorSubject replays the
     * latest state to each new subscriber; it is fed only when the screen was not opened via
     * see-all.
     */
    val offlineHubsSubject: io.reactivex.subjects.BehaviorSubject<OfflineBannerState> = io.reactivex.subjects.BehaviorSubject.create()
    val offlineHubsFlow: Flow<OfflineAssetsUIState?> get() = offlineHubsState.asStateFlow()
    /**
     * Holds the asset list state (OfflineAssetsUIState) despite its name. The hub list goes into
     * offlineAssetsState.
     */
    private val offlineHubsState = MutableStateFlow<OfflineAssetsUIState?>(null)
    val offlineAssetsFlow: Flow<OfflineHubsUIState?> get() = offlineAssetsState.asStateFlow()
    /**
     * Null until the first combined emission arrives; the getters below filter that null out.
     */
    private val offlineAssetsState = MutableStateFlow<OfflineHubsUIState?>(null)
    /**
     * Overwritten by every emission from the asset source and reported as its enum name, so the
     * page view sent from init always reports UNKNOWN.
     */
    private var loadSource = DataLoadSource.UNKNOWN

    init {
        trackPageView()
        // Loading is shown before the fetch starts, so the first collected emission replaces it
        // with the empty or content state.
        showLoadingViewState()
        subscribeStickyConnectionState()
        fetchOfflineHubsAndAssets()
    }

    /**
     * A missing key gives an empty string, and that same value is sent as redirected_from in the
     * tracking data.
     */
    override fun getFromScreen(): String =
        handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> =
        mapOf(
            "load_source" to loadSource.name,
            "redirected_from" to getFromScreen()
        )

    override fun getTrackingPageName(): String =
        "do_not_track_me"

    fun setDashboardHomeViewModel(model: QuaraNexDashboardHomeFragmentViewModel) {
        dashboardHomeViewModel = model
    }

    fun openAsset(asset: OfflineAssetItem) {
        // PAGE assets open as a deeplink built from the session's company URL and the asset id;
        // every other file type goes to the native detail screen.
        if (asset.fileType == AssetFileType.PAGE) {
            val deeplinkUri = deeplinkCreator.buildAssetPageUri(
                userContext.companyUrl,
                asset.id,
                "/mobile_landing_asset_dashboard",
                "#/asset/%s",
                getTrackingPageName(),
                "do_not_track_me"
            )
            navigationEvents.accept(AppNavEvent.DeepLink(deeplinkUri))
        } else {
            navigationEvents.accept(
                AssetNavigationEvent.AssetDetail(
                    asset.id,
                    getTrackingPageName()
                )
            )
        }
    }

    fun openHub(hub: HubItem) {
        navigationEvents.accept(
            AssetNavigationEvent.QuaraNexDetail(
                hub.hub.id,
                getTrackingPageName()
            )
        )
    }

    private fun fetchOfflineHubsAndAssets() {
        // The exception handler is added to the context so a failure in either source is handled
        // there instead of escaping the scope.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Asks for one page of 12 assets with no search and no filters. combine emits nothing
            // until both sources have emitted, then pairs the latest values whenever either one
            // changes.
            assetModel
                .offlineAssetsWithSearchFilters(
                    AssetSearch.Request(
                        search = null,
                        pageInfo = PageInfo(size = 12),
                        filters = emptyList()
                    )
                ).combine(quaraNexModel.offlineHubs()) { offlineAssets, offlineHubs ->
                    Pair(offlineAssets, offlineHubs)
                }.collect { offlineData ->
                    var isEmpty = true
                    offlineData.first.let { offlineAssets ->
                        loadSource = offlineAssets.loadSource
                        if (offlineAssets.hasData) {
                            // return@let leaves only this asset block, so hubs are still processed
                            // and the asset state keeps its previous value.
                            val assetsResult = offlineAssets.orNull ?: return@let
                            offlineHubsState.value = OfflineAssetsUIState(
                                uiItemsList = assetsResult.assets.toUiItems(),
                                totalCount = assetsResult.total
                            )

                            isEmpty = assetsResult.total == 0
                        }
                    }

                    offlineData.second.let { offlineHubs ->
                        offlineAssetsState.value = OfflineHubsUIState(
                            uiItemsList = offlineHubs.toOfflineHubUiItems(),
                            totalCount = offlineHubs.size
                        )
                        // With no asset data, isEmpty stays true here, so the hub list alone
                        // decides the state.
                        isEmpty = isEmpty && offlineHubs.isEmpty()
                    }

                    if (isEmpty) {
                        showEmptyMessage()
                    } else {
                        showContentState()
                    }
                    // Runs after every combined emission, using the loadSource of that emission.
                    trackPageLeave()
                }
        }
    }

    fun onEmptyActionClicked() {
        QuaraNexEvents.trackGotoOfflineAssets(
            SearchSource.AssetDashboardNativeSource.label
        )
        navigationEvents.accept(AssetNavigationEvent.SavedAssetsList(getTrackingPageName()))
    }

    fun onDashboardViewTypeChanged(dashboardViewTypeVo: DashboardViewTypeVo) {
        dashboardHomeViewModel?.updateDashboardType(dashboardViewTypeVo)
    }

    private fun observeConnectionState(): io.reactivex.Observable<OfflineBannerState> {
        // Only the connected flag of each update is kept; the second component is ignored.
        return networkChangeReceiver.behaviouralUpdates.observeOnIo()
            .map { (connected, _) -> toConnectionState(connected) }
    }

    private fun subscribeStickyConnectionState() {
        // When opened via see-all, no banner state is ever emitted, so stickyViewSubject stays
        // silent.
        if (isViaSeeAll()) return
        val disposable = observeConnectionState().subscribe(
            { offlineHubsSubject.onNext(it) },
            ::handleThrowable
        )
        // The subscription is disposed together with compositeDisposable rather than on its own.
        disposable.addTo(compositeDisposable)
    }

    private fun toConnectionState(connected: Boolean): OfflineBannerState {
        // Being offline shows the offline banner.
        return if (connected) OfflineBannerState.ONLINE else OfflineBannerState.OFFLINE
    }

    /**
     * A missing flag counts as false, which enables the banner subscription.
     */
    private fun isViaSeeAll() = handle.get<Boolean>("VIA_SEE_ALL") ?: false

    private fun showEmptyMessage() {
        // The title is left empty; only the image and the localized message describe the empty
        // state.
        showEmptyViewState(
            emptyImage = R.drawable.ic_empty_logout,
            emptyMessage = resourceHelper.getString(R.string.offline_hubs_and_assets_empty_message),
            emptyTitle = ""
        )
    }

    companion object

    /**
     * The saved hubs, as their list shows them; none until the first load. (The property offlineHubsFlow holds the
     * assets, so this function's JVM name is another.)
     */
    @JvmName("savedHubsFlow")
    fun getOfflineHubsFlow(): Flow<OfflineHubsUIState> = offlineAssetsFlow.filterNotNull()

    /** The saved assets, as their list shows them; none until the first load. */
    @JvmName("savedAssetsFlow")
    fun getOfflineAssetsFlow(): Flow<OfflineAssetsUIState> = offlineHubsFlow.filterNotNull()

    /**
     * Returns the same relay that openAsset, openHub and onEmptyActionClicked push to, so
     * observers see every navigation event.
     */
    fun navigationStream() = navigationEvents

    /** The banner of the connection: back online, offline, or none. */
    val stickyViewSubject: io.reactivex.Observable<OfflineBannerState> get() = offlineHubsSubject

    interface Factory : AssistedFactory<QuaraNexOfflineDashboardFragmentViewModel>
}
