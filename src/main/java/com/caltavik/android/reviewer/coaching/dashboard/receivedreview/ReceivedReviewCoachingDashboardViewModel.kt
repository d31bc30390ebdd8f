/*
 * Loads a learner's received-review coaching dashboard and exposes it as one UI state stream.
 * Construction sets up tracking, records a page view and launches the widget-list fetch. An error
 * result, or a response with no widgets, is reported and shown as an error state. Otherwise the
 * widgets are saved and one coroutine per widget is started under a shared SupervisorJob. Each
 * widget's rows are merged into the single MutableStateFlow behind uiState, and the supervisor job
 * is replaced on every reload and cancelled when the view model is cleared.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.coaching.dashboard.base.DashboardCoachingViewModel
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import app.di.coaching.ReceivedReviewUIState
import app.error.state.CouldNotLoadData
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import app.session.AppSessionStore
import app.util2.ResourceProvider
import viewmodel.ViewModelAssistedFactory
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType
import coaching.dashboard.widgets.prependWidgetTitle
import coaching.receivedreview.ReceivedReviewSessionItem
import error.reporting.reportFelixErrorWithDefaults
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.caltavik.android.reviewer.coaching.dashboard.getContext
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import com.caltavik.android.reviewer.coaching.dashboard.initializeTracking
import com.caltavik.android.reviewer.coaching.dashboard.setFetchJob
import com.caltavik.android.reviewer.coaching.dashboard.getDashboardWidgets

class ReceivedReviewCoachingDashboardViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val receivedReviewModel: ReceivedReviewModel,
    private val resourceHelper: ResourceProvider,
) : DashboardCoachingViewModel(savedStateHandle) {
    /**
     * Single state that every widget collector writes into; it starts with an empty
     * upcoming-session list until widgets arrive.
     */
    private val mutableState = MutableStateFlow<ReceivedReviewUIState>(ReceivedReviewUIState(upcomingSessionWidget = emptyList()))
    val uiState: Flow<ReceivedReviewUIState> = mutableState

    /**
     * Parent of the current round of per-widget collectors, kept so that a reload or onCleared can
     * cancel the whole round at once.
     */
    private var superVisorJob: Job? = null

    init {
        initializeTracking()
        trackPageView()
        // The launched fetch job is handed to setFetchJob rather than being discarded.
        setFetchJob(fetchAvailableCoachingWidgets())
    }

    override fun fetchAvailableCoachingWidgets() =
        viewModelScope.launch {
            // Every Result emitted for this learner is handled in turn, either as an error or as a
            // dashboard response.
            receivedReviewModel.getAvailableCoachingWidgets(userContext.getLearnerId())
                .collect { result ->
                    result.errorOrNull()?.let { error ->
                        reportFelixErrorWithDefaults(
                            error = error,
                            pageName = getTrackingPageName(),
                            errorVisibility = ErrorVisibility.USER_FACING,
                            errorSource = ErrorSource.PAGE_VIEW,
                        )
                        // UnexpectedErrorNoDataIcon is used when the error has no cause or the cause maps to
                        // null.
                        val uiError = error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon
                        // The error code's name is saved together with the title resolved from the
                        // mapped UI error.
                        saveError(
                            error.code.name,
                            uiError.resolveTitle(resourceHelper.getContext()),
                        )
                        showError(uiError)
                    } ?: run {
                        // Any non-error result is treated as the dashboard response; the cast
                        // holds only when the model emits that type.
                        val widgetResponse = result.value as ReceivedFeedbackReviews.ReceivedReviewsDashboardResponse
                        // An empty widget list is treated as a load failure, and its refresh
                        // action calls onReady.
                        if (widgetResponse.dashboardWidgets.isEmpty()) {
                            saveError(
                                CouldNotLoadData.toString(),
                                CouldNotLoadData
                                    .resolveTitle(resourceHelper.getContext()),
                            )
                            showError(
                                CouldNotLoadData
                                    .copy(
                                        actionText = resourceHelper.getString(R.string.refresh),
                                        action = {
                                            onReady()
                                        },
                                    ),
                            )
                        } else {
                            // Widgets are saved before the sessions job starts, so the list is
                            // already stored when the per-widget collectors begin emitting.
                            saveDashboardWidgets(widgetResponse.dashboardWidgets)
                            startSessionsJob(widgetResponse.dashboardWidgets)
                        }
                    }
                }
        }

    /**
     * Because this is a getter, each read calls fetchCoachingSessions again and returns a new
     * flow.
     */
    override val resultSource: Flow<Result<Boolean>> get() =
        receivedReviewModel.fetchCoachingSessions(userContext.getLearnerId())

    override val reviewType: CoachingSession.ReviewType get() {
        return CoachingSession.ReviewType.RECEIVED_REVIEW
    }

    override fun getScreenName(): String {
        return ReceivedReviewCoachingDashboardViewModel::class.java.simpleName
    }

    override fun getFromScreen(): String {
        // If no "fromScreen" argument was passed, this returns an empty string.
        return savedStateHandle.get<String>("fromScreen") ?: ""
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Tracking attributes: widgets_present is the saved list's toString, and widget_count is
        // its size, so two saved widgets give "2".
        val map = HashMap<String, String>()
        map["stream"] = "coaching"
        map["redirected_from"] = getFromScreen()
        map["widgets_present"] = getDashboardWidgets().toString()
        map["widget_count"] = getDashboardWidgets().size.toString()
        return map
    }

    /**
     * Builds the row flow for one widget. Both known types query the model with PageInfo(0, 2),
     * report any error as internal, and turn each session into a row whose position is a view-type
     * ordinal. Any other type emits a single empty list, and every branch then gets the widget
     * title prepended.
     */
    private fun fetchWidget(
        widgetType: CoachingSession.WidgetType,
        sessionCount: Long,
    ): Flow<List<RowItem>> {
        val flow =
            when (widgetType) {
                CoachingSession.WidgetType.UPCOMING_SESSIONS -> {
                    receivedReviewModel
                        .upcomingSessions(userContext.getLearnerId(), PageInfo(0, 2))
                        .mapNotNull { result ->
                            result
                                .errorOrNull()
                                ?.let {
                                    reportFelixErrorWithDefaults(
                                        error = it,
                                        pageName = getTrackingPageName(),
                                        ErrorVisibility.INTERNAL,
                                        ErrorSource.WORKFLOW,
                                    )
                                }
                            // When the result has no value, mapNotNull drops the emission, so the
                            // widget's previous rows stay in the state.
                            val items =
                                result.getOrNull()?.sessions ?: return@mapNotNull null
                            items.map { session ->
                                ReceivedReviewSessionItem(
                                    session = session,
                                    position =
                                        WidgetViewType.UPCOMING_SESSION_VIEW.ordinal,
                                )
                            }
                        }
                }

                CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS -> {
                    receivedReviewModel
                        .recentlyReviewedSessions(userContext.getLearnerId(), PageInfo(0, 2))
                        .mapNotNull { result ->
                            result
                                .errorOrNull()
                                ?.let {
                                    reportFelixErrorWithDefaults(
                                        error = it,
                                        pageName = getTrackingPageName(),
                                        ErrorVisibility.INTERNAL,
                                        ErrorSource.WORKFLOW,
                                    )
                                }
                            val items =
                                result.getOrNull()?.sessions ?: return@mapNotNull null
                            // Each recently reviewed session becomes a row tagged with
                            // RECENTLY_REVIEWED_VIEW's ordinal.
                            items.map {
                                ReceivedReviewSessionItem(
                                    session = it,
                                    position =
                                        WidgetViewType.RECENTLY_REVIEWED_VIEW.ordinal,
                                )
                            }
                        }
                }

                else -> flowOf(emptyList<ReceivedReviewSessionItem>())
            }
        // Whether the title and widget are shown is decided by shouldShowWidget from the type and
        // session count.
        return flow.prependWidgetTitle(
            widgetType,
            sessionCount,
            shouldShowWidget(widgetType, sessionCount),
        )
    }

    /**
     * Returns the current mutableState value with only the field for this widget type replaced;
     * ALL_SESSIONS maps to viewAllSession, and any other type returns the value unchanged.
     */
    private fun ReceivedReviewUIState.copyWithItems(
        widgetType: CoachingSession.WidgetType,
        items: List<RowItem>,
    ): ReceivedReviewUIState {
        return when (widgetType) {
            CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS -> {
                mutableState.value.copy(recentlyReviewedSessionWidget = items)
            }
            CoachingSession.WidgetType.UPCOMING_SESSIONS -> {
                mutableState.value.copy(upcomingSessionWidget = items)
            }
            CoachingSession.WidgetType.ALL_SESSIONS -> {
                mutableState.value.copy(viewAllSession = items)
            }
            else -> {
                mutableState.value
            }
        }
    }

    // Cancels any previous widget loading and starts one collector per widget.
    private fun startSessionsJob(widgets: List<CoachingSession.DashboardWidget>) {
        superVisorJob?.cancel()
        // A fresh SupervisorJob is created for each round, so cancelling it stops exactly this
        // round's collectors.
        val job = SupervisorJob()
        superVisorJob = job
        // The state is reset to defaults so that rows from a previous round do not linger.
        mutableState.value = ReceivedReviewUIState()
        // Passing job in the context makes it the parent instead of viewModelScope's job, which is
        // why onCleared cancels it explicitly.
        viewModelScope.launch(job) {
            widgets.forEach { widget ->
                launch {
                    fetchWidget(widget.widgetType, widget.sessionCount)
                        .map {
                            // Each row list is paired with its widget type so that the collector
                            // knows which state field to replace.
                            it to widget.widgetType
                        }
                        .collect { (items, widgetType) ->
                            mutableState.value = mutableState.value.copyWithItems(widgetType, items)
                            showContentState()
                            trackPageLeave()
                        }
                }
            }
        }
    }

    override fun getTrackingPageName(): String {
        return "Coaching - View coaching feedback"
    }

    override fun onCleared() {
        super.onCleared()
        // The collectors are not children of viewModelScope, so they must be cancelled here
        // explicitly.
        superVisorJob?.cancel()
    }

    /**
     * Assisted factory through which this view model is created.
     */
    interface Factory : ViewModelAssistedFactory<ReceivedReviewCoachingDashboardViewModel>
}
