/*
 * Loads the current user's self-review coaching sessions as paged data and exposes them through
 * filtersFlow. reloadSessions builds a request from the filter provider's filters and sort, the
 * search query and the learner id, and pushes it into sessionsState. The collector started in init
 * turns each request into a new paging collection, replacing the previous one. Each emitted page
 * batch wraps sessions as SelfReviewSessionItem, shows content and calls the inherited
 * fetchFilters. The filter fetches feed option values back into the same filter provider.
 */
package com.caltavik.android.reviewer.coaching.allsession.selfreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import analytics.CoachingAnalytics
import app.coaching.filter3.CoachingSessionFilterProvider
import app.util.ExceptionHandlerHolder
import app.coaching.filter.CoachingSessionFilters
import app.coaching.filter.toCoachingFilters
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import app.util2.ResourceProvider
import app.coaching.review3.SelfReviewSessionItem
import app.session.AppSessionStore
import com.caltavik.android.reviewer.coaching.allsession.base.listsession.ViewAllCoachingViewModel
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import com.caltavik.felix.coaching.dashboard.models.coachingSessionsAsPageData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SelfReviewAllCoachingViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    resourceHelper: ResourceProvider,
    userContext: AppSessionStore,
    private val selfReviewModel: SelfReviewModel,
    scheduleCoachingSessionModel: ScheduleCoachingSessionModel
) : ViewAllCoachingViewModel(savedStateHandle, resourceHelper, userContext, scheduleCoachingSessionModel) {

    private val resourceHelper: ResourceProvider = resourceHelper
    private val userContext: AppSessionStore = userContext
    val sessionsState = MutableStateFlow<SelfReviewAction>(SelfReviewAction.Idle)
    /**
     * Holds the running paging collection so the next request can cancel it.
     */
    private var pagingJob: Job? = null

    /**
     * Reads the same savedStateHandle and sessionType as the base class, so filter selections and
     * session kind stay consistent with it.
     */
    private val filterManager = CoachingSessionFilterProvider(
        handle = savedStateHandle,
        resourceHelper = resourceHelper,
        sessionType = sessionType
    )
    override fun getFilterState() = filterManager

    /**
     * Despite its name, this carries the paged session list. It stays Idle until the first page
     * batch arrives.
     */
    private val filtersState = MutableStateFlow<SelfReviewUiState>(
        SelfReviewUiState.Idle
    )

    val filtersFlow: Flow<SelfReviewUiState> =
        filtersState

    /**
     * One-to-one coaching sessions open as an existing entity, with the network enum mapped to the
     * database enum through its value. Every other entity type starts a new review from the
     * session's reviewer, learner, entity id, version and current session.
     */
    fun openSession(session: SelfReviews.Session) {
        if (session.entityType == EntityType.ONE_TO_ONE_COACHING) {
            dispatchEntityAction(
                session.entityId,
                com.caltavik.android.database.enums.EntityType.from(session.entityType.value),
                false
            )
        } else {
            dispatchNewReview(
                session.reviewerId,
                session.learnerId,
                session.entityId,
                session.entityVersion,
                session.currentSession
            )
        }

    }
    override fun reloadSessions() {

        // A fresh PageInfo() means every reload restarts paging from the default first page. The
        // current user's learner id is used as the reviewer.
        sessionsState.value = SelfReviewAction.FetchData(
            SelfReviews.Request(
                reviewerId = userContext.learnerId,
                filters = filterManager.toCoachingFilters(),
                sessionType = sessionType,
                sortField = filterManager.getSortField(),
                sortOrder = filterManager.getSortOrder(),
                pageInfo = PageInfo(),
                searchString = getSearchQuery(),
            )
        )
    }

    /**
     * Property initializers and init run in textual order. filterManager and filtersState must
     * stay above this block, or reloadSessions would read them before they exist.
     */
    init {
        trackPageView()
        showLoadingViewState(resourceHelper.getString(R.string.coaching_dashboard_loading))
        // Each new request cancels the previous paging collection and starts a fresh one.
        viewModelScope.launch {
            sessionsState
                .collectLatest { state ->
                    when (state) {
                        SelfReviewAction.Idle -> {}
                        is SelfReviewAction.FetchData -> {
                            // The inner job is launched in viewModelScope, not in the
                            // collectLatest block, so the outer collectLatest cannot cancel it.
                            // Without this explicit cancel, old and new requests would both write
                            // filtersState.
                            pagingJob?.cancel()
                            pagingJob = viewModelScope.launch {
                                // cachedIn(this) ties the page cache to pagingJob's scope.
                                // Cancelling the job therefore drops the cache of the old request.
                                selfReviewModel.coachingSessionsAsPageData(state.request).cachedIn(
                                        this
                                    ).distinctUntilChanged().collectLatest { result ->
                                    filtersState.value = SelfReviewUiState.Data(
                                        result.map { SelfReviewSessionItem(it) }
                                    )
                                    // These run on every new PagingData emission, so filter
                                    // options are refetched each time the list refreshes.
                                    trackPageLeave()
                                    showContentState()
                                    fetchFilters()
                                }
                            }
                        }
                    }
                }
        }
        // The StateFlow keeps this latest request, so the collector above receives it even if it
        // starts collecting later.
        reloadSessions()
    }

    override fun fetchFiltersForActiveSessions() {
        // getOrNull turns failed results into null before conversion. Exceptions go to the shared
        // handler instead of crashing the scope.
        viewModelScope.launch(Dispatchers.IO + ExceptionHandlerHolder.exceptionHandler) {
            selfReviewModel.coachingSessionForFilters(
                userContext.learnerId,
                listOf(EntityType.ONE_TO_ONE_COACHING),
                sessionType
            ).map { toCoachingFilters(it.getOrNull()) }
                .combine(
                    selfReviewModel.coachingSessionForFilters(
                        userContext.learnerId,
                        listOf(EntityType.PERFORMANCE_EVALUATION_COACHING),
                        sessionType
                    ).map { toCoachingFilters(it.getOrNull()) }
                ) { a, b ->
                    CoachingSessionFilters.FilterValueGroup(a, b)
                }.collectLatest {
                    filterManager.buildFilters(it)
                }
        }
    }

    override fun fetchFiltersForClosedSessions() {
        viewModelScope.launch(Dispatchers.IO + ExceptionHandlerHolder.exceptionHandler) {
            // Closed sessions only query one-to-one coaching, so the group holds a single filter
            // set.
            selfReviewModel.coachingSessionForFilters(
                userContext.learnerId,
                listOf(EntityType.ONE_TO_ONE_COACHING),
                sessionType
            ).map { toCoachingFilters(it.getOrNull()) }
                .map { CoachingSessionFilters.FilterValueGroup(it) }
                .collectLatest {
                    filterManager.buildFilters(it)
                }
        }
    }

    override fun getTrackingPageName(): String
        = CoachingAnalytics.pageName(
            reviewType = this.reviewType,
            sessionType = this.sessionType
        )

    /**
     * When fromScreen is absent, redirected_from is sent as an empty string.
     */
    override fun getTrackingPageData(): MutableMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("stream", "coaching")
            put("redirected_from", getFromScreen())
        }
    }

    override fun getScreenName(): String
        {
            // The class name and sessionType name are joined with no separator.
            return "${SelfReviewAllCoachingViewModel::class.java.simpleName}${sessionType.name}"
        }

    override fun getFromScreen(): String
        = savedStateHandle.get<String>("fromScreen") ?: ""


    @AssistedFactory
    interface Factory : viewmodel2.AssistedFactory<SelfReviewAllCoachingViewModel>

    /**
     * The model is cleared after the base class cleanup, once the view model's scope is cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        selfReviewModel.clear()
    }

}
