/*
 * Backs a hub's asset screen. It streams the hub's details into a header state, runs a paged asset
 * search, and builds the filters, per-asset menus, share options and save-offline choice the
 * screen shows. The search is driven by quaraNexDetailState, which holds the query and the applied
 * filters. Init collects that LiveData and the online flag, and each change calls
 * searchPaginatedRequest, which cancels the previous collection and paging scope before collecting
 * a fresh Pager flow into searchPagingData. loadHubData seeds or resets that state from the saved
 * handle before collecting the hub, so every reload also starts a new search. Results the screen
 * hands back through setSearchResults or shareOptions feed the menu, selection and share checks,
 * and bookmarkMap holds bookmark toggles made here ahead of the asset data.
 */
package com.caltavik.android.modules.asset.quaranex

import app.asset.AssetMenuAction
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.google.gson.Gson
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.android.widgets.filter.ExpandableFilterValue
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.quaranex.model.AssetSearchModel
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.media.allowContentToDownload
import app.error.state.QuaraNexError
import app.error.state.AssetUpdateBookmarkError
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.OfflineHubError
import app.error.state.SearchErrorState
import app.error.state.copy
import viewmodel.AssistedViewModelFactory
import app.di.offline.DownloadState
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import app.viewmodel.AssetFilterOption
import app.viewmodel.QuaraNexDetailUIState
import app.viewmodel.HubHeaderUiState
import app.viewmodel.HubViewMode
import app.viewmodel.SortOption
import app.viewmodel.isFilterTypeApplied
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import io.reactivex.Completable
import app.navigation5.AppNavEvent
import app.navigation5.AssetRouteEvent
import navigation.events.getIntOrNull
import app.search.SearchFilterType
import app.search.toAssetCategories
import app.session.AppSessionStore
import share.ShareOption
import share.ShareOptionItem
import filter.FilterViewType
import filter.appendWithSpace
import app.util.DateTimeUtils
import app.util.toArrayList
import ui.state2.UiState
import java.util.ArrayList
import java.util.HashSet
import com.caltavik.content.R as ContentR
import com.caltavik.core.ui.R as CoreR
import com.caltavik.widgets.R as WidgetsR

/**
 * The saved handle supplies the hub id, fromScreen, the deep-linked category and attributes, and
 * the selected tab; the other dependencies provide strings, asset helpers, hub data and deep
 * links.
 */
@SuppressLint("StaticFieldLeak")
class QuaraNexHomeFragmentViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val context: Context,
    private val assetHelper: AssetHelper,
    private val quaraNexModel: QuaraNexModel,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val userContext: AppSessionStore
): BaseNavigatorViewModel(){

    /**
     * Also passed as fromScreen in asset navigation, in the share URI and in the offline dashboard
     * event.
     */
    override fun getTrackingPageName(): String = "learner_inside_hub_assets"

    /**
     * Empty when the handle has no fromScreen entry; the same value is sent as redirected_from in
     * the tracking data.
     */
    override fun getScreenName(): String = handle.get<String>("fromScreen") ?: ""

    /**
     * dataLoadSource is read when the data is requested, so it reports UNKNOWN until a hub result
     * or updateHubSource sets it.
     */
    override fun getTrackingPageData(): Map<String, String> =
        mapOf(
            "stream" to "Equip",
            "load_source" to dataLoadSource.name,
            "redirected_from" to getScreenName()
        )

    /**
     * Last sort filter kept by setSortFilter and returned by sortFilter(); null until a sort is
     * applied.
     */
    private var sortFilter: Filter? = null
    /**
     * Results the screen last handed back. The menu, selection and share checks read this list,
     * and null means none were given yet.
     */
    private var searchResults: ArrayList<AssetSearchVO>? = null
    /**
     * Written only by setHeaderShown and returned by isHeaderShown; it is a separate value from
     * the isSearchScrolling flag in the header details.
     */
    private var isSearchScrolling: Boolean = false
    /**
     * The running collection of the paging flow; each new search cancels it and replaces it.
     */
    private var searchJob: Job? = null
    /**
     * Collection of the hub stream. It is cancelled before loadHubData starts another, so only one
     * collection writes the header.
     */
    private var hubJob: Job? = null
    /**
     * Scope the paging flow is cached in. A new child of viewModelScope is made per search, so
     * cancelling it drops the previous search's cache.
     */
    private var pagingScope: CoroutineScope? = null

    private val selectedTabLive = MutableLiveData(0)

    /**
     * Query plus applied filters. Every new value starts a new search through the collector in
     * init, and createPagingFlow, sortingFields and viewFilterSelection all read it.
     */
    private val quaraNexDetailState = MutableLiveData<SearchState.LoadData>()

    /**
     * Exposed through onlineState(). Null means not yet known; only a non-null value starts a
     * search, and null is treated like offline when deciding whether sort filters apply.
     */
    private val isOnline = MutableLiveData<Boolean?>(null)

    /**
     * The header starts hidden with no details; hubDetailUiState stays null until a hub result
     * arrives, and handleSearchError uses that to choose a full-screen error.
     */
    private val hubHeaderState = MutableLiveData<HubHeaderUiState?>(null)

    /**
     * Bookmark states toggled in this view model, keyed by asset id; while an entry exists it
     * overrides the asset's own flag in isBookmarked.
     */
    private val bookmarkMap = hashMapOf<String, Boolean>()

    private val isLoading = MutableLiveData(false)
    private val downloadCountLive = MutableLiveData<Boolean?>(null)

    /**
     * Latest page data posted by the search job; it holds null until the first search emits.
     */
    private val searchPagingData = MutableLiveData<PagingData<AssetSearchVO>>(null)

    private val showSaveConfirmation = MutableLiveData(false)

    /** Set when the user cancels saving the hub, cleared when a save or remove starts. */
    val savingCancelled = MutableLiveData(false)

    /** How far the header is still expanded, in pixels, as the app bar scrolls. */
    val appBarOffset = MutableLiveData(0)

    /** True while the asset list is in search mode; null until it is known. */
    val searchModeState = MutableLiveData<Boolean?>(null)

    /** True once deep-linked filters were applied, until the asset list has updated its filter badge. */
    val filtersUpdated = MutableLiveData<Boolean?>(null)

    /** True when the selection changed and the selection bar's actions must be rebuilt. */
    val reloadActions = MutableLiveData(false)

    /** Whether the asset list is in multiple selection; it outlives the list's view. */
    var isMultiSelectMode = false

    /** Errors of the asset actions, shown like every other error of this screen. */
    val errorRelay: PublishRelay<ErrorMessage> =
        PublishRelay.create<ErrorMessage>().also { relay -> disposables.add(relay.subscribe(errorSubject)) }

    /**
     * Where the last hub result came from; set from each hub result or by updateHubSource, and
     * reported as load_source.
     */
    private var dataLoadSource: DataLoadSource = DataLoadSource.UNKNOWN

    /**
     * Assisted factory type through which this view model is created.
     */
    interface QuaraNexHomeFragmentViewModelFactory : AssistedViewModelFactory<QuaraNexHomeFragmentViewModel>

    init {
        /**
         * The header starts hidden and without details, which is the state handleSearchError reads
         * as not yet loaded.
         */
        hubHeaderState.value = HubHeaderUiState(false, null)
        trackPageView()
        /**
         * A null online value starts no search; both true and false do, and collectLatest drops a
         * collection step if a newer value arrives first.
         */
        viewModelScope.launch {
            onlineState().asFlow().collectLatest { isConnected ->
                if (isConnected != null) searchPaginatedRequest()
            }
        }
        viewModelScope.launch {
            // quaraNexDetailState has no value at first, so this starts a search only once
            // loadHubData, a query or applied filters set it.
            quaraNexDetailStateLive().asFlow().collectLatest {
                searchPaginatedRequest()
            }
        }
        /**
         * Seeds the search state and starts the hub stream; assetDownloadCount then patches
         * saved-asset counts into the details that stream produces.
         */
        loadHubData()
        assetDownloadCount()
    }

    /**
     * Sort filter offered to the user, with five options. Recently modified carries the default
     * label and is preselected. Ids are SortOption ordinals, and the value strings are the keys
     * sortingFields maps back to sort fields.
     */
    private fun defaultSortFilter() = Filter(
        HubViewMode.SORT.ordinal,
        resourceHelper.getString(CoreR.string.sort_by),
        FilterViewType.SINGLE_SELECT,
        arrayListOf(
            FilterValue(
                SortOption.RECENTLY_MODIFIED.ordinal,
                resourceHelper.getString(R.string.hub_filter_recently_modified)
                    .appendWithSpace(resourceHelper.getString(WidgetsR.string.default_filter)),
                "RECENTLY_MODIFIED"
            ),
            FilterValue(
                SortOption.AVERAGE_RATING.ordinal,
                resourceHelper.getString(R.string.hub_filter_average_rating),
                "AVERAGE_RATING"
            ), FilterValue(
                SortOption.NO_OF_VIEWS.ordinal,
                resourceHelper.getString(R.string.hub_filter_view_count),
                "NO_OF_VIEWS"
            ), FilterValue(
                SortOption.NO_OF_SHARES.ordinal,
                resourceHelper.getString(R.string.hub_filter_share_count),
                "NO_OF_SHARES"
            ), FilterValue(
                SortOption.A_Z.ordinal,
                resourceHelper.getString(CoreR.string.series_filter_a_to_z),
                "A_Z"
            )
        ), defaultSelectedValues = defaultSortSet()
    )

    /**
     * The same sort filter with only recently modified selected and no option list.
     * buildAttributeFilterList puts it first, so deep-linked attributes apply together with the
     * default sort.
     */
    private fun sortFilterWithSet() = Filter(
        HubViewMode.SORT.ordinal,
        resourceHelper.getString(CoreR.string.sort_by),
        FilterViewType.SINGLE_SELECT,
        selectedValues = hashSetOf(
            FilterValue(
                SortOption.RECENTLY_MODIFIED.ordinal,
                resourceHelper.getString(R.string.hub_filter_recently_modified)
                    .appendWithSpace(resourceHelper.getString(WidgetsR.string.default_filter)),
                "RECENTLY_MODIFIED"
            )
        ),
        defaultSelectedValues = defaultSortSet()
    )

    /**
     * View filter offered to the user. RECENTLY_MODIFIED, SHARED_BY_ME and BOOKMARKED_BY_ME each
     * map to a search filter in viewFilterSelection, while ALL adds none.
     */
    private fun viewFilter() = Filter(
        HubViewMode.VIEW.ordinal,
        resourceHelper.getString(ContentR.string.label_view_rank),
        FilterViewType.SINGLE_SELECT,
        arrayListOf(
            FilterValue(
                AssetFilterOption.ALL.ordinal,
                resourceHelper.getString(WidgetsR.string.show_all_default_filter),
                "ALL"
            ), FilterValue(
                AssetFilterOption.RECENTLY_MODIFIED.ordinal,
                resourceHelper.getString(R.string.hub_filter_recently_modified),
                "RECENTLY_MODIFIED"
            ), FilterValue(
                AssetFilterOption.SHARED_BY_ME.ordinal,
                resourceHelper.getString(R.string.hub_filter_shared_by_me),
                "SHARED_BY_ME"
            ), FilterValue(
                AssetFilterOption.BOOKMARKED_BY_ME.ordinal,
                resourceHelper.getString(R.string.hub_filter_bookmarked_by_me),
                "BOOKMARKED_BY_ME"
            )
        ), defaultSelectedValues = defaultViewSet()
    )

    /**
     * Chooses what an empty list shows. filterList() drops the sort while online, so a sort alone
     * counts as no filter then. With no query and no filter, the result depends on the device's
     * connection and on whether the hub is saved offline. A query or any filter gives the
     * no-results state.
     */
    private fun showEmptyState() {
        if (searchString().isNullOrEmpty() && filterList().isNullOrEmpty()) {
            // Checks the device's connection directly, not the isOnline flag.
            if (NetworkStatus.isConnected(resourceHelper.context)) {
                // An empty state other than the unauthorized one is replaced by the empty-hub
                // message, as is Idle; content, loading or error states are left as they are.
                val state = viewStateLiveData.value
                // An unauthorized-access message stays on screen
                if (state is UiState.Empty &&
                    state.emptyMessage != resourceHelper.getString(R.string.asset_hub_detail_un_authorized_access)
                ) {
                    postViewState(
                        UiState.Empty(
                            R.drawable.ic_empty_logout,
                            resourceHelper.getString(R.string.empty_assets_in_hub)
                        )
                    )
                }
                if (state is UiState.Idle) {
                    postViewState(
                        UiState.Empty(
                            R.drawable.ic_empty_logout,
                            resourceHelper.getString(R.string.empty_assets_in_hub)
                        )
                    )
                }
                return
            }
            // Only true passes the next check; null (details not loaded) and false both fall
            // through to the offline error.
            val isSavedOffline = hubHeaderState.value?.hubDetailUiState?.isSavedOffline
            if (isSavedOffline != null && isSavedOffline != false) {
                postViewState(
                    UiState.Empty(
                        R.drawable.ic_empty_logout,
                        resourceHelper.getString(R.string.empty_assets_in_hub)
                    )
                )
                return
            }
            // Clears the details before the offline error, so later errors are again shown full
            // screen by handleSearchError.
            hubHeaderState.value = HubHeaderUiState(false, null)
            // The error's first action reloads the hub; the second opens the saved-offline
            // dashboard.
            postViewState(
                UiState.Error(
                    OfflineHubError(
                        action2 = { navigateToQuaraNex() },
                        action = { loadHubData() }
                    )
                )
            )
            return
        }
        // A query or filter is active, so the empty list means nothing matched.
        postViewState(
            UiState.Empty(
                CoreR.drawable.ic_empty_results_with_filter,
                resourceHelper.getString(R.string.empty_search_result_msg),
                resourceHelper.getString(CoreR.string.no_results_found)
            )
        )
    }

    /**
     * Maps an asset's download status to its offline menu entries, with a null progress counted as
     * 0. In progress gives cancel; failed gives retry, then cancel; downloaded gives remove; any
     * other state gives save offline. The list always has one or two entries.
     */
    private fun buildStatusMenus(status: MediaDownloadStatus?, progress: Int?): ArrayList<Menu> {
        val menus = arrayListOf<Menu>()
        when (DownloadState.fromMediaStatus(status, progress ?: 0)) {
            is DownloadState.InProgress -> {
                menus.add(
                    Menu(
                        AssetMenuAction.CANCEL_SAVING.ordinal,
                        CoreR.drawable.close_asset_2,
                        resourceHelper.getString(CoreR.string.cancel_saving_offline),
                        isSelected = false,
                        isDestructive = true
                    )
                )
            }

            DownloadState.FailedState -> {
                menus.add(
                    Menu(
                        AssetMenuAction.RETRY_SAVING.ordinal, CoreR.drawable.ic_retry_asset,
                        resourceHelper.getString(CoreR.string.retry_saving_offline),
                        isSelected = false,
                        isDestructive = true,
                        isImportant = false
                    )
                )
                menus.add(
                    Menu(
                        AssetMenuAction.CANCEL_SAVING.ordinal,
                        CoreR.drawable.close_asset_2,
                        resourceHelper.getString(CoreR.string.cancel_saving_offline),
                        isSelected = false,
                        isDestructive = true,
                        isImportant = false
                    )
                )
            }

            DownloadState.DownloadedState -> {
                menus.add(
                    Menu(
                        AssetMenuAction.REMOVE_SAVED_ASSET.ordinal,
                        CoreR.drawable.ic_cloud_check,
                        resourceHelper.getString(CoreR.string.remove_saved_offline),
                        isSelected = true,
                        isDestructive = true
                    )
                )
            }

            else -> {
                menus.add(
                    Menu(
                        AssetMenuAction.SAVE_OFFLINE.ordinal, CoreR.drawable.ic_offline_download,
                        resourceHelper.getString(ContentR.string.save_offline),
                        isSelected = false,
                        isDestructive = true,
                        isImportant = false
                    )
                )
            }
        }
        return menus
    }

    /**
     * Empties the category so later loadHubData calls reset the filters instead of applying the
     * deep-linked attributes again.
     */
    private fun clearCategory() {
        handle["category"] = ""
    }

    /**
     * Applies attribute ids passed through the handle as a JSON string array, for example
     * ["a1","a2"]. A missing entry becomes an empty string, which Gson parses to null, so the list
     * is empty and only the default sort is applied.
     */
    private fun loadAttributes() {
        val attribute = handle.get<String>("attributes") ?: ""
        val categoryId = getCategory()
        val gson = Gson()
        val attributesArray = gson.fromJson(attribute, Array<String>::class.java)
        val attributeList = attributesArray?.toList() ?: emptyList()
        val attrFilters = buildAttributeFilterList(attributeList, categoryId)

        // setAppliedFilters keeps the current query, records the sort filter and sets the state
        // that starts the search.
        setAppliedFilters(attrFilters)
        filtersUpdated.postValue(true)
        // Cleared only after the filters are applied, so this deep-link branch of loadHubData runs
        // once.
        clearCategory()
    }

    /**
     * Builds the paged search from the state at call time. The filter list always holds the hub
     * filter and an attributes filter, which is empty with no attributes, plus a view filter when
     * one applies. Pages are 20 items, the first load is also 20, and paging starts from an empty
     * cursor. The flow is cached in this search's pagingScope, or in viewModelScope if no scope
     * exists yet.
     */
    private fun createPagingFlow(): Flow<PagingData<AssetSearchVO>> {
        val searchString = searchString() ?: ""

        val currentState = quaraNexDetailState.value
        val filterList = currentState?.filters

        val mutableFilters = arrayListOf<AssetSearch.Filter>(
            AssetSearch.Filter.Hub(listOf(hubId())),
            AssetSearch.Filter.Attributes(filterList?.toAssetCategories() ?: emptyList())
        )

        viewFilterSelection()?.let { viewFilter ->
            mutableFilters.add(viewFilter)
        }

        // searchString and mutableFilters are captured once, but sortingFields() runs each time
        // the factory makes a new paging source, so it reads the sort applied at that moment.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                AssetSearchModel().searchAssetsPagingSource(
                    AssetSearch.Request(
                        searchString,
                        PageInfo.from(size = 20, after = ""),
                        sortingFields(),
                        mutableFilters
                    ),
                    false
                )
            }
        ).flow.map { pagingData ->
            pagingData.map { asset -> AssetSearchVO(asset) }
        }.catch {
            // Any failure in the stream is replaced by an empty page set, so the list ends up
            // empty rather than erroring.
            emitAll(flowOf(PagingData.from(emptyList())))
        }.flowOn(Dispatchers.Default).cachedIn(pagingScope ?: viewModelScope).distinctUntilChanged()
    }


    /**
     * Null counts are skipped. The count is written only into hub details that already exist, so a
     * count that arrives before the details is lost until the next emission. The counts are read on
     * Dispatchers.Default, and the header is read and set on the main thread: a copy posted from
     * there would replace hub details posted just before it, and the header would show none.
     */
    private fun assetDownloadCount() {
        viewModelScope.launch(Dispatchers.Default) {
            // Null counts are skipped, and collectLatest drops a pending header update when a
            // newer count arrives.
            quaraNexModel.quaraNexAssetsDownloadCount(hubId()).filterNotNull().collectLatest { downloadedCount ->
                withContext(Dispatchers.Main) {
                    val headerState = hubHeaderState.value
                    hubHeaderState.value =
                        headerState?.copy(
                            hubDetailUiState = headerState.hubDetailUiState?.copy(
                                offlineSavedAssetCount = downloadedCount.successCount
                            )
                        )
                }
            }
        }
    }

    /**
     * Keeps the applied sort filter. When none is applied, the stored one is cleared only while
     * the online flag is false or unknown; while online the previous value stays.
     */
    private fun setSortFilter(filters: List<Filter>) {
        if (filters.isFilterTypeApplied(HubViewMode.SORT)) {
            sortFilter = filters.firstOrNull { it.id == HubViewMode.SORT.ordinal }
        } else if (isOnline.value == null || isOnline.value == false) {
            sortFilter = null
        }
    }

    /**
     * The same MutableLiveData the init collector watches, so setting it from outside starts a
     * search.
     */
    fun onlineState() = isOnline

    /**
     * Null until the first search state is set.
     */
    fun searchString() = quaraNexDetailState.value?.searchString

    /**
     * True when some downloadable result can still be saved: its status is null, cancelled, or
     * neither downloaded nor in progress. This is the same test selectableAssets applies, and it
     * enables the save-offline share option.
     */
    private fun hasDownloadingAsset(): Boolean {
        val assets = searchResults

        if (assets.isNullOrEmpty()) return false


        return assets.any { asset ->
            val isDownloadable = isAssetDownloadable(asset.assetSearchItem)
            if (!isDownloadable) return@any false

            val status = asset.downloadStatus

            if (status == null || status == MediaDownloadStatus.CANCELLED) {
                return@any true
            }

            !status.isDownloaded() && !status.inProgress()
        }
    }

    /**
     * Only a non-null empty list gives false; null results count as having assets.
     */
    private fun hasAssets(): Boolean {
        val assets = searchResults
        return if (assets?.isEmpty() == true) false else true
    }

    /**
     * Any externally shareable result enables the email and link options; null results give false.
     */
    private fun hasShareableAsset(): Boolean {
        val assets = searchResults ?: return false

        return assets.any {
            assetHelper.isExternalSharing(it.assetSearchItem.sharingType)
        }
    }

    fun hubHeaderState() = hubHeaderState

    /** What HubDataLoadCollector reads and calls of this view model. */
    val headerLiveData get() = hubHeaderState
    val appContext get() = context
    val resources get() = resourceHelper
    /**
     * Both names run the same full reload of filters, search and hub stream.
     */
    fun fetchHubData() = loadHubData()
    fun refreshHubData() = loadHubData()
    /** The offline error's second button: the assets saved on the device. */
    fun refreshHubStatus() = navigateToQuaraNex()
    /**
     * Failures reported by the hub collector go through the same choice between a full-screen
     * error and an event as search errors do.
     */
    fun postHubError(error: ErrorMessage?) = handleSearchError(error)
    /**
     * Lets the collector record the source of a result that loadHubData did not record itself.
     */
    fun updateHubSource(source: DataLoadSource) { dataLoadSource = source }

    /** The auto-sync choice the save sheet confirmed, kept in the header state. */
    fun onSaveOfflineConfirmed(autoSync: Boolean) {
        // Posted, so the new autoSync takes effect on the next main-thread pass; with no header,
        // null is posted.
        val header = hubHeaderState.value
        hubHeaderState.postValue(header?.copy(hubDetailUiState = header.hubDetailUiState?.copy(autoSync = autoSync)))
    }

    /** Marks whether a save of this hub has started, so a second result does not queue it again. */
    fun setSaveOfflineTriggered(triggered: Boolean) {
        // Mutates the current details in place without setting a new value, so observers are not
        // notified; nothing happens while the details are null.
        hubHeaderState.value?.hubDetailUiState?.saveOfflineTriggered = triggered
    }

    /** Shows the given hub details in the header. */
    fun updateHubDetail(detailUiState: QuaraNexDetailUIState) {
        // Keeps the current showHeader value, or true when there is no header yet.
        hubHeaderState.postValue(HubHeaderUiState(hubHeaderState.value?.showHeader ?: true, detailUiState))
    }

    /** Marks the hub saved offline, with its current auto-sync choice, and queues its assets. */
    fun saveHubAsOffline(hubId: String): Completable = rxCompletable(Dispatchers.IO) {
        // autoSync is false when no details are loaded.
        val autoSync = hubHeaderState.value?.hubDetailUiState?.autoSync ?: false
        val result = quaraNexModel.markAsSavedOffline(hubId, autoSync)
        // A failed mark throws, which completes the Completable with that error and queues no
        // download.
        result.errorOrNull()?.let { throw it }
        // Each returned item is queued under this hub id; a null success queues nothing.
        result.orNull?.forEach { assetHelper.startDownload(it, hubId) }
    }

    /** Unmarks the hub as saved offline; fails with the server's error. */
    fun removeHubFromOffline(hubId: String): Completable = rxCompletable(Dispatchers.IO) {
        // A failure completes the Completable with that error; success completes it empty.
        quaraNexModel.unmarkAsSavedOffline(hubId).errorOrNull()?.let { throw it }
    }


    /**
     * Cancels the running collection and its paging scope before starting another, so only the
     * latest search posts data. The new scope's SupervisorJob is a child of viewModelScope's job,
     * so it ends with the view model, and a failure inside it does not cancel viewModelScope.
     */
    private fun searchPaginatedRequest() {
        searchJob?.cancel()
        pagingScope?.cancel()
        pagingScope = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))
        searchJob = viewModelScope.launchWithHandler(
            Dispatchers.Default,
            {
                // postValue is needed because the collection runs on Dispatchers.Default.
                createPagingFlow().collectLatest { pagingData ->
                    searchPagingDataLive().postValue(pagingData)
                }
            }, { })
    }

    /**
     * Maps the applied sort's value key to a sort field. With no state or no filter list the key
     * is null; filters without a sort give RECENTLY_MODIFIED; an unknown key or a sort with no
     * selection also ends at RecentlyModified. For example, a sort whose first selected value is
     * "A_Z" gives A_Z.
     */
    private fun sortingFields(): AssetSearch.SortingFields {
        val currentState = quaraNexDetailState.value
        val filterList = currentState?.filters

        val sortedFilter = filterList?.let { filters ->
            if (filters.isFilterTypeApplied(HubViewMode.SORT)) {
                val filter = filters.firstOrNull { it.id == HubViewMode.SORT.ordinal }
                filter?.selectedValues?.firstOrNull()?.value
            } else {
                "RECENTLY_MODIFIED"
            }
        }
        return when (sortedFilter) {
            "AVERAGE_RATING" -> AssetSearch.SortingFields.AverageRatings
            "NO_OF_VIEWS" -> AssetSearch.SortingFields.NoOfViews
            "A_Z" -> AssetSearch.SortingFields.A_Z
            "NO_OF_SHARES" -> AssetSearch.SortingFields.NoOfShares
            else -> AssetSearch.SortingFields.RecentlyModified
        }
    }

    /**
     * A full-screen error with retry appears only while the hub details have not loaded. After
     * that, errors go out as one-shot events. For the full-screen error, no connection outranks an
     * active search, which outranks the given error; a missing error falls back to QuaraNexError.
     */
    private fun handleSearchError(error: ErrorMessage?) {
        if (hubHeaderState.value?.hubDetailUiState == null) {
            val errorMessage: ErrorMessage = error ?: QuaraNexError
            // An active query replaces the given error with the search error, and no connection
            // then overrides both.
            val searchError: ErrorMessage = if (!searchString().isNullOrEmpty()) SearchErrorState else errorMessage
            val shownError: ErrorMessage =
                if (!NetworkStatus.isConnected(resourceHelper.context)) NoInternetRetry else searchError
            showError(
                shownError.copy(
                    actionText = resourceHelper.getString(CoreR.string.retry),
                    action = { loadHubData() }
                )
            )
            return
        }
        val errorMessage: ErrorMessage = error ?: QuaraNexError
        // Once the details are loaded, the connection is not checked, and the error goes out as a
        // one-shot event.
        errorSubject.accept(if (!searchString().isNullOrEmpty()) SearchErrorState else errorMessage)
    }

    /**
     * Appends one expandable group per hub category that has a name and at least one attribute.
     * Group and child ids are hashCodes of the string ids, each child keeps its category id as
     * parentId, and the filter ensures the non-null assertions below hold.
     */
    private fun buildAttributeFilters(attrFilters: ArrayList<ExpandableFilterValue>) {
        val hub = quaraNexModel.attributes(hubId())
        hub.filter { !it.name.isNullOrEmpty() && !it.attributes.isNullOrEmpty() }.forEach { category ->
                val expandableFilterValue = ExpandableFilterValue(
                    category.id.hashCode(),
                    category.name!!,
                    category.id
                )
                val children = ArrayList<RecyclerRowItem<String>>()
                category.attributes!!.forEach { attribute ->
                    children.add(
                        FilterValue(
                            attribute.id.hashCode(),
                            name = attribute.name ?: "",
                            value = attribute.id,
                            hasExpandableParent = true,
                            parentId = category.id
                        )
                    )
                }
                expandableFilterValue.items = children
                attrFilters.add(expandableFilterValue)
            }
    }

    /**
     * Reads the first selected value of the applied view filter. ALL, an unknown value, or no view
     * filter gives null, so createPagingFlow adds nothing.
     */
    private fun viewFilterSelection(): AssetSearch.Filter? {
        val currentState = quaraNexDetailState.value
        val filterList = currentState?.filters

        return filterList?.takeIf { it.isFilterTypeApplied(HubViewMode.VIEW) }
            ?.let { filters ->
                filters.firstOrNull { it.id == HubViewMode.VIEW.ordinal }
            }?.selectedValues?.firstOrNull()?.value?.let { value ->
                when (value) {
                    "RECENTLY_MODIFIED" -> AssetSearch.Filter.RecentlyModified
                    "BOOKMARKED_BY_ME" -> AssetSearch.Filter.Bookmarked
                    "SHARED_BY_ME" -> AssetSearch.Filter.SharedByMe
                    else -> null
                }
            }
    }

    /**
     * Turns deep-linked attribute ids into applied filters: the default sort, plus one attributes
     * filter holding the hub attributes whose id is in attrIds. Ids not found among the hub's
     * attributes are dropped. Every kept value gets categoryId as its parent, whichever group it
     * came from.
     */
    private fun buildAttributeFilterList(
        attrIds: List<String>,
        categoryId: String
    ): List<Filter> {
        val attrFilters = arrayListOf<ExpandableFilterValue>()
        buildAttributeFilters(attrFilters)
        val filters: MutableSet<FilterValue> = hashSetOf()
        val sortFilter = sortFilterWithSet()

        attrFilters.forEach { item ->
            val valuesFil = item.items.filter { attrIds.contains((it as FilterValue).value) }
            valuesFil.forEach {
                val filterValue = it as FilterValue
                filters.add(
                    FilterValue(
                        filterValue.id,
                        filterValue.name,
                        filterValue.value,
                        hasExpandableParent = true,
                        parentId = categoryId
                    )
                )
            }
        }

        return listOf(
            sortFilter,
            Filter(
                SearchFilterType.ASSET_ATTRIBUTES.value,
                resourceHelper.getString(CoreR.string.title_attributes),
                FilterViewType.EXPANDABLE,
                selectedValues = filters
            )
        )
    }


    private fun getCategory(): String {
        // Empty when no category was passed or after clearCategory ran.
        return handle.get<String>("category") ?: ""
    }

    /**
     * Shared by both sort filters as the selection a reset returns to.
     */
    private fun defaultSortSet() = hashSetOf(
        FilterValue(
            SortOption.RECENTLY_MODIFIED.ordinal,
            resourceHelper.getString(R.string.hub_filter_recently_modified)
                .appendWithSpace(resourceHelper.getString(WidgetsR.string.default_filter)),
            "RECENTLY_MODIFIED"
        )
    )

    /**
     * ALL is the view filter's default, which adds no search filter.
     */
    private fun defaultViewSet() = hashSetOf(
        FilterValue(
            AssetFilterOption.ALL.ordinal,
            resourceHelper.getString(WidgetsR.string.show_all_default_filter),
            "ALL"
        )
    )

    fun selectedTab() = selectedTabLive

    override fun navigateBack() {
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    fun navigateToQuaraNex() {
        // Opens the dashboard of assets saved on the device.
        navigationEvents.accept(
            AssetRouteEvent.AssetOfflineDashboard(
                getTrackingPageName()
            )
        )
    }

    fun searchResults() = searchResults

    /**
     * False while no results have been set.
     */
    fun isEmpty() = searchResults?.isEmpty() ?: false

    fun showSaveConfirmation() = showSaveConfirmation

    /**
     * Reloads the hub. A pending category applies the deep-linked attributes; otherwise the query
     * and filters reset to empty. Either way the new state starts a search. The previous hub
     * collection is then cancelled and a new one started on Dispatchers.Default.
     */
    fun loadHubData() {
        clearTrackedEvents()
        if (getCategory().isNotEmpty()) {
            loadAttributes()
        } else {
            quaraNexDetailState.value = SearchState.LoadData("", emptyList())
        }
        hubJob?.cancel()
        hubJob = viewModelScope.launch(Dispatchers.Default) {
            // distinctUntilChanged skips repeated equal results, and null emissions are dropped
            // before them.
            quaraNexModel.hub(hubId()).filterNotNull().distinctUntilChanged().collectLatest { hubResult ->
                dataLoadSource = hubResult.loadSource
                // Loading and failed results go to the collector, which shows a failure's message.
                val hubDetails = hubResult.orNull ?: return@collectLatest HubDataLoadCollector(this@QuaraNexHomeFragmentViewModel)(hubResult)
                // Posted from Dispatchers.Default. The header becomes hidden and gets fresh
                // details, and fields not named here, such as isRefreshing or
                // offlineSavedAssetCount, take their defaults until the next update.
                hubHeaderState.postValue(
                    HubHeaderUiState(
                        false,
                        QuaraNexDetailUIState(
                            hubId = hubDetails.id,
                            hubDescription = hubDetails.description ?: "",
                            downloadStatus = hubDetails.downloadStatus ?: InsideHub.HubMediaDownloadStatus.NONE,
                            updatedOn = hubDetails.updatedOn,
                            isSavedOffline = hubDetails.isSavedOffline,
                            hubTitle = hubDetails.name,
                            autoSync = hubDetails.autoSync,
                            assetCount = hubDetails.totalAssetCount,
                            failedAssetCount = hubDetails.failedAssetCount,
                            totalSaveAssetCount = hubDetails.totalSaveAssetCount,
                            isOfflineEnabled = hubDetails.canSaveOffline,
                            tabs = hubDetails.tabs,
                            pageId = hubDetails.pageId
                        )
                    )
                )
            }
        }
    }

    /**
     * Page assets open through a deep link built from the company URL and the asset id; every
     * other asset opens its detail screen.
     */
    fun onAssetClick(asset: AssetSearch.Asset) {

        if (asset.fileType == AssetFileType.PAGE) {
            val uri = deeplinkCreator.buildAssetPageUri(
                companyUrl = userContext.companyUrl,
                assetIds = asset.id,
                basePath = "/mobile_landing_asset_dashboard",
                assetRelativePath = "#/asset/%s",
                fromScreen = getTrackingPageName(),
                pageName = "do_not_track_me",
            )
            navigationEvents.accept(
                AppNavEvent.DeepLink(
                    uri = uri
                )
            )

            return
        }

        navigationEvents.accept(
            AssetRouteEvent.AssetDetail(
                assetId = asset.id,
                fromScreen = getTrackingPageName()
            )
        )
    }

    /**
     * Only externally shareable assets are included. When buildShareUri returns null, nothing is
     * sent.
     */
    fun shareAssets(actionType: ShareOption, assets: List<AssetSearchVO>) {
        val assetIds = assets.filter {
            assetHelper.isExternalSharing(it.assetSearchItem.sharingType)
        }.map { it.assetSearchItem.id }
        val uri = assetHelper.buildShareUri(actionType, assetIds, getTrackingPageName())
        uri?.let {
            navigationEvents.accept(
                AppNavEvent.DeepLink(
                    uri = it
                )
            )
        }
    }


    /**
     * Optimistic toggle. The first toggle seeds the map from the asset's own flag, the map flips
     * at once, and the server update runs on Dispatchers.Default. On failure the map is set back
     * and a bookmark error is sent. For example, an asset with isBookmarked true becomes false in
     * the map and updateBookmark gets false; a failure stores true again.
     */
    fun toggleBookmark(assetSearchItem: AssetSearch.Asset) {
        var isBookmarked = bookmarkMap[assetSearchItem.id]
        if (isBookmarked == null) {
            isBookmarked = assetSearchItem.isBookmarked
            bookmarkMap[assetSearchItem.id] = isBookmarked
        }
        isBookmarked = !isBookmarked
        bookmarkMap[assetSearchItem.id] = isBookmarked
        viewModelScope.launchWithHandler(
            Dispatchers.Default,
            {
                // Compares with true only to pass a non-null Boolean.
                quaraNexModel.updateBookmark(assetSearchItem.id, isBookmarked == true)
            }, {
                // Revert the optimistic toggle
                bookmarkMap[assetSearchItem.id] = !isBookmarked!!
                errorSubject.accept(AssetUpdateBookmarkError)
            })
    }

    /**
     * Keeps the current query, or an empty one before any state exists; the new state starts a
     * search.
     */
    fun setAppliedFilters(appliedFilters: List<Filter>) {
        setSortFilter(appliedFilters)
        quaraNexDetailState.value =
            SearchState.LoadData(
                searchString = searchString() ?: "",
                filters = appliedFilters
            )
    }

    /**
     * The filters are kept. The new state value triggers a fresh search.
     */
    fun onQueryChanged(query: String) {
        quaraNexDetailState.value = SearchState.LoadData(
            searchString = query,
            filters = quaraNexDetailState.value?.filters ?: listOf()
        )
    }

    /**
     * The Overview tab's ordinal when no tab is stored.
     */
    fun selectedTabIndex(): Int =
        handle.getIntOrNull("selectedTab") ?: InsideHub.Tab.Overview.ordinal

    /**
     * The same test as hasDownloadingAsset; null when no results have been set.
     */
    fun selectableAssets(): List<AssetSearchVO>? =
        searchResults?.filter {
            isAssetDownloadable(it.assetSearchItem) && (it.downloadStatus == null ||
                    it.downloadStatus == MediaDownloadStatus.CANCELLED ||
                    (it.downloadStatus?.isDownloaded() == false && it.downloadStatus?.inProgress() == false))
        }

    fun setHeaderShown(showHeader: Boolean) {
        isSearchScrolling = showHeader
    }

    fun setSelectedTab(position: Int?) {
        // Stored in the saved handle, so the choice survives the view model being recreated from
        // saved state.
        handle["selectedTab"] = position
    }

    fun isHeaderShown() = isSearchScrolling

    fun onSearchResultLoaded(isEmpty: Boolean) {
        // The screen reports whether the loaded list is empty; the empty case picks its message in
        // showEmptyState.
        if (isEmpty) showEmptyState() else showContentState()
    }

    /**
     * Returns false only when no filter is applied, or when the single filter is sort with
     * RECENTLY_MODIFIED as its first selected value. Every other combination returns true.
     */
    fun isFilterDefault(): Boolean {
        val filters = filterList()
        // Uses filterList(), so while online the sort is already removed and a sort alone counts
        // as no filter.
        val currentFilter = filters.firstOrNull { it.id == HubViewMode.SORT.ordinal }

        val isDefault = when {
            filters.isEmpty() -> true
            filters.size == 1 && currentFilter != null -> {
                val value = currentFilter.selectedValues?.firstOrNull()

                value != null && value.id == SortOption.RECENTLY_MODIFIED.ordinal
            }

            else -> false
        }

        return !isDefault
    }

    /**
     * Returns a copy of the applied filters, or an empty list without state. While online, the
     * sort filter is removed from that copy only, not from the search state.
     */
    fun filterList(): ArrayList<Filter> {
        if (isOnline.value != null && isOnline.value == true) {
            val filters =
                quaraNexDetailState.value?.filters?.let { filters -> filters.toArrayList() }
            // Sorting is not offered while online, so the sort filter is left out
            if (!filters.isNullOrEmpty() && filters.isFilterTypeApplied(HubViewMode.SORT)) {
                val filter = filters.firstOrNull { it.id == HubViewMode.SORT.ordinal }
                filters.remove(filter)
                return filters
            }
        }
        return ArrayList(quaraNexDetailState.value?.filters ?: listOf())
    }

    /**
     * Empty when the handle has no hub id; this id scopes the hub, the attributes, the download
     * count and the search.
     */
    fun hubId() = handle.get<String>("quaraNexId") ?: ""

    /**
     * Empty until the hub details load.
     */
    fun hubTitle() = hubHeaderState.value?.hubDetailUiState?.hubTitle ?: ""

    /**
     * Builds an asset's menu in order: description when its text is not blank, then bookmark, then
     * offline and download entries for downloadable assets, then share entries when externally
     * shareable.
     */
    fun assetMenus(asset: AssetSearchVO): ArrayList<Menu> {
        val menus = arrayListOf<Menu>()

        val description = asset.assetSearchItem.description
        if (!description.isNullOrBlank()) {
            menus += Menu(
                AssetMenuAction.DESCRIPTION.ordinal,
                CoreR.drawable.ic_description,
                resourceHelper.getString(ContentR.string.descriptions),
                isSelected = false,
                isDestructive = true,
                isImportant = false
            )
        }

        val removeBookmarkTitle = resourceHelper.getString(CoreR.string.remove_bookmark)
        val addBookmarkTitle = resourceHelper.getString(CoreR.string.bookmark)
        // The title and isSelected both follow isBookmarked, so a toggle made here shows before
        // the asset data changes.
        menus += Menu(
            AssetMenuAction.ADD_BOOKMARK.ordinal,
            CoreR.drawable.ic_bookmark,
            if (isBookmarked(asset)) removeBookmarkTitle else addBookmarkTitle,
            isSelected = isBookmarked(asset),
            isDestructive = true,
            dynamicTitleSelected = removeBookmarkTitle,
            dynamicTitleUnselected = addBookmarkTitle
        )

        val isDownloadable = isAssetDownloadable(asset.assetSearchItem)
        if (isDownloadable) {
            menus.addAll(buildStatusMenus(asset.downloadStatus, asset.downloadProgress))

            // Download to device needs both a media type allowed to download and the asset's own
            // downloadable flag.
            if ((asset.assetSearchItem.mediaMeta?.type?.allowContentToDownload() == true) && asset.assetSearchItem.isDownloadable) {
                menus += Menu(
                    AssetMenuAction.DOWNLOAD_TO_DEVICE.ordinal, CoreR.drawable
                        .ic_download_to_device,
                    resourceHelper.getString(CoreR.string.download_to_device),
                    isSelected = false,
                    isDestructive = true,
                    isImportant = true
                )
            }
        }

        if (assetHelper.isExternalSharing(asset.assetSearchItem.sharingType)) {
            menus += assetHelper.buildShareMenus()
        }
        return menus
    }

    /**
     * A toggle stored in bookmarkMap wins; otherwise the asset's own flag, false when null.
     */
    private fun isBookmarked(asset: AssetSearchVO): Boolean {
        return if (bookmarkMap.containsKey(asset.itemId)) {
            bookmarkMap[asset.itemId] ?: false
        } else {
            asset.isBookmarked ?: false
        }
    }

    /**
     * Embedded media and page assets cannot be saved offline; a missing media type is looked up as
     * id 0.
     */
    fun isAssetDownloadable(asset: AssetSearch.Asset): Boolean {
        val type = MediaType.fromSafe(asset.mediaMeta?.type?.id ?: 0)
        return type != MediaType.EMBED && asset.fileType != AssetFileType.PAGE
    }


    /**
     * Filters offered to the user: sort only while the online flag is false or unknown, then view,
     * then one attributes filter holding the hub's category groups.
     */
    fun viewFilters(): ArrayList<Filter> {
        val viewFilters = arrayListOf<Filter>()
        if (isOnline.value == null || isOnline.value == false) {
            viewFilters.add(defaultSortFilter())
        }
        viewFilters.add(viewFilter())
        val attrFilters = arrayListOf<ExpandableFilterValue>()
        buildAttributeFilters(attrFilters)
        viewFilters.add(
            Filter(
                SearchFilterType.ASSET_ATTRIBUTES.value,
                resourceHelper.getString(CoreR.string.title_attributes),
                FilterViewType.EXPANDABLE,
                expandableValues = attrFilters
            )
        )
        return viewFilters
    }

    fun isOfflineEnabled() = hubHeaderState.value?.hubDetailUiState?.isOfflineEnabled ?: false

    /**
     * Reads the count assetDownloadCount writes into the details; 0 before that.
     */
    fun totalSaveAssetCount() =
        hubHeaderState.value?.hubDetailUiState?.offlineSavedAssetCount ?: 0

    fun downloadCountLive() = downloadCountLive

    fun isLoading() = isLoading

    fun sortFilter() = sortFilter


    /**
     * Stores the results first, because the three checks below read them. Email and link need a
     * shareable asset, sharing from other hubs needs any asset, and save offline needs an asset
     * that can still be saved.
     */
    fun shareOptions(result: List<AssetSearchVO>?): ArrayList<ShareOptionItem> {
        setSearchResults(result?.toArrayList())
        val shareOptionItem = arrayListOf<ShareOptionItem>()
        val canDisableSharing = hasShareableAsset()
        val hasAnyAsset = hasAssets()
        val hasDownloadableAsset = hasDownloadingAsset()

        shareOptionItem.add(
            ShareOptionItem(
                ShareOption.SHARE_VIA_EMAIL.id,
                R.drawable.ic_mail_white,
                resourceHelper.getString(R.string.action_share_via_mail),
                ShareOption.SHARE_VIA_EMAIL,
                enabled = canDisableSharing,
                disabledTitle = resourceHelper.getString(R.string.disabled_asset_share_title),
                disabledSubtitle = resourceHelper.getString(R.string.disabled_asset_share_subtitle),
            )
        )
        shareOptionItem.add(
            ShareOptionItem(
                ShareOption.SHARE_VIA_LINK.id,
                R.drawable.ic_link_white,
                resourceHelper.getString(R.string.action_share_via_link),
                ShareOption.SHARE_VIA_LINK,
                enabled = canDisableSharing,
                disabledTitle = resourceHelper.getString(R.string.disabled_asset_share_title),
                disabledSubtitle = resourceHelper.getString(R.string.disabled_asset_share_subtitle),
            )
        )

        shareOptionItem.add(
            ShareOptionItem(
                ShareOption.SHARE_MORE_FROM_OTHER_HUBS.id,
                R.drawable.ic_share_white,
                resourceHelper.getString(R.string.action_share_from_other_hubs),
                ShareOption.SHARE_MORE_FROM_OTHER_HUBS,
                enabled = hasAnyAsset,
            )
        )
        shareOptionItem.add(
            ShareOptionItem(
                ShareOption.SAVE_OFFLINE.id,
                R.drawable.ic_save_offline_white,
                resourceHelper.getString(ContentR.string.save_offline),
                ShareOption.SAVE_OFFLINE,
                enabled = hasDownloadableAsset,
                disabledTitle = resourceHelper.getString(R.string.disabled_asset_save_offline_title),
                disabledSubtitle = resourceHelper.getString(R.string.disabled_asset_save_offline_subtitle),
                )
        )
        return shareOptionItem
    }


    fun setSearchResults(results: ArrayList<AssetSearchVO>?) {
        searchResults = results
    }


    fun setHeaderLoading(loading: Boolean) {
        // No effect while the header or its details are null, since copy is skipped and null is
        // stored again.
        hubHeaderState.value =
            hubHeaderState.value?.copy(
                hubDetailUiState = hubHeaderState.value?.hubDetailUiState?.copy(
                    isRefreshing = loading
                )
            )
    }

    fun quaraNexDetailStateLive(): MutableLiveData<SearchState.LoadData> = quaraNexDetailState

    fun setSearchScrolling(scrolled: Boolean) {
        // Like setHeaderLoading, this replaces the header value on the calling thread and does
        // nothing useful without details.
        hubHeaderState.value = hubHeaderState.value?.copy(
            hubDetailUiState = hubHeaderState.value?.hubDetailUiState?.copy(
                isSearchScrolling = scrolled
            )
        )

    }

    fun searchPagingDataLive(): MutableLiveData<PagingData<AssetSearchVO>> = searchPagingData

    fun savedOfflineTimeText(): String {
        val timeStamp = hubHeaderState.value?.hubDetailUiState


        // Empty when details are missing or updatedOn is not positive; otherwise formatted with
        // the pattern and passed through toLowerAmPmText.
        return if (timeStamp != null && timeStamp.updatedOn > 0) {
            DateTimeUtils.toLowerAmPmText(
                DateTimeUtils.formatDateWithPattern(
                    timeStamp.updatedOn,
                    "hh:mm a, MMM dd"
                )
            )
        } else ""
    }


    /**
     * Not saved offline gives save offline. Otherwise the hub status decides, with progress passed
     * as 0: in progress cancels, failed retries, downloaded is success, partially failed retries
     * the failed part. Any other status gives success when saved, and save offline when
     * isSavedOffline is null.
     */
    fun saveOptions(): SaveQuaraNexOptions {
        val status = hubHeaderState.value?.hubDetailUiState?.downloadStatus
        val isSavedOffline = hubHeaderState.value?.hubDetailUiState?.isSavedOffline

        if (isSavedOffline == false) {
            return SaveQuaraNexOptions.SAVE_OFFLINE()
        }
        return when (DownloadState.fromHubStatus(status, 0)) {
            is DownloadState.InProgress -> SaveQuaraNexOptions.CANCEL_SAVING
            DownloadState.FailedState -> SaveQuaraNexOptions.RETRY_SAVING
            DownloadState.DownloadedState -> SaveQuaraNexOptions.SAVE_OFFLINE_SUCCESS
            is DownloadState.PartiallyFailed -> SaveQuaraNexOptions.RETRY_PARTIAL_SAVING()
            else -> {
                if (isSavedOffline == true) SaveQuaraNexOptions.SAVE_OFFLINE_SUCCESS
                else SaveQuaraNexOptions.SAVE_OFFLINE()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is also cancelled when the view model is cleared, which ends the paging
        // scope as its child.
        searchJob?.cancel()
    }


    companion object
}
