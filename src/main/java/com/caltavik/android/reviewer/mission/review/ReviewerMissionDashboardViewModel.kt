/*
 * Drives a reviewer's mission dashboard: filter parameters written to uiState become fetch calls
 * on MissionReviewerDashboardModel, and a separate collector on getMissionReviews turns each
 * result into pending and closed rows. The rows go into dashboardState with flags for which groups
 * are non-empty. uiStateFlow merges those rows with expandedMissionIds, which ItemAdded and
 * ItemRemoved states edit, so expanded groups show their child items inline. A full-sync subject
 * rewrites the parameters whenever it emits true. Filter choices are rebuilt from learner and
 * mission lists after results arrive, and the reviewer's selection is kept in SavedStateHandle.
 */
package com.caltavik.android.reviewer.mission.review

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.base.BaseReviewerDashboardViewModel
import com.caltavik.android.reviewer.base.ViewState
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionEntityVo
import com.caltavik.android.vos.mission.review.MissionReviewVo
import com.caltavik.android.vos.mission.review.MissionViewType
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.mision.MissionDashboardData
import com.caltavik.felix.beans.enity.mision.closedSessions
import com.caltavik.felix.beans.enity.mision.pendingSessions
import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.models.mission.MissionReviewerDashboardModel
import com.caltavik.mission.dashboard.R
import com.caltavik.widgets.R as WidgetsR
import reviewer.dashboard.DashboardFilterParams
import reviewer.dashboard.FilterType
import viewmodel.AssistedViewModelFactory
import filter.FilterViewType
import filter.appendWithSpace
import app.util.buildDashboardItems
import helpers.defaultCoroutineExceptionHandler
import app.util.handleThrowable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import navigation.events.ReviewNavigationEvent
import com.caltavik.android.reviewer.base.reportFelixError
import app.reviewer.di.subscribeIoObserveMain
import app.session.AppSessionStore
import app.sync.SyncManager
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.util2.parseIntOrNull

class ReviewerMissionDashboardViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    felixFullSyncRepositoryImpl: SyncManager
) : BaseReviewerDashboardViewModel() {
    /**
     * Not read or written anywhere in this class.
     */
    var hasLocalChange: Boolean = false
    /**
     * Set to true once a non-empty list has been published; after that, failed results are neither
     * reported to the user nor offered a retry, so the rows already shown stay in place.
     */
    var hasFetchedRemote: Boolean = false

    /**
     * first is the visible rows, second is whether any pending rows exist, third is whether any
     * closed rows exist; it starts empty with both flags false.
     */
    val dashboardState:
        MutableStateFlow<Triple<List<MissionDashboardItem>,
            Boolean, Boolean>> = MutableStateFlow(Triple(emptyList(), false, false))
    /**
     * Owns the fetch parameters and the result stream; it is cleared in onCleared.
     */
    var dashboardModel = MissionReviewerDashboardModel()
        private set
    private val felixFullSyncRepository = felixFullSyncRepositoryImpl

    /**
     * Exceptions thrown inside the review collector become generic errors on errorSubject instead
     * of propagating out of the coroutine.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, th ->
        errorSubject.accept(th.toGenericError())
    }

    /**
     * Holds the single review collector so getActiveClosedSessions can cancel the old one before
     * starting another.
     */
    private var missionReviewsJob: Job? = null

    init {
        trackPageView()
        showLoadingViewState(resourceHelper.getString(R.string.mission_dashboard_loading))
        // Archived data is requested only when no full sync is pending and the device is online;
        // for example, if the sync subject's latest value is false, archived is false even when
        // connected.
        val hasConnection = !isFullSyncPending && NetworkStatus.isConnected(resourceHelper.context)
        uiState.value =
            ViewState.Content(
                DashboardFilterParams(
                    reviewerId = userContext.getLearnerId(),
                    archived = hasConnection
                )
            )
        // Lives for the view model's scope: Content states start a fetch, while ItemAdded and
        // ItemRemoved states edit the expanded-ids list.
        viewModelScope.launch {
            uiState.collect { action ->
                when (action) {
                    is ViewState.Content -> {
                        with(action.params) {
                            // Results are not read here; they arrive through getMissionReviews in
                            // getActiveClosedSessions.
                            dashboardModel.fetchMissionReviews(
                                reviewerId,
                                userIds,
                                moduleIds,
                                sortOrder,
                                dashboardType,
                                archived
                            )
                        }
                    }
                    is ViewState.ItemAdded -> {
                        // A copy is edited and assigned back so expandedMissionIds receives a new
                        // list value; add keeps duplicates, so adding "a" twice and removing it
                        // once leaves it expanded.
                        expandedMissionIds.value.toMutableList().let {
                            it.add(action.item)
                            expandedMissionIds.value = it
                        }
                    }
                    is ViewState.ItemRemoved -> {
                        // remove drops only the first matching id and does nothing if the id is
                        // absent.
                        expandedMissionIds.value.toMutableList().let {
                            it.remove(action.item)
                            expandedMissionIds.value = it
                        }
                    }
                    else -> {}
                }
            }
        }

        // Every true emission resets the parameters to the reviewer id with archived false,
        // leaving the rest at DashboardFilterParams' defaults, and that triggers a new fetch
        // through the uiState collector; false emissions are ignored.
        felixFullSyncRepository.fullSyncSubject.subscribeIoObserveMain()
            .subscribe({ status ->
                if (status) {
                    uiState.value =
                        ViewState.Content(
                            DashboardFilterParams(
                                reviewerId = userContext.getLearnerId(),
                                archived = false
                            )
                        )
                }
            }, {
                handleThrowable(it)
            }).addTo(disposables)
        // Starts collecting results after the fetch collector and sync subscription are in place.
        getActiveClosedSessions()
    }

    /**
     * Pending when the sync subject's latest value is false or a sync is active; the ==
     * comparisons make a null from either source count as not pending.
     */
    private val isFullSyncPending: Boolean
        get() =
            felixFullSyncRepository.fullSyncSubject.value == false ||
                felixFullSyncRepository.isSyncActive() == true

    /**
     * Pairs every change of rows or expanded ids, runs the combine on IO, builds the expanded view
     * in the collector's context, and drops triples equal to the previous one.
     */
    fun uiStateFlow(): Flow<Triple<List<MissionDashboardItem>, Boolean, Boolean>> =
        dashboardState
            .combine(expandedMissionIds) { x, expandedIds ->
                Pair(x, expandedIds)
            }
            .flowOn(Dispatchers.IO)
            .map { (x, expandedIds) ->
                markSelectedItems(x, expandedIds)
            }
            .distinctUntilChanged()

    /**
     * Each MissionEntityVo is copied with expanded set from whether its id followed by its type's
     * name is in expandedIds (id "7" and type name "X" give "7X"), and is followed by its child
     * items when expanded; other items pass through unchanged.
     */
    private fun markSelectedItems(
        x: Triple<List<MissionDashboardItem>, Boolean, Boolean>,
        expandedIds: List<String>
    ) = Triple(
        x.first.flatMap {
            if (it is MissionEntityVo) {
                listOf(
                    it.copy(expanded = expandedIds.contains(it.id + it.type.name))
                ).let { vo ->
                    if (vo.last().isExpanded) {
                        vo.plus(
                            it.items
                        )
                    } else {
                        vo
                    }
                }
            } else {
                listOf(it)
            }
        },
        x.second,
        x.third
    )

    /**
     * Only emits a detail navigation event; sessionNo comes from the review's id through
     * parseIntOrNull, and splitByExpectedSessions becomes sessionSpecified.
     */
    fun submitMissionReview(missionReviewVo: MissionReviewVo, splitByExpectedSessions: Boolean) {
        navigationEvents.accept(
            ReviewNavigationEvent.Detail(
                learnerId = missionReviewVo.userId,
                entityId = missionReviewVo.entityVo.id,
                entityVersion = missionReviewVo.entityVo.version,
                sessionNo = missionReviewVo.id.parseIntOrNull(),
                isReviewed = missionReviewVo.isReviewed,
                sessionSpecified = splitByExpectedSessions,
                fromScreen = getTrackingPageName()
            )
        )
    }

    override fun getFromScreen(): String {
        // Falls back to an empty string when the screen was opened without a fromScreen argument.
        return savedStateHandle.get<String>("fromScreen") ?: ""
    }

    override fun getTrackingPageData(): Map<String, String> {
        return HashMap<String, String>().apply {
            put("stream", "mission")
            put("tab_type", "mission")
            // Uses getFromScreen, so this is empty when no source screen was passed.
            put("redirected_from", getFromScreen())
        }
    }

    override fun onCleared() {
        super.onCleared()
        dashboardModel.clear()
    }

    fun saveSelectedFilters(selectedFilters: ArrayList<Filter>) {
        // Stored in SavedStateHandle, so the selection outlives this instance as far as the handle
        // does.
        savedStateHandle["SELECTED_FILTERS"] = selectedFilters
    }

    /**
     * Reading with nothing saved returns a fresh empty list that is not stored back.
     */
    val selectedFilters: ArrayList<Filter>
        get() = savedStateHandle["SELECTED_FILTERS"] ?: arrayListOf()

    /** The filters the reviewer picked last, as the screen reads them. */
    @JvmName("selectedFilterList")
    fun getSelectedFilters(): ArrayList<Filter> = selectedFilters

    /** The dashboard's rows with the groups the reviewer opened, as the screen shows them. */
    val uiState2: Flow<Triple<List<MissionDashboardItem>, Boolean, Boolean>>
        get() = uiStateFlow()

    /**
     * Builds filters in a fixed order: sort first, then learners, then missions. A list that is
     * missing or empty skips its entry. take(1) makes each collect finish after one result so the
     * next step and the final post run; only learner errors are reported.
     */
    private fun fetchFilters(reviewerId: String) {
        val filters = arrayListOf(createSortFilter(resourceHelper))
        viewModelScope.launch(Dispatchers.IO + defaultCoroutineExceptionHandler()) {
            dashboardModel.getAllLearner(reviewerId).take(1).collect {
                it.errorOrNull()?.let { error ->
                    reportFelixError(
                        error,
                        pageName = getTrackingPageName(),
                        userVisibility = ErrorVisibility.INTERNAL,
                        source = ErrorSource.PAGE_VIEW,
                        scope = "fetchFilters"
                    )
                }

                if (it.orNull != null && it.hasData) {
                    filters.add(
                        Filter(
                            FilterType.FILTER_LEARNERS.value,
                            resourceHelper.getString(CoreUiR.string.filter_by_learners),
                            type = FilterViewType.MULTI_SELECT,
                            values = toLearnerFilterValues(it.orNull!!),
                            enableSearch = true
                        )
                    )
                }
            }
            dashboardModel.getMissionList(reviewerId).take(1).collect { result ->
                if (result.orNull != null && result.hasData) {
                    filters.add(
                        Filter(
                            FilterType.FILTER_MISSIONS.value,
                            resourceHelper.getString(CoreUiR.string.filter_by_mission),
                            type = FilterViewType.MULTI_SELECT,
                            values = toModuleFilterValues(result.orNull!!),
                            enableSearch = true
                        )
                    )
                }
            }
            // postValue is used because this runs on the IO dispatcher; the first value is true
            // when a saved selection exists.
            appliedFilterState.postValue(
                Pair(
                    selectedFilters.isNullOrEmpty().not(),
                    filters
                )
            )
        }
    }

    /**
     * Cancelling first means a retry replaces the collector rather than adding a second one.
     */
    private fun getActiveClosedSessions() {
        missionReviewsJob?.cancel()
        missionReviewsJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // collectLatest abandons work on a result as soon as a newer one arrives.
            dashboardModel.getMissionReviews().collectLatest {
                val finalList = ArrayList<MissionDashboardItem>()
                val completeResult = it.fetchingFromRemote
                // Together with the next check, every loading result is skipped whether or not it
                // has data.
                if (it.hasData && it.isLoading()) {
                    return@collectLatest
                }
                if (!it.hasData && it.isLoading()) {
                    return@collectLatest
                }

                // Runs for every non-loading result, failures included.
                updateRefreshViewState()

                // A failure is reported as user-facing with a retry only while nothing has been
                // shown yet; either way the result goes no further.
                if (it.isFailure()) {
                    if (!hasFetchedRemote) {
                        it.errorOrNull().let { error ->
                            if (error != null) {
                                reportFelixError(
                                    error,
                                    pageName = getTrackingPageName(),
                                    userVisibility = ErrorVisibility.USER_FACING,
                                    source = ErrorSource.PAGE_VIEW,
                                    scope = "getActiveClosedSessions",
                                )
                                // The retry calls this function again, which replaces the
                                // collector on getMissionReviews.
                                handleFelixError(error, resourceHelper) { getActiveClosedSessions() }
                            }
                        }
                    }
                    return@collectLatest
                }

                // The sync state is read per result, so rows built during a sync carry the loading
                // flag.
                val pendingSessions = handlePendingReviews(it, isFullSyncPending)
                val completedSessions = handleClosedReviews(it, isFullSyncPending)

                if (pendingSessions.isNotEmpty()) {
                    finalList.addAll(pendingSessions)
                }

                if (completedSessions.isNotEmpty()) {
                    finalList.addAll(completedSessions)
                }

                // Non-empty: mark remote data as fetched, publish rows and flags, rebuild filters,
                // and skip the empty-state check.
                if (finalList.size > 0) {
                    hasFetchedRemote = true
                    trackPageLeave()
                    showContentState()

                    dashboardState.value = Triple(
                        finalList,
                        pendingSessions.isNotEmpty(),
                        completedSessions.isNotEmpty()
                    )
                    fetchFilters(userContext.getLearnerId())
                    return@collectLatest
                } else if (selectedFilters.isNotEmpty()) {
                    fetchFilters(userContext.getLearnerId())
                }

                // The empty state is shown only when isNeitherActive returns true for this
                // result's remote flag and the current sync state; dashboardState keeps its
                // previous value here.
                if (isNeitherActive(completeResult, isFullSyncPending)) {
                    showEmptyViewState(
                        R.drawable.ic_empty_state,
                        resourceHelper.getString(R.string.empty_mission_reviews),
                        resourceHelper.getString(R.string.empty_mission_reviews)
                    )
                }
            }
        }
    }

    private fun handleClosedReviews(
        result: Result<MissionDashboardData>,
        syncing: Boolean
    ): List<MissionDashboardItem> {
        // Only an explicit false disables closed rows; a null setting counts as enabled.
        if (userContext.companySettings.enableCompletedMissions == false) {
            return emptyList()
        }

        var closed: List<MissionDashboardItem> = emptyList()
        if (result.hasData) {
            // The check is on all sessions, not closed ones, so when every session is pending,
            // buildDashboardItems still gets called with an empty closed list.
            if (result.orNull!!.sessions.isNotEmpty()) {
                closed =
                    buildDashboardItems(
                        MissionViewType.REVIEW_COMPLETED,
                        true,
                        resourceHelper,
                        syncing || result.isLoading() || result.fetchingFromRemote,
                        result.orNull!!.closedSessions()
                    )
            }
        }

        // Errors are reported internally even when the result also carried data.
        result.errorOrNull()?.let { felixError ->
            reportFelixError(
                felixError,
                pageName = getTrackingPageName(),
                userVisibility = ErrorVisibility.INTERNAL,
                source = ErrorSource.PAGE_VIEW,
                scope = "handleClosedReviews",
            )
        }
        return closed
    }

    private fun handlePendingReviews(
        result: Result<MissionDashboardData>,
        syncing: Boolean
    ): List<MissionDashboardItem> {
        // Only an explicit false disables pending rows; a null setting counts as enabled.
        if (userContext.companySettings.enablePendingMissions == false) {
            return emptyList()
        }

        var pending: List<MissionDashboardItem> = emptyList()
        if (result.hasData && result.orNull!!.sessions.isNotEmpty()) {
            pending =
                buildDashboardItems(
                    MissionViewType.REVIEW_PENDING,
                    false,
                    resourceHelper,
                    syncing || result.isLoading() || result.fetchingFromRemote,
                    result.orNull!!.pendingSessions()
                )
        }

        // Reported internally only; the user-facing report happens in getActiveClosedSessions for
        // failed results.
        result.errorOrNull()?.let { felixError ->
            reportFelixError(
                felixError,
                pageName = getTrackingPageName(),
                userVisibility = ErrorVisibility.INTERNAL,
                source = ErrorSource.PAGE_VIEW,
                scope = "handlePendingReviews",
            )
        }

        return pending
    }

    /**
     * Four single-select options with ids 1 to 4; only option 1's label gets the default suffix.
     */
    private fun createSortFilter(resourceHelper: ResourceProvider): Filter {
        val sortValueList = arrayListOf<FilterValue>()

        sortValueList.add(
            FilterValue(
                1,
                resourceHelper.getString(R.string.filter_sort_az)
                    .appendWithSpace(resourceHelper.getString(WidgetsR.string.default_filter)),
                DashboardSortOrder.A_Z.name
            )
        )
        sortValueList.add(
            FilterValue(
                2,
                resourceHelper.getString(R.string.filter_sort_za),
                DashboardSortOrder.Z_A.name
            )
        )
        sortValueList.add(
            FilterValue(
                3,
                resourceHelper.getString(R.string.filter_sort_oldest_reviewed_first),
                DashboardSortOrder.OLDEST_REVIEW.name
            )
        )
        sortValueList.add(
            FilterValue(
                4,
                resourceHelper.getString(R.string.filter_sort_recently_reviewed_first),
                DashboardSortOrder.RECENT_REVIEW.name
            )
        )
        // The preselected value comes from defaultSortFilterValues, which rebuilds option 1 with
        // the same id, label and value, so the two must be changed together.
        return Filter(
            FilterType.FILTER_SORT_BY.value,
            resourceHelper.getString(R.string.filter_sort_learners_by),
            type = FilterViewType.SINGLE_SELECT,
            values = sortValueList,
            selectedValues = defaultSortFilterValues()
        )
    }

    private fun defaultSortFilterValues() =
        hashSetOf(
            FilterValue(
                1,
                resourceHelper.getString(R.string.filter_sort_az)
                    .appendWithSpace(resourceHelper.getString(WidgetsR.string.default_filter)),
                DashboardSortOrder.A_Z.name
            )
        )

    override fun getScreenName(): String {
        // Uses the fragment's simple class name.
        return ReviewerMissionDashboardFragment::class.java.simpleName
    }

    override fun getTrackingPageName(): String {
        // The same name is passed as pageName in every error report and as fromScreen in detail
        // navigation.
        return "reviewer_coaching_missions_listing"
    }

    companion object

    /**
     * Joins the assisted factory and the base factory contracts for this view model in one type.
     */
    interface ViewModelFactory : AssistedViewModelFactory<ReviewerMissionDashboardViewModel>, factory.BaseViewModelFactory<ReviewerMissionDashboardViewModel>
}
