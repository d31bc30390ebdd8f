/*
 * Drives a paged list of received coaching reviews and the filter options shown with it.
 * reloadSessions builds a request from filterHelper's selections, the search query and a fresh
 * PageInfo, then pushes a FetchData action into sessionsState. The collector started in init
 * answers that action by cancelling any earlier fetch job and collecting a new paging flow. Each
 * page it gets is wrapped as ReceivedReviewSessionItem and published through pagingState. The
 * filter fetch methods combine flows from receivedReviewModel and hand the grouped values to
 * filterHelper.publishFilters.
 */
package com.caltavik.android.reviewer.coaching.allsession.receivedreview

import analytics.CoachingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import com.caltavik.android.reviewer.coaching.allsession.base.listsession.ViewAllCoachingViewModel
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import com.caltavik.felix.coaching.dashboard.models.coachingSessionsAsPageData
import helpers.defaultCoroutineExceptionHandler
import app.coaching.filter.toCoachingFilters
import app.coaching.filter.toLearnerFilters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util2.ResourceProvider
import app.session.AppSessionStore
import app.coaching.filter.CoachingSessionFilters
import app.coaching.filter2.SessionFilterViewModel
import com.caltavik.android.reviewer.coaching.allsession.base.listsession.searchQuery
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import coaching.received.ReceivedReviewSessionItem
import viewmodel.AssistedViewModelFactory
import com.caltavik.android.database.enums.EntityType as DbEntityType

class ReceivedReviewAllCoachingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val receivedReviewModel: ReceivedReviewModel,
    scheduleCoachingSessionModel: ScheduleCoachingSessionModel
) :
    ViewAllCoachingViewModel(savedStateHandle, resourceHelper,userContext,scheduleCoachingSessionModel) {
    /**
     * The class's simple name is joined directly to the session type's name, so a sessionType
     * named X gives "ReceivedReviewAllCoachingViewModelX".
     */
    override fun getScreenName(): String =
        "${ReceivedReviewAllCoachingViewModel::class.java.simpleName}${sessionType.name}"
    /**
     * This is built from sessionType during construction, and it must be declared above the init
     * block because reloadSessions in init reads it.
     */
    private val filterHelper = SessionFilterViewModel(
        savedStateHandle,
        resourceHelper,
        sessionType
    )

    /**
     * The state starts at Reset. Only FetchData values make the collector below do any work, and
     * every other action falls into the empty branch.
     */
    val sessionsState = MutableStateFlow<ReceivedReviewAction>(ReceivedReviewAction.Reset)
    override fun getFilterState(): CoachingSessionFilters = filterHelper
    /**
     * The state stays Idle until the first page arrives. Outside code reads it only through the
     * read-only pagingStateFlow.
     */
    private val pagingState: MutableStateFlow<ReceivedReviewUiState> =
        MutableStateFlow(ReceivedReviewUiState.Idle)
    val pagingStateFlow: Flow<ReceivedReviewUiState> = pagingState
    /**
     * This holds the coroutine that collects the current paging flow, so the next FetchData can
     * cancel it.
     */
    private var fetchJob: Job? = null

    /**
     * When no "fromScreen" key was saved, this gives an empty string, which then appears as
     * "redirected_from" in the tracking data.
     */
    override fun getFromScreen() =
        savedStateHandle.get<String>("fromScreen") ?: ""

    override fun onCleared() {
        super.onCleared()
        // The model is cleared after the base class cleanup has run.
        receivedReviewModel.clear()
    }

    override fun getTrackingPageName(): String =
        CoachingAnalytics.pageName(reviewType, sessionType = sessionType)

    override fun getTrackingPageData(): Map<String, String>
        {
            return HashMap<String, String>().apply {
                put("stream", "coaching")
                put("redirected_from", getFromScreen())
            }
        }

    init {
        clearTrackedEvents()
        showLoadingViewState(resourceHelper.getString(R.string.coaching_dashboard_loading))
        viewModelScope.launch {
            // collectLatest only cancels its own handler block. The fetch coroutine is launched on
            // viewModelScope and is not a child of that block, so the explicit fetchJob cancel is
            // what stops an older load.
            sessionsState.collectLatest {
                when (it) {
                    is ReceivedReviewAction.FetchData -> {
                        // Only one page load runs at a time
                        fetchJob?.cancel()
                        fetchJob = viewModelScope.launch {
                            // A new cached paging flow is built for each FetchData and lives in
                            // this job's scope, ending when the job is cancelled.
                            receivedReviewModel.coachingSessionsAsPageData(it.request)
                                .cachedIn(this)
                                .distinctUntilChanged()
                                .collectLatest { pagingData ->
                                    pagingState.value = ReceivedReviewUiState.Data(
                                        pagingData.map { session -> ReceivedReviewSessionItem(session) }
                                    )
                                    // These run on every page emission, not just the first one, so
                                    // fetchFilters is called again each time the paging data
                                    // changes.
                                    hideLoading()
                                    showContentState()
                                    fetchFilters()
                                }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
        // This runs after the collector is launched. Because sessionsState is a StateFlow that
        // keeps its latest value, the collector still sees this FetchData even if it has not
        // started yet.
        reloadSessions()
    }

    fun openCoachingSession(session: ReceivedFeedbackReviews.Session) {
        // This forwards the session's reviewer, learner, entity and current-session fields as they
        // are, with false as the fifth argument and the entity type passed by its name.
        dispatchCoachingAction(
            session.reviewerId,
            session.learnerId,
            session.entityId,
            session.currentSession,
            false,
            session.entityType.name
        )
    }

    fun openSessionByType(session: ReceivedFeedbackReviews.Session) {
        // Only ONE_TO_ONE_COACHING sessions open as an entity, with the database entity type
        // looked up from the enum's value. Every other type goes to dispatchNewReview, which also
        // receives entityVersion.
        if (session.entityType == EntityType.ONE_TO_ONE_COACHING) {
            dispatchEntityAction(session.entityId, DbEntityType.from(session.entityType.value), true)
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
        // Each reload starts from the selected filters and a new PageInfo(), with the current
        // searchQuery.
        val request = ReceivedFeedbackReviews.Request(
            userContext.getLearnerId(),
            filterHelper.toCoachingFilters(),
            sessionType,
            filterHelper.getSortField(),
            filterHelper.getSortOrder(),
            PageInfo(),
            searchQuery
        )
        // MutableStateFlow drops a value that equals its current one. So if a new request compares
        // equal to the previous one, nothing is emitted and no reload happens.
        sessionsState.value = ReceivedReviewAction.FetchData(request)
    }


    override fun fetchFiltersForActiveSessions() {
        // This runs on Dispatchers.IO. Errors that escape are passed to
        // defaultCoroutineExceptionHandler instead of crashing the scope.
        viewModelScope.launch(Dispatchers.IO + defaultCoroutineExceptionHandler()) {
            // A failed result becomes null through getOrNull and is handed to toCoachingFilters
            // instead of throwing.
            val oneToOneSessionFilters = receivedReviewModel.coachingSessionForFilters(
                userContext.getLearnerId(),
                listOf(EntityType.ONE_TO_ONE_COACHING),
                sessionType
            ).map { toCoachingFilters(it.getOrNull()) }

            // This is the same query as the one-to-one filters above, but limited to performance
            // evaluation coaching.
            val performanceSessionFilters = receivedReviewModel.coachingSessionForFilters(
                userContext.getLearnerId(),
                listOf((EntityType.PERFORMANCE_EVALUATION_COACHING)),
                sessionType
            ).map { toCoachingFilters(it.getOrNull()) }

            // Reviewer options are gathered across all of EntityType.coachings() and turned into
            // learner filter values, not coaching filter values.
            val reviewerFilters = receivedReviewModel.reviewersForFilters(
                userContext.getLearnerId(),
                EntityType.coachings(),
                sessionType
            ).map { toLearnerFilters(it.getOrNull()) }

            // combine publishes only after each of the three flows has emitted at least once.
            // After that, a new emission from any one of them rebuilds the group from the latest
            // value of each.
            combine(
                oneToOneSessionFilters,
                performanceSessionFilters,
                reviewerFilters
            ) { one, per, rev ->
                CoachingSessionFilters.FilterValueGroup(
                    one,
                    per,
                    rev
                )
            }.collectLatest {
                filterHelper.publishFilters(it)
            }
        }
    }

    /**
     * For closed sessions, only one-to-one coaching and reviewer filters are fetched. The group is
     * built with usersFilterValues named, so its other values keep their defaults.
     */
    override fun fetchFiltersForClosedSessions() {
        viewModelScope.launch(Dispatchers.IO + defaultCoroutineExceptionHandler()) {
            val coachingSessionFilters = receivedReviewModel.coachingSessionForFilters(
                userContext.getLearnerId(),
                listOf(EntityType.ONE_TO_ONE_COACHING),
                sessionType
            ).map { toCoachingFilters(it.getOrNull()) }

            val reviewerFilters = receivedReviewModel.reviewersForFilters(
                userContext.getLearnerId(),
                EntityType.coachings(),
                sessionType
            ).map { toLearnerFilters(it.getOrNull()) }
            combine(
                coachingSessionFilters,
                reviewerFilters
            ) { coaching, rev -> CoachingSessionFilters.FilterValueGroup(coaching, usersFilterValues = rev) }.collectLatest {
                filterHelper.publishFilters(it)
            }
        }

    }

    /**
     * This factory interface is what the assisted-injection setup uses to create this view model.
     */
    interface Factory : AssistedViewModelFactory<ReceivedReviewAllCoachingViewModel>
}
