/*
 * Loads the learner's coaching dashboard for giving feedback and keeps one GiveFeedbackUIState
 * flow up to date for the screen. On creation, fetchAvailableCoachingWidgets asks for the widget
 * list. A non-empty list starts one coroutine per widget in startSessionsJob. Each coroutine gets
 * its rows from fetchWidget, tags them with the widget type in WidgetStateFlow, and writes them
 * into its own field of mutableWidgets through updateWidgetState. The shared supervisorJob owns
 * these widget coroutines and is replaced whenever a new list arrives. An empty list or a failed
 * request shows an error state instead.
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coaching.dashboard2.GiveFeedbackUIState
import app.error.state.CouldNotLoadData
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.coaching.dashboard.base.DashboardCoachingViewModel
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType
import coaching.dashboard.widgets.prependWidgetTitle
import coaching.feedback2.GiveFeedbackSessionItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import viewmodel.AssistedViewModelFactory
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import error.reporting.reportFelixError
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import com.caltavik.android.reviewer.coaching.dashboard.getContext
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import com.caltavik.android.reviewer.coaching.dashboard.navigateToSession
import com.caltavik.android.reviewer.coaching.dashboard.openCoachingSession
import com.caltavik.android.reviewer.coaching.dashboard.fromScreen
import errorreport.reportFelixError

class GiveFeedbackCoachingDashboardViewModel @AssistedInject constructor(
    @Assisted
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val feedbackReviewsModel: FeedbackReviewsModel,
    private val resourceHelper: ResourceProvider,
) : DashboardCoachingViewModel(handle) {

    /**
     * The only writable copy of the screen state. Each widget coroutine copies the current value
     * and replaces just its own field, so widgets that finish at different times do not erase each
     * other.
     */
    private val mutableWidgets = MutableStateFlow(GiveFeedbackUIState(emptyList()))
    val widgets: Flow<GiveFeedbackUIState> = mutableWidgets

    /**
     * resetViewState runs before tracking and loading start. The job that loads the widget list is
     * kept in refreshJob.
     */
    init {
        resetViewState()
        trackPageView()
        refreshJob = fetchAvailableCoachingWidgets()
    }

    override fun getTrackingPageName(): String = "Coaching - Coach others"

    override val resultSource: Flow<Result<Boolean>>
        get() = feedbackReviewsModel.fetchCoachingSessions(userContext.learnerId)
    override val reviewType: CoachingSession.ReviewType
        get() = CoachingSession.ReviewType.FEEDBACK_REVIEW
    override fun getScreenName(): String
        = GiveFeedbackCoachingDashboardViewModel::class.java.simpleName
    override fun getFromScreen(): String
        = handle.get<String>("fromScreen") ?: ""

    /**
     * Picks the session source for one widget type. Each of the three known types asks
     * feedbackReviewsModel with the same PageInfo(0, 2) and wraps the result so each session
     * becomes a row item. Any other type, ALL_SESSIONS included, gets a flow of one empty list, so
     * it shows only what prependWidgetTitle adds from type, sessionCount and shouldShowWidget.
     */
    private fun fetchWidget(
        type: CoachingSession.WidgetType,
        sessionCount: Long
    ): Flow<List<RowItem>> {
        val flow = when (type) {
            CoachingSession.WidgetType.PENDING_SESSIONS ->
                PendingSessionsFlow(
                    feedbackReviewsModel.inProgressSessions(userContext.learnerId, PageInfo(0, 2))
                )
            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> RecentlyAssignedSessionsFlow(
                feedbackReviewsModel.recentlyAssignedSessions(userContext.learnerId, PageInfo(0, 2))
            )
            CoachingSession.WidgetType.UPCOMING_SESSIONS -> UpcomingSessionsFlow(
                feedbackReviewsModel.upcomingSessions(userContext.learnerId, PageInfo(0, 2))
            )
            else -> flowOf(listOf())
        }
        return flow.prependWidgetTitle(
            type,
            sessionCount,
            shouldShowWidget(
                widgetType = type,
                count = sessionCount
            )
        )
    }

    /**
     * Builds the next state without assigning it; the caller stores the result. For example, a
     * RECENTLY_ASSIGNED_SESSIONS list replaces only recentlyAssignedSessionWidget. A type not
     * matched here returns the current state unchanged, so its rows are dropped.
     */
    private fun updateWidgetState(
        type: CoachingSession.WidgetType,
        list: List<RowItem>,
    ): GiveFeedbackUIState {
        return when (type) {
            CoachingSession.WidgetType.PENDING_SESSIONS -> mutableWidgets.value.copy(resumeSessionWidget = list)
            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> mutableWidgets.value.copy(
                recentlyAssignedSessionWidget = list
            )
            CoachingSession.WidgetType.UPCOMING_SESSIONS -> mutableWidgets.value.copy(
                upcomingSessionWidget = list
            )
            CoachingSession.WidgetType.ALL_SESSIONS -> mutableWidgets.value.copy(
                viewAllSession = list
            )
            else -> mutableWidgets.value
        }
    }

    /**
     * Stays uninitialized until the first non-empty widget list arrives, which is why every use
     * first checks isInitialized.
     */
    private lateinit var supervisorJob: Job

    /**
     * Cancelling the previous job stops the loads for an older widget list before the new ones
     * start. Resetting to an empty GiveFeedbackUIState clears widgets that the new list may not
     * contain.
     */
    private fun startSessionsJob(list: List<CoachingSession.DashboardWidget>) {
        if (::supervisorJob.isInitialized)
            supervisorJob.cancel()

        supervisorJob = SupervisorJob()
        mutableWidgets.value = GiveFeedbackUIState()
        // Passing supervisorJob as the context makes it the parent, in place of viewModelScope's
        // own job. A failing widget coroutine therefore does not cancel its siblings. It also
        // means clearing viewModelScope does not reach these coroutines, which is why onCleared
        // cancels supervisorJob itself.
        viewModelScope.launch(supervisorJob) {
            list.forEach { widget ->
                viewModelScope.launch(supervisorJob) {
                    WidgetStateFlow(
                        fetchWidget(
                            type = widget.widgetType,
                            sessionCount = widget.sessionCount
                        ),
                        widget
                    ).collectLatest {
                        // Runs on every emission of every widget. The first widget to deliver rows
                        // switches the screen to content, even while other widgets are still
                        // loading.
                        mutableWidgets.value = updateWidgetState(it.second, it.first)
                        showContentState()
                        trackPageLeave()
                    }
                }
            }
        }
    }


    /**
     * collectLatest drops the handling of an older result when a newer one arrives. A result with
     * no error and no value does nothing, so the current view state stays as it is.
     */
    override fun fetchAvailableCoachingWidgets(): Job = viewModelScope.launch {
        feedbackReviewsModel.getAvailableCoachingWidgets(userContext.learnerId)
            .collectLatest { result ->
                val error = result.errorOrNull()
                if (error == null) {
                    result.orNull?.run {
                        if (dashboardWidgets.isEmpty()) {
                            // An empty widget list is treated as an error. Its refresh action
                            // calls onReady to try again.
                            val couldNotLoadData = CouldNotLoadData
                            saveError(
                                couldNotLoadData.toString(),
                                couldNotLoadData.resolveTitle(resourceHelper.getContext())
                            )

                            showError(
                                couldNotLoadData.copy(
                                    actionText = resourceHelper.getString(R.string.refresh),
                                    action = {
                                        onReady()
                                    }
                                )
                            )
                        } else {
                            // The widgets are saved before the per-widget loads start.
                            saveDashboardWidgets(dashboardWidgets)
                            startSessionsJob(dashboardWidgets)
                        }
                    }
                } else {
                    // A failed widget list is reported as user-facing. It is also saved under the
                    // error code's name together with a resolved title. When the error has no
                    // cause, UnexpectedErrorNoDataIcon is used for both the saved title and the
                    // shown state.
                    reportFelixError(
                        error,
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.PAGE_VIEW
                    )
                    saveError(
                        error.code.name,
                        (error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon)
                            .resolveTitle(resourceHelper.getContext())
                    )
                    showError(error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon)
                }
            }
    }

    /**
     * Turns pending sessions into resume rows. Each Result is checked on two separate paths. An
     * error is reported as internal and tagged PENDING_SESSIONS. A value with non-null sessions is
     * emitted as a mapped list. A failed result emits nothing, so the widget keeps its last rows.
     * The view type is the enum ordinal, so reordering WidgetViewType changes the value passed to
     * each GiveFeedbackSessionItem.
     */
    private inner class PendingSessionsFlow(
        private val sessions: Flow<Result<FeedbackReviews.Response>>
    ) : Flow<List<GiveFeedbackSessionItem>> {
        override suspend fun collect(collector: FlowCollector<List<GiveFeedbackSessionItem>>) {
            sessions.collect {
                it.errorOrNull()?.let { error ->
                    reportFelixError(
                        error,
                        getTrackingPageName(),
                        ErrorVisibility.INTERNAL,
                        ErrorSource.WORKFLOW,
                        "PENDING_SESSIONS"
                    )
                }
                it.getOrNull()?.sessions?.run {
                    collector.emit(map { session ->
                        GiveFeedbackSessionItem(
                            session,
                            WidgetViewType.RESUME_SESSION_VIEW.ordinal
                        )
                    })
                }
            }
        }
    }

    /**
     * Follows the same pattern as PendingSessionsFlow. It tags errors UPCOMING_SESSIONS and marks
     * rows with UPCOMING_SESSION_VIEW.
     */
    private inner class UpcomingSessionsFlow(
        private val sessions: Flow<Result<FeedbackReviews.Response>>
    ) : Flow<List<GiveFeedbackSessionItem>> {
        override suspend fun collect(collector: FlowCollector<List<GiveFeedbackSessionItem>>) {
            sessions.collect {
                it.errorOrNull()?.let { error ->
                    reportFelixError(
                        error,
                        getTrackingPageName(),
                        ErrorVisibility.INTERNAL,
                        ErrorSource.WORKFLOW,
                        "UPCOMING_SESSIONS"
                    )
                }
                it.getOrNull()?.sessions?.run {
                    collector.emit(map { session ->
                        GiveFeedbackSessionItem(
                            session,
                            WidgetViewType.UPCOMING_SESSION_VIEW.ordinal
                        )
                    })
                }
            }
        }
    }

    /**
     * Follows the same pattern as PendingSessionsFlow. It tags errors RECENTLY_ASSIGNED_SESSIONS
     * and marks rows with RECENTLY_ASSIGNED_VIEW.
     */
    private inner class RecentlyAssignedSessionsFlow(
        private val sessions: Flow<Result<FeedbackReviews.Response>>
    ) : Flow<List<GiveFeedbackSessionItem>> {
        override suspend fun collect(collector: FlowCollector<List<GiveFeedbackSessionItem>>) {
            sessions.collect {
                it.errorOrNull()?.let { error ->
                    reportFelixError(
                        error,
                        getTrackingPageName(),
                        ErrorVisibility.INTERNAL,
                        ErrorSource.WORKFLOW,
                        "RECENTLY_ASSIGNED_SESSIONS"
                    )
                }
                it.getOrNull()?.sessions?.run {
                    collector.emit(map { session ->
                        GiveFeedbackSessionItem(
                            session,
                            WidgetViewType.RECENTLY_ASSIGNED_VIEW.ordinal
                        )
                    })
                }
            }
        }
    }

    /**
     * Pairs every row list with its widget's type. This lets the shared collector in
     * startSessionsJob tell which state field to replace.
     */
    private inner class WidgetStateFlow(
        private val items: Flow<List<RowItem>>,
        private val widget: CoachingSession.DashboardWidget
    ) : Flow<Pair<List<RowItem>, CoachingSession.WidgetType>> {
        override suspend fun collect(collector: FlowCollector<Pair<List<RowItem>, CoachingSession.WidgetType>>) {
            items.collect {
                collector.emit(Pair(it, widget.widgetType))
            }
        }
    }

    /**
     * The assisted factory supplies the SavedStateHandle at creation time, while the other
     * dependencies are injected.
     */
    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<GiveFeedbackCoachingDashboardViewModel>

    /**
     * widgets_present holds the list's toString output, and widget_count holds its size. With no
     * saved widgets the count is "0".
     */
    override fun getTrackingPageData(): Map<String, String> {
        val trackingPageData = HashMap<String, String>()
        trackingPageData["stream"] = "coaching"
        trackingPageData["redirected_from"] = fromScreen
        trackingPageData["widgets_present"] = dashboardWidgets.toString()
        trackingPageData["widget_count"] = dashboardWidgets.size.toString()
        return trackingPageData
    }

    override fun onCleared() {
        super.onCleared()
        // No job exists when no widgets were ever loaded
        if (::supervisorJob.isInitialized)
            supervisorJob.cancel()
    }

    /**
     * A missing currentSession is sent as 0.
     */
    fun openSession(session: FeedbackReviews.Session) {
        navigateToSession(
            session.reviewerId,
            session.learnerId,
            session.entityId,
            session.currentSession ?: 0,
            true,
            session.entityType.name
        )
    }

    /**
     * Passes "not completed" as a flag. currentSession is passed twice: once with a default of 0,
     * and once as it is, possibly null.
     */
    fun openReopenableSession(session: FeedbackReviews.Session, forceReopen: Boolean) {
        openCoachingSession(
            session.reviewerId,
            session.learnerId,
            session.entityId,
            session.entityVersion,
            session.currentSession ?: 0,
            !session.isCompleted,
            session.isSingleSessionTypeReopened,
            forceReopen,
            session.currentSession
        )
    }
}
