/*
 * Lists a reviewer's feedback coaching sessions as paged data, turns taps on a session into
 * navigation dispatches, and loads the filter options. reloadSessions builds a request from the
 * current filters, sort settings and search query and writes it into sessionsState. The collector
 * started in init reacts to each request: it cancels the previous paging job, starts a new one,
 * and publishes each page set into sessionListState. After each page set it shows the content,
 * hides loading and fetches filters. The fetch methods combine the model's filter flows and pass
 * the result to filterManager, which reloadSessions reads from on the next request.
 */
package com.caltavik.android.reviewer.coaching.allsession.feedback

import analytics.CoachingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import com.caltavik.android.reviewer.coaching.allsession.base.listsession.ViewAllCoachingViewModel
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import com.caltavik.felix.coaching.dashboard.models.coachingSessionsAsPagingData
import helpers.defaultCoroutineExceptionHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import app.coaching.filter.toCoachingFilters as coachingFilterValues
import app.coaching.filter.toLearnerFilters
import coaching.feedback.SessionFilterViewModel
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
import app.feedback.FeedbackSessionItem
import app.session.AppSessionStore
import viewmodel.ViewModelAssistedFactory

/**
 * handle, resourceHelper, userContext and scheduleCoachingSessionModel are supplied through the
 * assisted factory when the view model is created, while feedbackReviewModel is injected; all but
 * the model are also passed to the base class.
 */
class FeedbackReviewAllCoachingViewModel @AssistedInject constructor(
    @Assisted private val handle: SavedStateHandle,
    @Assisted private val resourceHelper: ResourceProvider,
    @Assisted private val userContext: AppSessionStore,
    private val feedbackReviewModel: FeedbackReviewsModel,
    @Assisted scheduleCoachingSessionModel: ScheduleCoachingSessionModel
) :
    ViewAllCoachingViewModel(
        handle,
        resourceHelper,
        userContext,
        scheduleCoachingSessionModel
    ) {

    /**
     * Lets Dagger build this view model with the assisted values given at creation time.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<FeedbackReviewAllCoachingViewModel>

    // Paging collection of the latest request; cancelled when a new request arrives
    private var sessionJob: Job? = null
    /**
     * Shares the same SavedStateHandle as this view model; reloadSessions reads the filters, sort
     * field and sort order from it, and both fetch methods push the loaded options into it.
     */
    private val filterManager = SessionFilterViewModel(
        handle,
        resourceHelper,
        sessionType
    )
    /**
     * Writing a Request here starts a new paging load in the init collector; Initial is ignored.
     */
    val sessionsState = MutableStateFlow<SessionsState>(SessionsState.Initial)
    /**
     * Private and mutable; outside code reads it only through sessionListFlow.
     */
    private val sessionListState = MutableStateFlow<SessionListState>(SessionListState.Initial)

    val sessionListFlow: Flow<SessionListState> = sessionListState

    init {
        clearTrackedEvents()
        // The loading view stays up until the first PagingData arrives and hideLoading runs.
        showLoadingViewState(resourceHelper.getString(R.string.coaching_dashboard_loading))
        viewModelScope.launch {
            // The paging job is launched in viewModelScope, not in this collectLatest block, so a
            // new state does not stop it by itself; the explicit cancel below does that.
            sessionsState.collectLatest { state ->
                when (state) {
                    is SessionsState.Request -> {
                        // Without this cancel, pages from an older request could keep overwriting
                        // sessionListState after a newer request starts.
                        sessionJob?.cancel()
                        sessionJob = viewModelScope.launch {
                            // cachedIn keeps loaded pages in this job's scope so a new collector
                            // does not restart the load, and distinctUntilChanged skips a
                            // PagingData instance equal to the last one.
                            feedbackReviewModel.coachingSessionsAsPagingData(state.request)
                                .cachedIn(this)
                                .distinctUntilChanged()
                                .collectLatest { pagingData ->
                                    sessionListState.value =
                                        SessionListState.Loaded(pagingData.map { FeedbackSessionItem(it) })
                                    // These three calls run on every emitted PagingData, so
                                    // filters are fetched again each time, not only once.
                                    showContentState()
                                    hideLoading()
                                    fetchFilters()
                                }
                        }
                    }

                    is SessionsState.Initial -> Unit
                }
            }
        }
        // Issues the first request, using whatever filters, sort settings and search query are
        // current at creation.
        reloadSessions()
    }

    fun openSessionDetail(session: FeedbackReviews.Session) {
        // The session's entity type name is passed as reviewType.
        dispatchSessionDetailAction(
            session.reviewerId,
            session.learnerId,
            session.entityId,
            session.entityVersion,
            session.currentSession,
            entityName = session.entityName,
            reviewType = session.entityType.name
        )
    }

    fun startSession(session: FeedbackReviews.Session) {
        // Opens in coaching mode, and entityName here receives the entity type's name rather than
        // session.entityName.
        dispatchCoachingAction(
            session.reviewerId,
            session.learnerId,
            session.entityId,
            session.currentSession,
            coachingMode = true,
            entityName = session.entityType.name
        )
    }

    fun openSession(session: FeedbackReviews.Session) {
        // One-to-one sessions go to the feedback flow, where a null currentSession becomes 0 and
        // the negated isCompleted flag is passed; every other entity type goes to
        // dispatchNewReview with currentSession as it is, possibly null.
        if (session.entityType == EntityType.ONE_TO_ONE_COACHING) {
            // one to one
            dispatchFeedbackAction(
                session.reviewerId,
                session.learnerId,
                session.entityId,
                session.entityVersion,
                session.currentSession ?: 0,
                !session.isCompleted,
                session.isSingleSessionTypeReopened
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

    override fun getFilterState(): SessionFilterViewModel = filterManager

    override fun reloadSessions() {
        // Each reload sends a fresh PageInfo(), so paging starts again from its defaults; the
        // reviewer id is the session store's learnerId.
        sessionsState.value = SessionsState.Request(
            FeedbackReviews.Request(
                reviewerId = userContext.learnerId,
                filters = getFilterState().toCoachingFilters(),
                sessionType = sessionType,
                sortField = getFilterState().getSortField(),
                sortOrder = getFilterState().getSortOrder(),
                pageInfo = PageInfo(),
                searchString = getSearchQuery()
            )
        )
    }

    override fun fetchFiltersForActiveSessions() {
        // Runs on the IO dispatcher with the default exception handler. getOrNull turns a failed
        // result into null before it reaches the converters.
        viewModelScope.launch(Dispatchers.IO + defaultCoroutineExceptionHandler()) {
            val activeFlow =
                feedbackReviewModel.coachingSessionForFilters(
                    userContext.learnerId,
                    listOf(EntityType.ONE_TO_ONE_COACHING),
                    sessionType
                ).map { coachingFilterValues(it.getOrNull()) }
            val practiceFlow =
                feedbackReviewModel.coachingSessionForFilters(
                    userContext.learnerId,
                    listOf(EntityType.PERFORMANCE_EVALUATION_COACHING),
                    sessionType
                ).map { coachingFilterValues(it.getOrNull()) }

            val learnersFlow = feedbackReviewModel.learnersForFilters(
                userContext.learnerId,
                EntityType.coachings(),
                sessionType
            ).map { toLearnerFilters(it.getOrNull()) }

            // combine emits only after each of the three flows has emitted at least once, and then
            // again whenever any of them emits; collectLatest drops an apply still in progress
            // when a newer value arrives.
            combine(activeFlow, practiceFlow, learnersFlow) { activeSessions, practiceSessions, learners ->
                FiltersState.Loaded(activeSessions, practiceSessions, learners)
            }.collectLatest {
                getFilterState().applyFilters(it)
            }
        }
    }

    override fun fetchFiltersForClosedSessions() {
        // Same as the active-session fetch, but without the performance-evaluation flow.
        viewModelScope.launch(Dispatchers.IO + defaultCoroutineExceptionHandler()) {
            val activeFlow =
                feedbackReviewModel.coachingSessionForFilters(
                    userContext.learnerId,
                    listOf(EntityType.ONE_TO_ONE_COACHING),
                    sessionType
                ).map { coachingFilterValues(it.getOrNull()) }
            val learnersFlow = feedbackReviewModel.learnersForFilters(
                userContext.learnerId,
                EntityType.coachings(),
                sessionType
            ).map { toLearnerFilters(it.getOrNull()) }

            // Practice sessions are left out, so FiltersState.Loaded uses its own default for that
            // argument.
            combine(activeFlow, learnersFlow) { activeSessions, learners ->
                FiltersState.Loaded(activeSessions, learners = learners)
            }.collectLatest {
                getFilterState().applyFilters(it)
            }
        }
    }

    override fun getFromScreen(): String {
        // Returns an empty string when the handle has no "fromScreen" value.
        return handle.get<String>("fromScreen") ?: ""
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the model after the base class has cleared its own state.
        feedbackReviewModel.clear()
    }

    override fun getScreenName(): String {
        // The class's simple name followed by sessionType's name, so each session type is reported
        // under its own screen name.
        return FeedbackReviewAllCoachingViewModel::class.java.simpleName + sessionType.name
    }

    override fun getTrackingPageData(): Map<String, String> {
        val data = HashMap<String, String>()
        data.put("stream", "coaching")
        // Is empty when no fromScreen value was saved.
        data.put("redirected_from", getFromScreen())
        return data
    }

    override fun getTrackingPageName(): String {
        // reviewType and sessionType together choose the analytics page name.
        return CoachingAnalytics.pageName(reviewType, sessionType = sessionType)
    }
}
