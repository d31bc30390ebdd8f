/*
 * Backs a paged list of programs for one access type read from saved state, with sort and
 * completion-status filters. Filter changes, clears and refreshes turn into LoadData events on a
 * replaying shared flow. getSeriesListFlow turns each event into a paged request and drops the
 * previous one. fetchPrograms reports the outcome of a remote refresh into a state flow the caller
 * owns. fetchProgramData combines that flow with refreshCount to choose between content, empty,
 * loading and error states. appliedFilters is the shared state that the empty-state logic, the
 * analytics and each re-emitted event all read.
 */
package com.caltavik.android.modules.program.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import analytics.SeriesEvents
import app.analytics2.Analytics
import app.program.ui.ProgramRowItem
import app.session.AppSessionStore
import app.session.StringHolder
import app.util.ExceptionHandlerHolder.exceptionHandler
import app.util2.ResourceProvider
import app.di.providers.EntityRepository
import di.ViewModelFactory
import filter.FilterViewType
import filter.appendWithSpace
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.database.enums.SeriesFilterType
import com.caltavik.android.database.enums.SeriesSortType
import com.caltavik.android.database.enums.SeriesStatusFilterType
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.felix.readiness.programsAsPageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.state2.UiState

/**
 * The constructor only stores its dependencies; all work starts in init, which tracks the page
 * view and queues the first load event.
 */
class ProgramListViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val programModel: ProgramModel,
    private val userPreferences: StringHolder,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val entityRepository: EntityRepository
) : BaseNavigatorViewModel() {

    interface ProgramListViewModelFactory : ViewModelFactory<ProgramListViewModel>

    /**
     * A linked set keeps filters in the order they were added, which matters because
     * hasActiveFilters inspects first() when exactly one filter is applied.
     */
    private val appliedFilters = linkedSetOf<Filter>()
    /**
     * replay = 1 lets a collector that subscribes later, such as getSeriesListFlow, still receive
     * the init event. The extra buffer with DROP_OLDEST means tryEmit never fails, and only the
     * newest pending event survives.
     */
    private val filterEvents = MutableSharedFlow<ProgramListEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * This class only reads this value. Above zero, fetchProgramData shows content whatever the
     * refresh state; at zero, fetchPrograms re-emits a load when data arrives.
     */
    val refreshCount = MutableStateFlow(0)
    /**
     * Set to true by the empty-state action on the subscribed page; it stays null until then.
     */
    val browseRequest = MutableLiveData<Boolean?>(null)
    /**
     * Fixed by the first pair that fetchProgramData collects, then reported as load_source in the
     * tracking data.
     */
    private var loadSource: DataLoadSource = DataLoadSource.UNKNOWN

    /**
     * Resolved on first use; the saved-state entry must hold a ProgramAccessType, because the cast
     * throws otherwise.
     */
    private val accessType: ProgramAccessType by lazy {
        handle.get<Any>("seriesType") as ProgramAccessType
    }

    init {
        trackPageView()
        // appliedFilters is still empty here, so the first load uses the server's defaults for
        // this access type.
        filterEvents.tryEmit(ProgramListEvent.LoadData(accessType, appliedFilters.toList()))

    }

    fun isSubscribedAccess() = accessType == ProgramAccessType.SUBSCRIBED

    /**
     * Clears every filter and reloads; the "clear all filters" empty-state action calls it.
     */
    private fun refreshList() {
        appliedFilters.clear()
        filterEvents.tryEmit(ProgramListEvent.LoadData(accessType, appliedFilters.toList()))
    }

    /**
     * Turns the selected status values into program states by matching each value id to a
     * ProgramState ordinal. For example, a selected id of 1 maps to the second ProgramState
     * constant. Ids with no matching constant are dropped, and no STATUS selection yields an empty
     * state list.
     */
    private fun buildFilters(filters: List<Filter>): ProgramList.Filters {
        if (!hasFilter(filters, SeriesFilterType.STATUS)) return ProgramList.Filters(emptyList())
        val statusFilterList = filters.firstOrNull { it.id == SeriesFilterType.STATUS.ordinal }
            ?: return ProgramList.Filters(emptyList())
        val programStatusList = statusFilterList.selectedValues.mapNotNull {
            ProgramList.ProgramState.values().firstOrNull { v -> v.ordinal == it.id }
        }
        return ProgramList.Filters(
            programStates = programStatusList
        )
    }

    /**
     * Holds the same A to Z value that buildSortFilter lists first, and is used as the sort
     * filter's default selection.
     */
    private fun defaultSortFilters(): HashSet<FilterValue> =
        hashSetOf(
            FilterValue(
                SeriesSortType.A_Z.ordinal,
                appendWithSpace(
                    resourceHelper.getString(R.string.series_filter_a_to_z),
                    resourceHelper.getString(com.caltavik.widgets.R.string.default_filter)
                ),
                SeriesSortType.A_Z.name
            )
        )

    /**
     * The branches are checked in order, and active filters win over access type. For example, an
     * assigned page with a status filter applied gets the "no results, clear filters" state, not
     * the "no assigned series" state.
     */
    private fun buildEmptyState(): UiState = if (hasActiveFilters()) {
        UiState.Empty(
            emptyImage = R.drawable.ic_empty_results_with_filter,
            emptyTitle = resourceHelper.getString(R.string.no_results_found),
            emptyMessage = resourceHelper.getString(R.string.try_changing_your_filters),
            emptyActionTitle = resourceHelper.getString(R.string.clear_all_filters),
            emptyAction = {
                refreshList()
            })
    } else if (accessType == ProgramAccessType.ASSIGNED) {
        UiState.Empty(
            emptyImage = R.drawable.ic_series_no_data_available,
            emptyMessage = resourceHelper.getString(R.string.no_assigned_series)
        )
    } else if (accessType == ProgramAccessType.SUBSCRIBED) {
        // Only the subscribed page offers an action, which asks the UI to browse public series
        // through browseRequest.
        UiState.Empty(
            emptyImage = R.drawable.ic_series_no_data_available,
            emptyMessage = resourceHelper.getString(com.caltavik.program.R.string.no_subscribed_series),
            emptyActionTitle = resourceHelper.getString(com.caltavik.program.R.string.browse_public_series),
            emptyAction = {
                browseRequest.value = true
            }

        )

    } else {
        UiState.Empty(
            emptyImage = R.drawable.ic_series_no_data_available,
            emptyMessage = resourceHelper.getString(R.string.no_public_series)
        )

    }

    /**
     * A to Z is always offered and is the default. Top rated is added only when series rating is
     * enabled for the session, so the single-select list has either one or two options.
     */
    private fun buildSortFilter(): Filter {
        val defaultSortFilter = SeriesSortType.A_Z
        val sortFilters = arrayListOf(
            FilterValue(
                defaultSortFilter.ordinal,
                appendWithSpace(
                    resourceHelper.getString(R.string.series_filter_a_to_z),
                    resourceHelper.getString(com.caltavik.widgets.R.string.default_filter)
                ),
                defaultSortFilter.name
            )
        )
        if (userContext.getIsSeriesRatingEnabled()) {
            sortFilters += FilterValue(
                SeriesSortType.TOP_RATED.ordinal,
                resourceHelper.getString(com.caltavik.program.R.string.filter_by_top_rated_first),
                SeriesSortType.TOP_RATED.name
            )
        }
        return Filter(
            id = SeriesFilterType.SORT.ordinal,
            name = resourceHelper.getString(R.string.sort_by),
            type = FilterViewType.SINGLE_SELECT,
            values = sortFilters,
            defaultSelectedValues = defaultSortFilters()
        )
    }

    /**
     * Matches the first selected sort value's id to a SortOrder ordinal; no SORT selection, or an
     * id with no matching constant, falls back to A_Z.
     */
    private fun resolveSortOrder(filters: List<Filter>): ProgramList.SortOrder {
        if (!hasFilter(filters, SeriesFilterType.SORT)) return ProgramList.SortOrder.A_Z
        // hasFilter has already confirmed that a SORT filter exists with a non-empty selection, so
        // the lookup and first() both find an element.
        val sortFilter =
            filters.firstOrNull { it.id == SeriesFilterType.SORT.ordinal }!!.selectedValues.first()
        return ProgramList.SortOrder.values().firstOrNull { it.ordinal == sortFilter.id }
            ?: ProgramList.SortOrder.A_Z
    }

    /**
     * Multi-select filter whose value ids are SeriesStatusFilterType ordinals; buildFilters later
     * reads those same ids as ProgramState ordinals. The third argument of each value lists entity
     * state names joined by commas.
     */
    private fun buildStatusFilter(): Filter = Filter(
        SeriesFilterType.STATUS.ordinal, resourceHelper.getString(com.caltavik.program.R.string.filter_by_completion_status),
        FilterViewType.MULTI_SELECT,
        arrayListOf(
            FilterValue(
                SeriesStatusFilterType.NOT_STARTED.ordinal,
                resourceHelper.getString(R.string.status_not_started),
                EntityState.ADDED.name
            ),
            FilterValue(
                SeriesStatusFilterType.IN_PROGRESS.ordinal,
                resourceHelper.getString(R.string.status_in_progress),
                EntityState.ACTIVE.name + "," + EntityState.EntityState_ACTIVE.name
            ),
            FilterValue(
                SeriesStatusFilterType.COMPLETED.ordinal,
                resourceHelper.getString(R.string.status_completed),
                EntityState.COMPLETED.name + "," + EntityState.EntityState_COMPLETED.name + " , " + EntityState.SUBMITTED.name + "," + EntityState.SUBMITTED_ON_TIMEOUT.name + " "
            )
        )
    )

    /**
     * True only when the first filter with that id has at least one selected value; a missing
     * filter or a null selection gives false.
     */
    private fun hasFilter(filters: List<Filter>, filter: SeriesFilterType) =
        filters.firstOrNull { it.id == filter.ordinal }?.selectedValues?.isNotEmpty() ?: false

    /**
     * Logs one filter event whenever the subscribed-only toggle has any selection; the selected
     * value itself is not sent.
     */
    private fun trackSubscribedToggle(filters: List<Filter>) {
        filters.find { filter -> filter.id == SeriesFilterType.ONLY_SUBSCRIBED_SERIES_TOGGLE.ordinal }?.selectedValues?.firstOrNull()
            ?.let { selectedValue ->
                Analytics.trackEvent(
                    SeriesEvents.filterEvent(
                        "series_page_filtered",
                        "Only subscribed series"
                    )
                )
            }

    }

    private fun replaceFilters(filters: List<Filter>) {
        appliedFilters.clear()
        appliedFilters.addAll(filters)
    }

    /**
     * The parameter shadows the field, so until replaceFilters runs, every reference here means
     * the incoming list. Analytics record only the first selected status value and the first
     * selected sort value. The list is then stored and emitted as a new load event.
     */
    fun applyFilters(appliedFilters: List<Filter>) {
        val hasStatus = hasFilter(appliedFilters, SeriesFilterType.STATUS)
        if (hasStatus) {

            appliedFilters.firstOrNull { filter ->
                filter.id == SeriesFilterType.STATUS.ordinal
            }?.selectedValues?.firstOrNull()?.let { selectedValue ->
                Analytics.trackEvent(
                    SeriesEvents.filterEvent(
                        "series_filtered",
                        SeriesStatusFilterType.of(selectedValue.id).analyticsName
                    )
                )
            }
        }
        if (hasFilter(appliedFilters, SeriesFilterType.SORT)) {
            appliedFilters.firstOrNull { filter ->
                filter.id == SeriesFilterType.SORT.ordinal
            }?.selectedValues?.firstOrNull()?.let { selectedValue ->
                Analytics.trackEvent(SeriesEvents.seriesSortedEvent(SeriesSortType.of(selectedValue.id).analyticsName))
            }
        }
        trackSubscribedToggle(appliedFilters)
        replaceFilters(appliedFilters)
        filterEvents.tryEmit(ProgramListEvent.LoadData(accessType, appliedFilters))
    }

    /**
     * Applying only the default sort does not count as active. For example, a single SORT filter
     * set to A_Z gives false, while TOP_RATED or any second filter gives true. No filters at all
     * also gives false.
     */
    fun hasActiveFilters(): Boolean {
        val hasSortFilterSelect = appliedFilters.any { filter ->
            filter.id == SeriesFilterType.SORT.ordinal
        }
        val hasOnlyDefaultSort =
            appliedFilters.size == 1 && hasSortFilterSelect && appliedFilters.first().selectedValues.firstOrNull()?.id == SeriesSortType.A_Z.ordinal
        return !(appliedFilters.isEmpty() || hasOnlyDefaultSort)
    }

    /**
     * Builds fresh filter objects on every call, so the sort options follow the current rating
     * setting.
     */
    fun getDefaultFilters(): ArrayList<Filter> = arrayListOf(buildSortFilter(), buildStatusFilter())

    fun getSelectedFilterList(): List<Filter> = appliedFilters.toList()


    /**
     * flatMapLatest cancels the paging flow of the previous event, so only the newest filter set
     * feeds the list.
     */
    fun getSeriesListFlow(): Flow<PagingData<RecyclerRowItem<String>>> = filterEvents
        .filterIsInstance<ProgramListEvent.LoadData>()
        .flatMapLatest { event ->
            val accessTypes = when (event.visibilityType) {
                ProgramAccessType.SUBSCRIBED -> listOf(ProgramAccessType.SUBSCRIBED)
                // The public page also includes subscribed programs, while the other two types
                // request only themselves.
                ProgramAccessType.PUBLIC -> listOf(
                    ProgramAccessType.PUBLIC,
                    ProgramAccessType.SUBSCRIBED
                )

                ProgramAccessType.ASSIGNED -> listOf(ProgramAccessType.ASSIGNED)
            }
            // Always asks for the first page of 20. The page size, the initial load size and the
            // jump threshold all reuse that 20.
            val seriesListRequest = ProgramList.Request(
                accessTypes,
                resolveSortOrder(event.filters),
                buildFilters(event.filters),
                0,
                20
            )
            programModel.programsAsPageData(
                seriesListRequest,
                PagingConfig(
                    pageSize = seriesListRequest.size,
                    enablePlaceholders = false,
                    initialLoadSize = seriesListRequest.size,
                    jumpThreshold = seriesListRequest.size
                )
            )
                .map { pagedData ->
                    trackPageLeave()
                    // Each PagingData emission triggers trackPageLeave and wraps every program in
                    // a row item.
                    pagedData.map { ProgramRowItem(it) }
                }
        }

    fun isTopRatedEnabled(): Boolean {
        return userContext.getIsSeriesRatingEnabled()
    }

    /**
     * The callback may run several times. Loading, error and data are checked separately, so one
     * result can emit more than one state, and the last one emitted wins.
     */
    fun fetchPrograms(refreshResultStateFlow: MutableStateFlow<ActionResult>) {
        programModel.fetchPrograms { result ->
            if (result.isLoading()) {
                refreshResultStateFlow.tryEmit(ActionResult.Loading)
            }
            result.errorOrNull()?.let { error ->
                refreshResultStateFlow.tryEmit(ActionResult.Failure(felixError = error))
            }
            if (result.hasData) {
                // Tags are removed only for a non-empty list of returned programs.
                if (result.orNull.orEmpty().isNotEmpty()) {
                    entityRepository.removeTags(result.orNull.orEmpty())
                }
                val refreshCountValue = refreshCount.value
                // Reloads the list with the current filters only while refreshCount is still zero.
                if (refreshCountValue == 0) filterEvents.tryEmit(
                    ProgramListEvent.LoadData(
                        accessType,
                        appliedFilters.toList()
                    )
                )
                refreshResultStateFlow.tryEmit(ActionResult.Success)
            }
        }
    }


    /**
     * combine emits whenever either flow changes, and collectLatest drops any handling still in
     * progress for an older pair.
     */
    fun fetchProgramData(refreshResultStateFlow: MutableStateFlow<ActionResult>) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            refreshCount.combine(refreshResultStateFlow) { count, state ->
                count to state
            }.collectLatest { (count, state) ->
                when {
                    // Any positive count shows content, even while loading or after a failure.
                    count > 0 -> showContentState()
                    count == 0 && state == ActionResult.Success -> postViewState(
                        buildEmptyState()
                    )

                    state is ActionResult.Loading -> showLoading()
                    state is ActionResult.Failure -> {
                        // A failure without a cause ends this pass early, so loadSource is not
                        // decided on it either.
                        val cause = state.felixError.cause ?: return@collectLatest
                        // An error is shown only when no filters are active and the device is
                        // connected, the page is not the subscribed one, or the count is non-zero.
                        // For example, an offline subscribed page with no filters and a count of
                        // zero shows the empty state instead.
                        if (!hasActiveFilters() && (networkChangeReceiver.isConnected || !isSubscribedAccess() || count != 0)) showError(cause.toGenericError()) else {
                            postViewState(
                                buildEmptyState()
                            )
                        }
                    }
                }
                // The first result decides whether the page was served from the cache
                if (loadSource == DataLoadSource.UNKNOWN) {
                    // For example, a first pair of (0, Loading) marks the load as non-cached,
                    // while a first pair of (3, Success) marks it as cached.
                    loadSource = if (state is ActionResult.Loading && count == 0) DataLoadSource.NON_CACHED else DataLoadSource.CACHED
                }
            }
        }
    }

    /**
     * Falls back to an empty string when the screen opened without a fromScreen argument.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "stream" to "Readiness",
        "load_source" to loadSource.name,
        "redirected_from" to getFromScreen()
    )

    /**
     * Public and subscribed pages report the same page name.
     */
    override fun getTrackingPageName(): String = when (accessType) {
        ProgramAccessType.SUBSCRIBED, ProgramAccessType.PUBLIC -> "mobileapp_public_series"
        ProgramAccessType.ASSIGNED -> "mobileapp_assigned_series"
    }

    fun trackPage() {
        // Stores the current page name in the injected string holder.
        userPreferences.value = getTrackingPageName()
    }


}
