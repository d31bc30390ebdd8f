/*
 * Drives the self-review coaching dashboard screen. On creation it shows the loading state, tracks
 * a page view and starts a job that requests the learner's available dashboard widgets. An error
 * or an empty widget list becomes an error state. Otherwise the widgets are stored and
 * startSessionsJob starts one collector per widget, and each collector writes its rows into the
 * matching field of mutableState. All collectors share supervisorJob, which is replaced whenever a
 * new widget list arrives and is cancelled in onCleared.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.coaching.dashboard.base.DashboardCoachingViewModel
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import error.reporting.reportFelixErrorWithDefaults
import errorstate.NoDashboardWidgets
import app.error.state.UnexpectedErrorNoDataIcon
import errorstate.withAction
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import viewmodel.ViewModelAssistedFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.util2.ResourceProvider
import app.session.AppSessionStore
import app.selfreview.coaching.SelfReviewSessionItem
import coaching.selfreview.SelfReviewUiState
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType
import coaching.dashboard.widgets.prependWidgetTitle
import com.caltavik.android.reviewer.coaching.dashboard.getContext
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import com.caltavik.android.reviewer.coaching.dashboard.showLoadingState
import com.caltavik.android.reviewer.coaching.dashboard.setRefreshJob
import com.caltavik.android.reviewer.coaching.dashboard.setDashboardWidgets
import com.caltavik.android.reviewer.coaching.dashboard.getDashboardWidgets
import com.caltavik.android.reviewer.coaching.dashboard.refresh

class SelfReviewCoachingDashboardViewModel @AssistedInject constructor(
    @Assisted handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val selfReviewModel: SelfReviewModel,
    private val resourceHelper: ResourceProvider
) : DashboardCoachingViewModel(handle) {

    /**
     * Kept as a property so getFromScreen can read the "fromScreen" entry after construction.
     */
    private val savedStateHandle: SavedStateHandle = handle

    /**
     * Starts with empty resume rows; it is exposed only through the read-only state getter.
     */
    private val mutableState = MutableStateFlow(SelfReviewUiState(resumeSessionWidgets = emptyList()))
    val state: Flow<SelfReviewUiState>
        get() = mutableState

    /**
     * Parent of every per-widget collector; lateinit because it is only assigned once a non-empty
     * widget list arrives, hence the isInitialized checks before cancelling.
     */
    private lateinit var supervisorJob: Job

    /**
     * Loading is shown before the fetch starts, and the returned job is handed to setRefreshJob.
     */
    init {
        showLoadingState()
        trackPageView()
        setRefreshJob(fetchAvailableCoachingWidgets())
    }

    /**
     * mapNotNull drops any emission whose value or session list is null, so a failed fetch is
     * reported but leaves the widget's previous rows in place. The chosen row list is then passed
     * through prependWidgetTitle together with shouldShowWidget's decision for this type and
     * count.
     */
    private fun fetchWidget(widgetType: CoachingSession.WidgetType, count: Long): Flow<List<RowItem>> {
        val widgetFlow = when (widgetType) {
            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> {
                selfReviewModel.recentlyAssignedSessions(
                    userContext.getLearnerId(),
                    PageInfo(0, 2)
                ).mapNotNull { result ->
                    result.errorOrNull()?.let {
                        // Reported as internal workflow errors, so a single widget failing does
                        // not surface a page-level error.
                        it.reportFelixErrorWithDefaults(
                            getTrackingPageName(),
                            ErrorVisibility.INTERNAL,
                            ErrorSource.WORKFLOW
                        )
                    }
                    // The view type ordinal tags each row so recently assigned rows and resume
                    // rows render differently.
                    result.getOrNull()?.sessions?.map {
                        SelfReviewSessionItem(
                            it,
                            WidgetViewType.RECENTLY_ASSIGNED_VIEW.ordinal
                        )
                    }
                }
            }
            CoachingSession.WidgetType.PENDING_SESSIONS -> {
                selfReviewModel.inProgressSessions(
                    userContext.getLearnerId(),
                    PageInfo(0, 2)
                ).mapNotNull { result ->
                    result.errorOrNull()?.let {
                        it.reportFelixErrorWithDefaults(
                            getTrackingPageName(),
                            ErrorVisibility.INTERNAL,
                            ErrorSource.WORKFLOW
                        )
                    }
                    result.getOrNull()?.sessions?.map {
                        SelfReviewSessionItem(
                            it,
                            WidgetViewType.RESUME_SESSION_VIEW.ordinal
                        )
                    }
                }
            }
            else -> {
                // Any other type, ALL_SESSIONS included, emits a single empty list, so its state
                // field only gets what prependWidgetTitle builds from an empty list.
                flowOf(emptyList())
            }
        }
        val shouldShowWidget = shouldShowWidget(widgetType, count)
        return widgetFlow.prependWidgetTitle(widgetType, count, shouldShowWidget)
    }

    /**
     * Returns a copy of the current state with only the field for this widget type replaced; an
     * unhandled type returns the state unchanged.
     */
    private fun updateState(widgetType: CoachingSession.WidgetType, data: List<RowItem>) =
        when (widgetType) {
            CoachingSession.WidgetType.PENDING_SESSIONS -> mutableState.value.copy(
                resumeSessionWidgets = data
            )
            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> {
                mutableState.value.copy(
                    recentlyAssignedSessionWidgets = data
                )
            }
            CoachingSession.WidgetType.ALL_SESSIONS -> {
                mutableState.value.copy(viewAllSessionWidgets = data)
            }
            else -> mutableState.value
        }

    /**
     * Cancelling the previous supervisor first stops collectors from an older widget list from
     * writing into the new state.
     */
    private fun startSessionsJob(widgets: List<CoachingSession.DashboardWidget>) {
        if (this::supervisorJob.isInitialized) {
            supervisorJob.cancel()
        }
        supervisorJob = SupervisorJob()
        // Clear old data
        mutableState.value = SelfReviewUiState()

        // Passing supervisorJob as the context makes it the parent instead of the viewModelScope
        // job, so a failing widget does not cancel its siblings, and onCleared has to cancel it
        // explicitly.
        viewModelScope.launch(supervisorJob) {
            widgets.forEach { widget ->
                viewModelScope.launch(supervisorJob) {
                    fetchWidget(widget.widgetType, widget.sessionCount)
                        .map { it to widget.widgetType }
                        .collectLatest { (widgets, widgetType) ->
                            mutableState.value = updateState(widgetType, widgets)
                            // Runs on every emission, so content is shown as soon as the first
                            // widget delivers rows.
                            showContentState()
                            trackPageLeave()
                        }
                }
            }
        }
    }

    /**
     * Needed because the widget collectors are children of supervisorJob rather than of
     * viewModelScope's own job.
     */
    override fun onCleared() {
        super.onCleared()
        if (this::supervisorJob.isInitialized) {
            supervisorJob.cancel()
        }
    }

    /**
     * collectLatest abandons the handling of a previous result when a newer one arrives. A
     * successful result with no value is ignored without changing the state.
     */
    override fun fetchAvailableCoachingWidgets() = viewModelScope.launch {
        selfReviewModel.getAvailableCoachingWidgets(userContext.getLearnerId())
            .collectLatest { dashboardResult ->
                val error = dashboardResult.errorOrNull()
                if (error == null) {
                    val response = dashboardResult.orNull ?: return@collectLatest
                    if (response.dashboardWidgets.isEmpty()) {
                        // Nothing to show: offer a refresh instead
                        val errorState = NoDashboardWidgets
                        // Records the error state's string form and its title, resolved with the
                        // resource context.
                        saveError(
                            errorState.toString(),
                            errorState.resolveTitle(resourceHelper.getContext())
                        )
                        // The button calls refresh(), so the user can request the widget list
                        // again.
                        showError(
                            errorState.withAction(
                                buttonText = resourceHelper.getString(R.string.refresh),
                                onButtonClick = { refresh() }
                            )
                        )
                    } else {
                        // Stored before the collectors start, so the tracking data from
                        // getDashboardWidgets already reflects these widgets.
                        setDashboardWidgets(response.dashboardWidgets)
                        startSessionsJob(response.dashboardWidgets)
                    }
                } else {
                    // Unlike widget errors, this failure is reported as user-facing because it
                    // blocks the whole page.
                    error.reportFelixErrorWithDefaults(
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.PAGE_VIEW
                    )

                    // Falls back to UnexpectedErrorNoDataIcon when the error has no cause or no
                    // generic error can be built from it.
                    val errorMessage = error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon
                    saveError(
                        error.code.name,
                        errorMessage.resolveTitle(resourceHelper.getContext())
                    )
                    showError(errorMessage)
                }
            }
    }

    /**
     * Declared as a getter, so each read calls fetchCoachingSessions again and returns a new flow.
     */
    override val resultSource: Flow<Result<Boolean>> get() =
        selfReviewModel.fetchCoachingSessions(userContext.getLearnerId())

    override val reviewType get() = CoachingSession.ReviewType.SELF_REVIEW

    /**
     * Returns an empty string when the caller passed no "fromScreen" entry.
     */
    override fun getFromScreen(): String {
        return savedStateHandle.get<String>("fromScreen") ?: ""
    }

    /**
     * widgets_present holds the list's toString output, and widget_count holds its size.
     */
    override fun getTrackingPageData(): Map<String, String> {
        val data = HashMap<String, String>()
        data["stream"] = "coaching"
        data["redirected_from"] = getFromScreen()
        data["widgets_present"] = getDashboardWidgets().toString()
        data["widget_count"] = getDashboardWidgets().size.toString()
        return data
    }

    override fun getScreenName() = SelfReviewCoachingDashboardViewModel::class.java.simpleName

    override fun getTrackingPageName() = "Coaching - Self reviews"

    @AssistedFactory
    interface SelfReviewCoachingDashboardViewModelFactory :
        ViewModelAssistedFactory<SelfReviewCoachingDashboardViewModel>
}
