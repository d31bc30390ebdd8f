/*
 * Runs the learner search screen: every search request is written into one LiveData, which feeds
 * two coroutine pipelines started in init. One pipeline handles suggestion requests and fills the
 * suggestions LiveData, and the other handles full searches and fills the top results LiveData.
 * Both push one-shot UI effects into a behavior relay, and full result lists are paged separately
 * through searchPaginated. The class also builds the asset bottom-sheet menus, combining a local
 * bookmark override map with each asset's download state. Bookmark toggles are applied
 * optimistically and rolled back on failure, and clicked results are turned into navigation events
 * after logging analytics.
 */
package com.caltavik.android.modules.search

import app.analytics2.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.asset.AssetMenuAction
import share.ShareOption
import com.harley_davidson.hdu.R
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.request.search.SearchRequest
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.FilesSearchVO
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.search.ProgramsSearchVO
import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.vos.search.TopResultsVo
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.android.widgets.filter.ExpandableFilterValue
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.media.allowContentToDownload
import com.caltavik.felix.search.global.SearchModel
import app.error.state.DeeplinkUrlBuilder
import app.error.state.UnexpectedErrorGeneric
import viewmodel2.AssistedFactory
import app.di.offline.DownloadState
import app.di.providers.EntityDataSource
import analytics.QuaraNexEvents
import analytics.ModuleEventTracker
import app.search.source.SearchSource
import filter.FilterViewType
import logging.logError
import app.util.logThrowable
import app.util.toArrayList
import com.f2prateek.rx.preferences2.RxSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.deeplink.branch.BranchDeeplinkHandler
import app.navigation5.AppNavEvent
import app.navigation5.AssetDetailNavEvent
import app.navigation5.EntityPage
import app.navigation5.NavigationEvent
import app.contentplayer.PageType
import app.search.SearchAnalytics
import app.search.SearchFilterType
import app.search.SearchPageType
import app.search.SearchPagingSource
import app.search.SearchType
import app.search.SearchUiRequest
import app.search.repository.SearchDataSource
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import app.tagfilter.mapTagsToFilters
import app.session.AppSessionStore
import app.util2.ResourceProvider
import utils.launchSafely
import com.caltavik.android.database.enums.MediaType

/**
 * All collaborators arrive through the constructor, and the nested Factory interface at the end of
 * the class extends AssistedFactory for this type.
 */
class LearnerSearchViewModel(
    private val handle: SavedStateHandle,
    private var searchDataRepository: SearchDataSource,
    private val entityDataSource: EntityDataSource,
    private val deeplinkUtils: BranchDeeplinkHandler,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
    private val assetModel: AssetModel,
    private val rxSharedPreferences: RxSharedPreferences,
    private val assetHelper: AssetHelper,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val searchModel: SearchModel,
) : BaseNavigatorViewModel() {

    /**
     * Single input for both search pipelines: each value set here reaches both of them, and each
     * pipeline keeps only the requests whose searchType it handles.
     */
    private val searchQueryLiveData = MutableLiveData<SearchUiRequest>()
    /**
     * A BehaviorRelay replays its latest action to every new subscriber; this class only exposes
     * it through getActions.
     */
    private val actionsRelay: com.jakewharton.rxrelay2.BehaviorRelay<SearchAction> = com.jakewharton.rxrelay2.BehaviorRelay.create()

    /**
     * Effects go through a BehaviorRelay, so a subscriber that attaches late still receives the
     * last effect emitted, for example ShowHistory after an empty result.
     */
    private val viewStatesRelay: com.jakewharton.rxrelay2.BehaviorRelay<SearchEffect> = com.jakewharton.rxrelay2.BehaviorRelay.create()

    /**
     * A PublishSubject keeps no value, so a clear sent by triggerClear reaches only the
     * subscribers attached at that moment.
     */
    private val clearSearchRelay: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Holds the latest full-search result; the getTotal* methods read its current value and fall
     * back to 0 before the first result arrives.
     */
    private val topResultsLiveData = MutableLiveData<TopResultsVo>()
    private val suggestionsLiveData = MutableLiveData<TopResultsVo>()
    private val offlineMessageSubject: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Replaced as a whole by setCurrentItems.
     */
    private var currentItems = emptyList<Searchable>()

    // Bookmark states changed locally, keyed by asset id
    private val bookmarkStates = ConcurrentHashMap<String, Boolean>()

    /**
     * The page type is written before the pipelines start. Any page type restored into the
     * SavedStateHandle is therefore replaced by TOP_RESULTS each time the ViewModel is created.
     */
    init {

        setPageType(SearchPageType.TOP_RESULTS)

        // Both pipelines are launched in viewModelScope, so they are cancelled together when the
        // ViewModel is cleared.
        addSearchTopResultsSubscription()
        addSearchSuggestionsSubscription()
    }

    /**
     * Turns an asset's download status into offline menu entries. Each entry's id is the
     * AssetMenuAction ordinal, so the click handler can map it back by ordinal.
     */
    private fun buildOfflineMenus(
        downloadStatus: MediaDownloadStatus?,
        downloadProgress: Int?,
    ): ArrayList<Menu> {
        val menus = arrayListOf<Menu>()
        // A null progress is passed as 0, so a missing progress never stops the status from being
        // mapped to a state.
        when (DownloadState.fromMediaStatus(downloadStatus, downloadProgress ?: 0)) {
            is DownloadState.InProgress -> {
                menus.add(
                    Menu(
                        AssetMenuAction.CANCEL_SAVING.ordinal,
                        R.drawable.close_asset_2,
                        resourceHelper.getString(R.string.cancel_saving_offline),
                        isSelected = false,
                    ),
                )
            }
            // A failed download gets two entries, retry first and then cancel.
            DownloadState.FailedState -> {
                menus.add(
                    Menu(
                        AssetMenuAction.RETRY_SAVING.ordinal,
                        R.drawable.ic_retry_asset,
                        resourceHelper.getString(R.string.retry_saving_offline),
                        isSelected = false,
                    ),
                )
                menus.add(
                    Menu(
                        AssetMenuAction.CANCEL_SAVING.ordinal,
                        R.drawable.close_asset_2,
                        resourceHelper.getString(R.string.cancel_saving_offline),
                        isSelected = false,
                    ),
                )
            }
            // isSelected is true only here, marking an asset that is already saved offline.
            DownloadState.DownloadedState -> {
                menus.add(
                    Menu(
                        AssetMenuAction.REMOVE_SAVED_ASSET.ordinal,
                        R.drawable.ic_cloud_check,
                        resourceHelper.getString(R.string.remove_saved_offline),
                        isSelected = true,
                    ),
                )
            }

            else -> {
                // This branch covers every other state, including a null status, and offers to
                // save the asset offline.
                menus.add(
                    Menu(
                        AssetMenuAction.SAVE_OFFLINE.ordinal,
                        R.drawable.ic_offline_download,
                        resourceHelper.getString(R.string.save_offline),
                        isSelected = false,
                    ),
                )
            }
        }
        return menus
    }

    /**
     * Suggestion pipeline. asFlow emits the current value when collection starts and then each new
     * value. Requests equal to the previous one are dropped, and only SUGGESTIONS requests of
     * three or more characters pass: "ab" is ignored, "abc" goes through.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun addSearchSuggestionsSubscription() {
        viewModelScope.launch {
            getSearchQueryLiveData()
                .asFlow()
                .catch {
                    // catch sits directly after asFlow, so it only sees errors from the LiveData
                    // flow, not from the repository call further down.
                    getViewStates().accept(SearchEffect.OpenFilters)
                }
                .distinctUntilChanged()
                .filter { it.searchType == SearchType.SUGGESTIONS && it.search.length >= 3 }
                .flatMapLatest {
                    getViewStates().accept(SearchEffect.ClearFilters)
                    // take(1) keeps only the first emission from the repository flow for each
                    // query.
                    searchDataRepository.searchResultsFlowUnsupported(SearchRequest(it.search), searchModel).take(1)
                }
                .collectLatest { response ->
                    when (response) {
                        is ApiResponse.Success<*> -> {
                            // The payload is cast straight to TopResultsVo, so the repository must
                            // deliver that type for suggestion searches.
                            val topResults = response.data as TopResultsVo
                            // With zero matches, history is shown and the suggestions LiveData
                            // keeps its previous value.
                            if (topResults.total == 0) {
                                getViewStates().accept(SearchEffect.ShowHistory)
                            } else {
                                // postValue hands the value to the main thread, where observers
                                // receive it.
                                getSuggestions().postValue(topResults)
                            }
                        }
                        is ApiResponse.Error -> {
                            // A failed suggestion call falls back to history and logs the
                            // throwable; other response kinds are ignored.
                            getViewStates().accept(SearchEffect.ShowHistory)
                            logError("Suggestions", response.throwable)
                        }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Full-search pipeline. It has the same shape as the suggestion pipeline but accepts only
     * SEARCH requests of at least three characters. The active filters travel with the request,
     * and a loading indicator surrounds the call.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun addSearchTopResultsSubscription() {
        viewModelScope.launch {
            getSearchQueryLiveData()
                .asFlow()
                .catch {
                    getViewStates().accept(SearchEffect.OpenFilters)
                }
                .distinctUntilChanged()
                .filter { it.searchType == SearchType.SEARCH && it.search.length >= 3 }
                .flatMapLatest {
                    getViewStates().accept(SearchEffect.ClearFilters)
                    // showLoading here is matched by hideLoading in both branches of the collector
                    // below, so the indicator is cleared whatever the response.
                    showLoading()
                    // Without a filterVo, the tags, hubs and attribute lists are sent empty, which
                    // means an unfiltered search. size = 12 matches the page size used by
                    // searchPaginated.
                    val request = SearchRequest(
                        it.search,
                        it.filterVo?.tags ?: arrayListOf(),
                        it.filterVo?.hubIds ?: emptyList(),
                        it.filterVo?.assetCategoryAttribute ?: emptyList(),
                        size = 12,
                    )
                    // take(1) ends the inner flow after its first emission, so each query yields
                    // exactly one response to the collector.
                    searchDataRepository.searchTopResults(request, searchModel).take(1)
                }
                .collectLatest { response ->
                    if (response is ApiResponse.Success<*>) {
                        hideLoading()
                        // ShowKeyboard is always emitted first. With zero matches, ShowHistory
                        // follows and becomes the relay's latest value; otherwise ShowKeyboard is
                        // emitted a second time.
                        getViewStates().accept(SearchEffect.ShowKeyboard)
                        val topResults = response.data as TopResultsVo
                        if (topResults.total == 0) {
                            getViewStates().accept(SearchEffect.ShowHistory)
                        } else {
                            getViewStates().accept(SearchEffect.ShowKeyboard)
                        }
                        // The result is posted even when total is 0, so the getTotal* methods
                        // report zeros. The suggestions value is set to null at the same time.
                        getTopResults().postValue(topResults)
                        getSuggestions().postValue(null)
                    } else {
                        // Any response that is not a Success, errors included, hides loading and
                        // emits OpenFilters.
                        hideLoading()
                        getViewStates().accept(SearchEffect.OpenFilters)
                    }
                }
        }
    }

    /**
     * Builds the assets-page filters: an expandable attribute filter first, then a multi-select
     * hub filter. Observable.just emits the list built at call time once and then completes.
     */
    private fun getFilters(): Observable<ArrayList<Filter>> {
        val filters = arrayListOf<Filter>()
        val assetAttributeFilters = arrayListOf<ExpandableFilterValue>()
        var hubFilters = arrayListOf<FilterValue>()
        // Both helpers read from a fresh AssetModel instance rather than the injected assetModel.
        addAssetAttributeFilters(assetAttributeFilters)
        addHubFilters(hubFilters)
        val assetAttributeFilter = Filter(
            SearchFilterType.ASSET_ATTRIBUTES.value,
            resourceHelper.getString(R.string.title_attributes),
            FilterViewType.EXPANDABLE,
            expandableValues = assetAttributeFilters,
        )
        filters.add(assetAttributeFilter)
        val hubFilter = Filter(
            SearchFilterType.ASSET_HUBS.value,
            resourceHelper.getString(R.string.title_hubs),
            FilterViewType.MULTI_SELECT,
            values = hubFilters,
        )
        filters.add(hubFilter)
        return Observable.just(filters)
    }

    /**
     * Attributes with a null or empty name, or with no children, are skipped. The non-null
     * assertions below rely on that filter. Each parent id is the hash of the attribute name.
     */
    private fun addAssetAttributeFilters(assetAttributeFilters: ArrayList<ExpandableFilterValue>) {
        val assetAttributes = AssetModel()
            .attributes()
            .filter { !it.name.isNullOrEmpty() && !it.attributes.isNullOrEmpty() }
        assetAttributes.forEach {
            assetAttributeFilters.add(
                ExpandableFilterValue(
                    it.name.hashCode(),
                    it.name!!,
                    it.id,
                ).apply {
                    // Child ids combine the position with the attribute name hash
                    val attrChildItems =
                        it.attributes!!.mapIndexed { index, attributes ->
                            FilterValue(
                                index + (attributes.name?.hashCode() ?: 0),
                                attributes.name ?: "",
                                attributes.id,
                                parentId = it.id,
                                hasExpandableParent = true,
                            )
                        }
                    // Each parent's children are replaced with a fresh ArrayList built from the
                    // mapped children.
                    this.items = ArrayList(attrChildItems)
                },
            )
        }
    }

    /**
     * One multi-select value per hub, with the hub name's hash as its id.
     */
    private fun addHubFilters(quaraNexFilters: ArrayList<FilterValue>) {
        val assetHubs = AssetModel().hubs()
        assetHubs.forEach {
            quaraNexFilters.add(
                FilterValue(
                    it.name.hashCode(),
                    it.name,
                    it.id,
                ),
            )
        }
    }

    /**
     * A local override, when present, wins over the item's own flag. For example, an item with
     * isBookmarked false that the user has just bookmarked reads as true. A null from either
     * source counts as not bookmarked.
     */
    private fun isAssetBookmarked(vo: AssetSearchVO): Boolean =
        if (bookmarkStates.containsKey(vo.itemId)) {
            bookmarkStates[vo.itemId]
        } else {
            vo.isBookmarked
        } ?: false

    fun getActions(): com.jakewharton.rxrelay2.BehaviorRelay<SearchAction> = actionsRelay

    /**
     * Builds the bottom-sheet menu in a fixed order: a description entry only when the description
     * is not blank, then the bookmark entry, then offline and download entries for downloadable
     * assets, then share entries for externally shareable assets.
     */
    fun buildAssetMenu(asset: AssetSearchVO): ArrayList<Menu> {
        val menus = arrayListOf<Menu>()
        if (!asset.assetSearchItem.description.isNullOrBlank()) {
            menus.add(
                Menu(
                    AssetMenuAction.DESCRIPTION.ordinal,
                    R.drawable.ic_description,
                    resourceHelper.getString(R.string.descriptions),
                    isSelected = false,
                ),
            )
        }
        val removeBookmarkTitle = resourceHelper.getString(R.string.remove_bookmark)
        val bookmarkTitle = resourceHelper.getString(R.string.bookmark)
        // The title and the selected flag both come from the effective bookmark state, so a toggle
        // still in flight is already reflected.
        val title = if (isAssetBookmarked(asset)) {
            removeBookmarkTitle
        } else {
            bookmarkTitle
        }
        menus.add(
            Menu(
                AssetMenuAction.ADD_BOOKMARK.ordinal,
                R.drawable.ic_bookmark,
                title,
                isAssetBookmarked(asset),
                true,
            ),
        )

        // Offline entries depend on isDownloadable2, which excludes embeds and page assets.
        if (isDownloadable2(asset.assetSearchItem)) {
            menus.addAll(buildOfflineMenus(asset.downloadStatus, asset.downloadProgress))
            // Download-to-device also needs the media type to allow downloads and isDownloadable
            // to be true; a null on either side leaves the entry out.
            if (asset.assetSearchItem.mediaMeta?.type?.allowContentToDownload() == true &&
                asset.assetSearchItem.isDownloadable == true
            ) {
                menus.add(
                    Menu(
                        AssetMenuAction.DOWNLOAD_TO_DEVICE.ordinal,
                        R.drawable.ic_download_to_device,
                        resourceHelper.getString(R.string.download_to_device),
                        isSelected = false,
                    ),
                )
            }
        }
        // Share entries are appended last, and only for the external sharing types that
        // AssetHelper recognises.
        if (assetHelper.isExternalSharing(asset.assetSearchItem.sharingType)) {
            menus.addAll(assetHelper.buildShareMenus())
        }
        return menus
    }

    fun getTotalAssets() = topResultsLiveData.value?.totalAssets ?: 0

    fun getTotalFiles() = topResultsLiveData.value?.totalFiles ?: 0

    /**
     * The assets page uses the attribute and hub filters; every other page type uses tag filters.
     */
    fun getFilters2(): Observable<ArrayList<Filter>> {
        return if (isAssetsPage()) {
            getFilters()
        } else {
            loadTagFilters()
        }
    }

    fun getOfflineMessageSubject(): io.reactivex.subjects.BehaviorSubject<Boolean> = offlineMessageSubject

    fun getTotalModules() = topResultsLiveData.value?.totalModules ?: 0

    /**
     * Maps a clicked result to a navigation event after logging a click event. A Searchable that
     * matches none of the four branches yields null.
     */
    fun toNavigationTarget(clickedItem: Searchable): NavigationEvent? {
        var searchTarget: NavigationEvent? = null

        when (clickedItem) {
            is FilesSearchVO -> {
                Analytics.logEvent(
                    SearchAnalytics.buildSearchItemClickedEvent(
                        "file",
                        "",
                        clickedItem.entityId,
                        "",
                        clickedItem.seriesId ?: "",
                        fileType = clickedItem.subType?.name ?: "",
                        fileId = clickedItem.id,
                        fileName = clickedItem.title ?: "",
                        fileSize = clickedItem.contentParts.toString(),
                    ),
                )
                // Files open the content detail page for their entity and file id; the numeric and
                // boolean arguments here are fixed for every file.
                searchTarget = EntityPage.ContentDetailPage(
                    PageType.LEARNING_OBJECT_BASED_PAGE,
                    clickedItem.entityId,
                    "",
                    clickedItem.id,
                    1,
                    false,
                    false,
                    viaRemoteSearch = clickedItem.isRemote,
                    seriesId = clickedItem.seriesId ?: "",
                    fromScreen = getTrackingPageName(),
                )
            }
            is ProgramsSearchVO -> {
                Analytics.logEvent(
                    SearchAnalytics.buildSearchItemClickedEvent(
                        "series",
                        "",
                        "",
                        "",
                        clickedItem.id,
                        "",
                        "",
                        "",
                        "",
                        "",
                    ),
                )
                searchTarget = AppNavEvent.DeepLink(
                    deeplinkCreator.buildProgramDetailsUri(
                        clickedItem.id,
                        false,
                        fromScreen = getTrackingPageName(),
                    ),
                )
            }
            is ModulesSearchVO -> {
                // Module clicks are logged twice: once as a generic search click and once through
                // ModuleEventTracker with the "search" source.
                Analytics.logEvent(
                    SearchAnalytics.buildSearchItemClickedEvent(
                        "entity",
                        clickedItem.entityType.name,
                        clickedItem.id,
                        clickedItem.name,
                        clickedItem.seriesId,
                        "",
                        "",
                        "",
                        "",
                        "",
                    ),
                )
                ModuleEventTracker.trackModuleClicked(
                    clickedItem,
                    "search",
                )
                searchTarget = AppNavEvent.DeepLink(
                    deeplinkCreator.buildProgramModuleDetailsUri(
                        clickedItem.id,
                        true,
                        false,
                        clickedItem.seriesId,
                        false,
                        "",
                        getTrackingPageName(),
                    ),
                )
            }
            is AssetSearchVO -> {
                // The asset type falls back to an empty string when the asset has no media meta or
                // type.
                var assetType = ""
                clickedItem.assetSearchItem.mediaMeta?.run {
                    assetType = this.type?.name ?: ""
                }
                QuaraNexEvents.trackAssetClicked(
                    clickedItem.assetSearchItem.id,
                    SearchSource.GlobalSearchSource.label,
                    assetType,
                    clickedItem.assetSearchItem.name,
                )
                searchTarget =
                    if (clickedItem.assetSearchItem.fileType == AssetFileType.PAGE) {
                        AssetDetailNavEvent.PlayAssetDetailEvent(
                            deeplinkCreator.buildAssetPageUri(
                                userContext.getOrgId(),
                                clickedItem.assetSearchItem.id,
                                "/mobile_landing_asset_dashboard",
                                "#/asset/%s",
                                getTrackingPageName(),
                                "do_not_track_me",
                            ),
                        )
                    } else {
                        AssetDetailNavEvent.AssetDetailEvent(
                            assetId = clickedItem.assetSearchItem.id,
                            fromScreen = getTrackingPageName(),
                        )
                    }
            }
        }
        return searchTarget
    }

    fun getSearchQueryLiveData(): MutableLiveData<SearchUiRequest> = searchQueryLiveData

    /**
     * Read from the saved-state key "fromScreen", or an empty string if it is absent; it also
     * feeds getTrackingPageData.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""

    /**
     * The page type is kept in the SavedStateHandle, so it survives process recreation;
     * TOP_RESULTS is the default when nothing is stored.
     */
    fun getPageType(): SearchPageType =
        handle.get<SearchPageType>("com.caltavik:ARG:Detail:PAGE_TYPE")
            ?: SearchPageType.TOP_RESULTS

    /**
     * Returns an empty string until the first request is set.
     */
    fun getSearchQuery(): String = searchQueryLiveData.value?.search ?: ""

    fun getClearSearchRelay(): io.reactivex.subjects.PublishSubject<Boolean> = clearSearchRelay

    fun getSuggestions(): MutableLiveData<TopResultsVo> = suggestionsLiveData

    /**
     * Maps all tags to filters titled "filter_by tags", with the two strings joined by a space.
     * take(1L) completes the stream after the first emission.
     */
    fun loadTagFilters(): Observable<ArrayList<Filter>> {
        return entityDataSource
            .getAllTags()
            .mapTagsToFilters(
                title =
                resourceHelper.getString(R.string.filter_by) + " " + resourceHelper.getString(
                        R.string.tags,
                    ),
                filters = arrayListOf(),
            )
            .map { it.toArrayList() }
            .take(1L)
    }

    fun getTotalResults(): Int = topResultsLiveData.value?.total ?: 0

    fun getTopResults(): MutableLiveData<TopResultsVo> = topResultsLiveData

    fun getViewStates(): com.jakewharton.rxrelay2.BehaviorRelay<SearchEffect> = viewStatesRelay

    fun isOffline(): Boolean = !isNetworkAvailable()

    /**
     * Reads the preference flag that dismissOfflineMessage sets to true; a missing value counts as
     * false.
     */
    fun isOfflineMessageDisplayed(): Boolean =
        rxSharedPreferences.getBoolean("ASSET_OFFLINE_MESSAGE_DISPLAYED").get() ?: false

    fun isAssetsPage() = getPageType() == SearchPageType.ASSETS

    fun isNetworkAvailable() = networkChangeReceiver.isConnected

    fun triggerClear() {
        clearSearchRelay.onNext(true)
    }

    /**
     * Each call builds a new Pager with its own cache. The factory creates a fresh
     * SearchPagingSource on every invalidation, using the search string and tags from
     * topResultsVo. Errors are logged and then end the flow, loading runs on the IO dispatcher,
     * and cachedIn lets collectors share pages until the ViewModel is cleared.
     */
    fun searchPaginated(
        topResultsVo: TopResultsVo,
        pageType: SearchPageType,
    ): Flow<PagingData<Searchable>> =
        Pager(
            config =
            PagingConfig(
                pageSize = 12,
                initialLoadSize = 12,
            ),
            pagingSourceFactory = {
                SearchPagingSource(
                    topResultsVo,
                    pageType,
                    topResultsVo.searchString,
                    topResultsVo.tags,
                    searchDataRepository,
                    searchModel,
                )
            },
        ).flow
            .catch { logThrowable(it) }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)

    /**
     * An asset with no media type id is looked up as 0 through MediaType.fromSafe. Only embeds and
     * page assets are rejected; every other combination counts as downloadable.
     */
    fun isDownloadable2(asset: AssetSearch.Asset): Boolean {
        val mediaType = asset.mediaMeta?.type?.id ?: 0
        val contentType = MediaType.fromSafe(mediaType)
        return contentType != MediaType.EMBED && asset.fileType != AssetFileType.PAGE
    }

    fun openAssetAction(
        assetId: String,
        actionType: ShareOption,
    ) {
        // Nothing happens when AssetHelper returns no share URI.
        assetHelper.buildShareUri(
            actionType,
            listOf(assetId),
            getTrackingPageName(),
        )?.let {
            navigate(
                AppNavEvent.DeepLink(it),
            )
        }
    }

    /**
     * Toggles a bookmark optimistically. The first toggle seeds the map from the item's own flag.
     * For example, a bookmarked item with no override seeds true, writes false, and sends false to
     * the server. If that call fails, the map goes back to true and an error is shown; on success
     * the change is tracked.
     */
    fun onAssetItemBookMarked(assetSearchItem: AssetSearch.Asset) {
        val currentState =
            bookmarkStates[assetSearchItem.id] ?: assetSearchItem.isBookmarked.also {
                bookmarkStates[assetSearchItem.id] = it
            }
        val updateState = !currentState
        bookmarkStates[assetSearchItem.id] = updateState
        viewModelScope.launchSafely(
            Dispatchers.IO,
            {
                val result =
                    assetModel.bookmarkAsset(assetSearchItem.id, updateState, AssetActionReferer.SEARCH)
                // An error result rolls back the same way as a thrown failure, so the map never
                // keeps a state the server rejected.
                if (result.errorOrNull() != null) {
                    // Roll back the optimistic bookmark state
                    bookmarkStates[assetSearchItem.id] = updateState.not()
                    showError(
                        UnexpectedErrorGeneric,
                    )
                } else {
                    QuaraNexEvents.trackBookmarkChanged(
                        assetSearchItem.id,
                        assetSearchItem.mediaMeta?.type?.name ?: "",
                        assetSearchItem.name,
                        SearchSource.GlobalSearchSource.label,
                        updateState,
                    )
                }
            },
        ) {
            // The block passed as launchSafely's last argument repeats the rollback and shows the
            // generic error.
            bookmarkStates[assetSearchItem.id] = updateState.not()
            showError(UnexpectedErrorGeneric)
        }
    }

    fun dismissOfflineMessage() {
        rxSharedPreferences.getBoolean("ASSET_OFFLINE_MESSAGE_DISPLAYED").set(true)
    }

    /**
     * Writes the same saved-state key that getPageType reads, so isAssetsPage and getFilters2
     * follow the change at once.
     */
    fun setPageType(pageType: SearchPageType) {
        handle["com.caltavik:ARG:Detail:PAGE_TYPE"] = pageType
    }

    fun setCurrentItems(list: List<Searchable>) {
        currentItems = list
    }

    /**
     * Checks the count that matches the page type; any page type not listed falls back to the
     * asset count.
     */
    fun hasResults(
        topResultsVo: TopResultsVo,
        pageType: SearchPageType,
    ): Boolean =
        when (pageType) {
            SearchPageType.TOP_RESULTS -> topResultsVo.total != 0
            SearchPageType.SERIES -> topResultsVo.totalSeries != 0
            SearchPageType.MODULES -> topResultsVo.totalModules != 0
            SearchPageType.FILES -> topResultsVo.totalFiles != 0
            SearchPageType.ASSETS -> topResultsVo.totalAssets != 0
            else -> topResultsVo.totalAssets != 0
        }

    companion object {}

    /**
     * This constant is passed as fromScreen in every navigation target and share link built by
     * this class.
     */
    override fun getTrackingPageName(): String {
        return "global_search_page"
    }

    /**
     * Tracking data carries only where the user arrived from, taken from the saved state.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getFromScreen(),
        )
    }

    interface Factory : AssistedFactory<LearnerSearchViewModel>
}
