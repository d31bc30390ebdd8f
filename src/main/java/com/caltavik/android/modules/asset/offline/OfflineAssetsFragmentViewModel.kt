/*
 * Backs a searchable, paged list of offline assets. Text pushed into the search subject is copied
 * into searchQuery, and init collects that LiveData as a flow: each value cancels and restarts
 * both the total-count job and the paging job, so results and count follow the latest query. Paged
 * items reach the UI through pagingData, and a count passed to onCountChanged chooses between the
 * content state and one of two empty states. Item taps, share actions and refresh become
 * navigation events, and connectivity changes re-post the current query so items are rebuilt with
 * fresh connection status.
 */
package com.caltavik.android.modules.asset.offline

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.binding.progress.OfflineAssetItem
import app.binding.progress.toAssetUiItem
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.AssetDetailEvent
import app.reviewer.di.observeOnIo
import app.session.AppSessionStore
import app.util.handleThrowable
import analytics.QuaraNexEvents
import app.search.source.SearchSource
import di.ViewModelFactory
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.core.ui.R as CoreR
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.quaranex.model.OfflineAssetModel
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.network.PageInfo
import app.util2.ResourceProvider
import utils.launchSafely
import share.ShareOption
import ui.state2.UiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable

@SuppressLint("StaticFieldLeak")
class OfflineAssetsFragmentViewModel(
    private val handle: SavedStateHandle,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val resourceHelper: ResourceProvider,
    private val assetModel: AssetModel,
    private val assetHelper: AssetHelper,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val userContext: AppSessionStore
) :
    BaseNavigatorViewModel() {
    interface Factory : ViewModelFactory<OfflineAssetsFragmentViewModel>

    companion object

    /**
     * Job collecting the current query's pages; it is cancelled before a replacement is launched,
     * so pages from an older query stop being posted.
     */
    private var searchJob: Job? = null
    /**
     * Job for the current query's total count, replaced the same way as searchJob.
     */
    private var countJob: Job? = null
    private val navigator get() = navigationEvents
    /**
     * The getter of a property named trackingPageName would have the same JVM signature as
     * getTrackingPageName(), so the JvmName renames it to avoid the clash.
     */
    @get:JvmName("trackingPageNameValue") private val trackingPageName get() = getTrackingPageName()
    /** The search box's queries, each the list's new query. */
    private val queries = io.reactivex.subjects.PublishSubject.create<String>()
    val totalCount: MutableLiveData<Long> = MutableLiveData(0L)
    private val searchQuery: MutableLiveData<String> = MutableLiveData("")
    val isEmpty = MutableLiveData(false)
    /**
     * Stays null until the first PagingData arrives from createSearchPaginatedRequest.
     */
    private val pagingData: MutableLiveData<PagingData<OfflineAssetItem>?> = MutableLiveData(null)

    /**
     * Used by toggleBookmark so an uncaught failure there is reported on errorSubject as a generic
     * error instead of crashing the scope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        errorSubject.accept(exception.toGenericError())
    }

    fun searchSubject(): io.reactivex.subjects.Subject<String> = queries

    fun redirectedFrom(): String = getFromScreen()

    init {
        // postValue rather than setValue because queries can be emitted off the main thread; the
        // subscription is added to compositeDisposable.
        queries.subscribe { searchQuery.postValue(it) }.let(compositeDisposable::add)
        // Loading state is shown until a count arrives through onCountChanged.
        showLoadingViewState(resourceHelper.getString(R.string.offline_assets_loading_message))
        trackPageView()
        viewModelScope.launch {
            // asFlow emits the current value on start, so the initial "" starts the first load.
            // collectLatest cancels a previous block when a new query arrives, and both calls only
            // launch jobs, so each block ends quickly.
            searchQuery.asFlow().collectLatest {
                fetchTotalOfflineAssetCount()
                createSearchPaginatedRequest()
            }
        }
    }

    override fun getTrackingPageName(): String {
        return "learner offline asset list"
    }

    private fun readSearchQuery() = searchQuery.value

    /**
     * With search text the empty state says no results match; without it the list itself is empty.
     * Example: query "abc" with zero hits posts the filter image and isEmpty false, while "" with
     * zero hits posts the offline-empty message and isEmpty true.
     */
    private fun updateEmptyState() {
        val searchText = readSearchQuery()
        if (searchText.isNullOrEmpty().not()) {
            isEmpty.postValue(false)
            postViewState(
                UiState.Empty(
                    CoreR.drawable.ic_empty_results_with_filter,
                    resourceHelper.getString(CoreR.string.retry_search_error_message),
                    String.format(
                        resourceHelper.getString(CoreR.string.no_search_result_message),
                        resourceHelper.getString(CoreR.string.results)
                    )
                )
            )
        } else {
            isEmpty.postValue(true)
            postViewState(
                UiState.Empty(
                    R.drawable.ic_empty_logout,
                    resourceHelper.getString(R.string.offline_assets_empty_message)
                )
            )
        }
    }

    private fun createSearchPaginatedRequest() {
        searchJob?.cancel()
        searchJob = viewModelScope.launchSafely(Dispatchers.IO, {
            // Each PagingData from the pager is posted as it arrives; collectLatest drops work on
            // an older emission when a newer one comes in.
            searchPaginated().collectLatest {
                trackPageLeave()
                pagingData.postValue(it)
            }
        }, ::handleThrowable)
    }

    private fun searchPaginated(): Flow<PagingData<OfflineAssetItem>> {
        // The query is captured once here, so every PagingSource the factory builds, including
        // after invalidation, uses it; a new query needs a new Pager.
        val searchQuery = readSearchQuery() ?: ""

        // Initial and later loads both fetch 20 items, with placeholders off so only loaded items
        // are counted.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                val searchRequest = AssetSearch.Request(
                    search = searchQuery,
                    pageInfo = PageInfo(size = 20),
                    filters = emptyList()
                )
                OfflineAssetModel().searchAsPagingSource(searchRequest)
            }
        ).flow

        return pager
            .map { data ->
                data.filter { it != null }.map {
                    // Connectivity is read when each page is mapped, so items keep the status from
                    // that moment until the list is rebuilt.
                    it.toAssetUiItem(networkChangeReceiver.isConnected)
                }
            }
            .catch { throwable -> handleThrowable(throwable) }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)
            .cancellable()
    }

    fun fetchTotalOfflineAssetCount() {
        countJob?.cancel()
        countJob = viewModelScope.launch(Dispatchers.IO) {
            // The count request mirrors the paging request, so the count and list describe the
            // same query.
            val searchRequest = buildSearchRequest(searchQuery.value ?: "")
            assetModel.totalOfflineAssetsCount(searchRequest).collectLatest { queryResult ->
                if (queryResult.hasData) {
                    // Results without data are skipped, leaving the previous count in place.
                    totalCount.postValue(queryResult.orNull)
                }
            }
        }
    }

    fun getPagingData() = pagingData
    fun getNetworkChangeReceiver() = networkChangeReceiver
    fun getSearchQuery() = searchQuery

    override fun refresh() {
        // Refresh navigates back rather than reloading the list.
        navigator.accept(AppNavEvent.GoBack())
    }

    fun onCountChanged(count: Long) {
        // A count of 0 picks an empty state based on the search text; any other value shows the
        // content.
        if (count == 0L) {
            updateEmptyState()
        } else {
            isEmpty.postValue(false)
            showContentState()
        }
    }

    fun openAsset(asset: OfflineAssetItem) {
        // PAGE assets open through a deep link built from the company URL and asset id; every
        // other type goes to the asset detail screen.
        if (asset.fileType == AssetFileType.PAGE) {
            val deepLinkUrl = deeplinkCreator.buildAssetPageUri(
                userContext.companyUrl,
                asset.id,
                "/mobile_landing_asset_dashboard",
                "#/asset/%s",
                trackingPageName,
                "do_not_track_me"
            )
            navigator.accept(
                AppNavEvent.DeepLink(
                    deepLinkUrl
                )
            )
        } else {
            navigator.accept(
                AssetDetailEvent.AssetDetail(
                    asset.id,
                    trackingPageName
                )
            )
        }
    }

    fun performAssetAction(assetId: String, actionType: ShareOption) {
        val uri = assetHelper.buildShareUri(actionType, listOf(assetId), trackingPageName)
        // buildShareUri may return null, in which case no navigation event is sent.
        uri?.run {
            navigator.accept(
                AppNavEvent.DeepLink(
                    this
                )
            )
        }
    }

    fun buildSearchRequest(searchString: String): AssetSearch.Request {
        return AssetSearch.Request(
            search = searchString,
            pageInfo = PageInfo(size = 20),
            filters = emptyList()
        )
    }

    fun toggleBookmark(
        assetId: String,
        mediaType: String,
        assetName: String,
        bookmark: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val bookmarkResult =
                assetModel.bookmarkAsset(assetId, bookmark, AssetActionReferer.HUB)
            // The bookmark event is tracked only when the model reports no error.
            if (bookmarkResult.errorOrNull() == null) {
                val result = bookmarkResult.orNull
                    QuaraNexEvents.trackBookmarkChanged(
                        assetId,
                        mediaType,
                        assetName,
                        SearchSource.OfflineAssetsSource.label,
                        bookmark
                    )
            }
        }
    }

    override fun getFromScreen(): String {
        // Reads the fromScreen argument from saved state, defaulting to an empty string when it is
        // absent.
        return handle["fromScreen"] ?: ""
    }

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
    }

    // Re-emits the current query so the list is rebuilt for the new connectivity state
    fun observeNetworkChanges(): Disposable {
        return networkChangeReceiver.behaviouralUpdates
            .distinctUntilChanged()
            .observeOnIo()
            .subscribe {
                searchQuery.postValue(searchQuery.value)
            }
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "load_source" to DataLoadSource.CACHED.name,
        "redirected_from" to getFromScreen()
    )
}
