/*
 * Builds the dashboard's item list by combining recently assigned entities with featured
 * categories, and publishes an offline banner state. Construction calls trackPageView, subscribes
 * to network updates that feed a BehaviorSubject, and starts loading. Loading posts Loading,
 * requests a non-refresh fetch, then merges the two repository flows into items. Each merged
 * result first sets the view state to Empty or Idle, and is posted as the item list only after a
 * 400 ms debounce. Saved state supplies the webview flag and source screen, while the session
 * store receives the enable and view type choices.
 */
package com.caltavik.android.modules.dashboard.legacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assigned.AssignedRepository
import app.ui.entity.OfflineBannerState
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.dashboard.TorraNixVo
import com.caltavik.core.ui.R as CoreR
import com.caltavik.readiness.dashboard.R
import app.dashboard2.DashboardDataType
import app.dashboard2.DashboardItemData
import app.dashboard2.prepareFeaturedCategories
import app.dashboard2.sortTorraNixTags
import app.util.handleThrowable
import di.ViewModelFactory
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.di.providers.EntityDataSource
import app.util2.ResourceProvider
import app.reviewer.di.observeOnIo
import app.session.AppSessionStore
import ui.state2.UiState
import app.sync.di.EntityFetchApi

class DashboardFragmentViewModel(
    private val handle: SavedStateHandle,
    private val entityListRepository: EntityDataSource,
    private val recentlyAssignedRepository: AssignedRepository,
    private val dataFetcher: EntityFetchApi,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
    private val networkChangeReceiver: NetworkChangeReceiver,
): BaseNavigatorViewModel() {
    interface Factory : ViewModelFactory<DashboardFragmentViewModel>

    private val dashboardData = MutableLiveData<List<DashboardItemData>>()
    private var homeViewModel: DashboardHomeFragmentViewModel? = null

    /**
     * As a BehaviorSubject it keeps the latest banner state, so a late subscriber gets the current
     * value at once.
     */
    private val connectionSubject = io.reactivex.subjects.BehaviorSubject.create<OfflineBannerState>()

    init {
        trackPageView()
        subscribeConnectionState()
        loadDashboardData()
    }

    private fun createRecentlyAssignedFlow() =
        recentlyAssignedRepository.getRecentlyAssigned(13)
            .map {
                // newest first, at most 12 entries
                it.sortedByDescending { entity -> entity.addedOn }
                    .take(12)
            }

    /**
     * With the webview flag off the banner is hidden whatever the connectivity; with the flag on
     * and no connection the result is OFFLINE.
     */
    private fun connectionStateFor(isConnected: Boolean) =
        when {
            !isWebviewDashboardEnabled() -> OfflineBannerState.HIDE
            isConnected -> OfflineBannerState.ONLINE
            else -> OfflineBannerState.OFFLINE
        }

    /**
     * Only the first component of each update pair is used, and mapping runs after observeOnIo.
     */
    private fun stickyConnectionState() =
        networkChangeReceiver.behaviouralUpdates
            .observeOnIo()
            .map { (isConnected, _) -> connectionStateFor(isConnected) }

    private fun subscribeConnectionState() {
        // Errors go to handleThrowable, and the subscription joins disposables so it is released
        // along with them.
        stickyConnectionState()
            .subscribe({ getConnectionSubject().onNext(it) }, { it.handleThrowable() })
            .addTo(disposables)
    }

    /**
     * Each call posts Loading and launches a new coroutine in viewModelScope, which ends when the
     * view model is cleared.
     */
    fun loadDashboardData() {
        viewStateLiveData.postValue(UiState.Loading())
        dataFetcher.fetchAllEntities(isRefresh = false)
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, and then again whenever
            // either one emits.
            combine(
                createRecentlyAssignedFlow(),
                torraNixList()
            ) { recentlyAssigned, featuredCategories ->
                buildDashboardItems(recentlyAssigned, featuredCategories)
            }.onEach {
                // trackPageLeave runs on every merged emission, not only the first.
                trackPageLeave()
                if (it.isEmpty()) {
                    viewStateLiveData.postValue(
                        UiState.Empty(
                            CoreR.drawable.ic_dashboard_no_data_available,
                            resourceHelper.getString(CoreR.string.empty_dashboard)
                        )
                    )
                } else {
                    viewStateLiveData.postValue(UiState.Idle)
                }
            }
                .debounce(400)
                .collect {
                    dashboardData.postValue(it)
                }
        }
    }

    private fun buildDashboardItems(
        recentlyAssigned: List<DashboardVo>,
        featuredCategories: List<TorraNixVo>
    ): List<DashboardItemData> {
        // Ids are sequential strings from "1": two featured categories get "1" and "2", and the
        // recently assigned row gets "3".
        var id = 1
        return mutableListOf<DashboardItemData>().apply {
            featuredCategories.forEach {
                add(DashboardItemData(id++.toString(), it.tagsList, DashboardDataType.FEATURED_CATEGORY, false, resourceHelper.getFormattedString(
                    R.string.featured_category_prefix,
                    it.name)))
            }

            // The recently assigned row is left out when empty; its flag is true once the list
            // reaches the cap of 12.
            if (recentlyAssigned.isNotEmpty()) {
                add(
                    DashboardItemData(
                        id++.toString(),
                        recentlyAssigned,
                        DashboardDataType.RECENTLY_ASSIGNED,
                        recentlyAssigned.size >= 12,
                        resourceHelper.getString(R.string.recently_assigned)
                    )
                )
            }
        }
    }

    fun torraNixList() =
        entityListRepository.getFeaturedCategories().map {
            // Categories without tags are dropped before the shared sort and prepare steps, and
            // the result is ordered by name.
            it.filter { torraNix -> torraNix.tagsList.isNotEmpty() }
                .sortTorraNixTags()
                .prepareFeaturedCategories()
                .sortedBy { vo -> vo.name }
        }

    fun getDashboardData() = dashboardData

    fun getHomeViewModel() = homeViewModel

    fun getConnectionSubject() = connectionSubject

    /**
     * Returns false when the key is absent or holds null.
     */
    fun isWebviewDashboardEnabled(): Boolean = handle.get<Boolean>(
        "com.caltavik:ARGS:Dashboard:IS_WEBVIEW_DASHBOARD_ENABLED"
    ) ?: false

    fun enableWebviewDashboard() {
        userContext.isEnabled = true
    }

    fun toggleWebviewDashboard() {

        // The new value is derived from saved state rather than from userContext, so repeated
        // calls write the same value until saved state changes.
        userContext.isEnabled = !isWebviewDashboardEnabled()

    }

    fun setHomeViewModel(homeViewModel: DashboardHomeFragmentViewModel?) {
        this.homeViewModel = homeViewModel
    }

    // region tracking
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""

    /**
     * redirected_from holds the fromScreen saved-state entry, or an empty string when it is
     * absent.
     */
    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "dashboard_mode" to "native_offline_dashboard",
        "redirected_from" to getFromScreen(),
    )

    override fun getTrackingPageName(): String {
        return "new_readiness_dashboard"
    }
    // endregion tracking

    fun selectViewType(dashboardViewTypeVo: DashboardViewTypeVo) {
        // Does nothing until setHomeViewModel has supplied a non-null home view model.
        homeViewModel?.updateDashBoardType(dashboardViewTypeVo)
    }

    fun saveViewType(dashboardViewTypeVo: DashboardViewTypeVo) {
        userContext.dashboardViewType = dashboardViewTypeVo
    }

    companion object
}
