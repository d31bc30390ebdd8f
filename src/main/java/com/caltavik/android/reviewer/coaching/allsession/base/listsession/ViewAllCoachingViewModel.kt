/*
 * Shared base screen model for lists of coaching sessions. It reads the session type, review type
 * and search query from saved state, and leaves filter storage and fetching to subclasses. Close
 * and reopen requests run on the IO dispatcher through the schedule model; a failure is reported,
 * then shown as an error whose retry action repeats the same call. updateEmptyState picks an empty
 * view by checking the search, then filters, then neither, and the view buttons push one-off
 * ListSessionEvent values into a buffered channel exposed as events. Navigation methods wrap their
 * arguments into destinations, each tagged with the tracking page name, and pass them to the
 * navigation event stream.
 */
package com.caltavik.android.reviewer.coaching.allsession.base.listsession

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coaching.destination.CoachingDestination
import app.coaching.destination.CoachingDestination2
import app.coaching.filter.CoachingSessionFilters
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.error.state.NoInternetRetry
import app.error.state.copy
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import app.session.AppSessionStore
import app.util.LogUtils
import app.util.toArrayList
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingOptionItem
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.coaching.dashboard.R as DashboardR
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enums.ReviewOption
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import error.reporting.reportFelixError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.state2.UiState

abstract class ViewAllCoachingViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val scheduleCoachingSessionModel: ScheduleCoachingSessionModel
) : BaseNavigatorViewModel() {

    /**
     * Every filter read and write here goes through this call, so a selection set by
     * setFilteredUserList is seen by getFilteredUserList only if the same state object is returned
     * each time.
     */
    abstract fun getFilterState(): CoachingSessionFilters
    abstract fun fetchFiltersForClosedSessions()
    abstract fun fetchFiltersForActiveSessions()
    abstract fun reloadSessions()
    /**
     * A buffered channel lets trySend from a button succeed without suspending while no collector
     * is running, up to the buffer's capacity. receiveAsFlow hands each event to one collector
     * only.
     */
    private val _events = Channel<ListSessionEvent>(Channel.BUFFERED)
    val events: Flow<ListSessionEvent> = _events.receiveAsFlow()

    var selectedTab = -1

    /**
     * Read lazily on first use. The cast throws if the saved state has no value under this key or
     * holds another type, because a null value cannot be cast to a non-null type.
     */
    val sessionType by lazy {
        handle.get<Any>("coachingSessionType") as CoachingSession.SessionType
    }

    /**
     * Same lazy read and cast as sessionType, under the review-type key.
     */
    val reviewType by lazy {
        handle.get<Any>("coachingSessionReviewType") as CoachingSession.ReviewType
    }

    companion object

    /**
     * Shows a retry error and returns false only when the failure has a cause that converts to a
     * generic error. Otherwise nothing is shown and the result is true.
     */
    private fun handleSessionError(
        error: FelixError,
        resourceHelper: ResourceProvider,
        action : () -> Unit
    ): Boolean {
        LogUtils.log("Felix", error.toString())
        // A missing cause, or one that converts to null, skips the error view entirely.
        error.cause?.toGenericError()
            ?.let {
                // Without a connection the retry offer is shown as a no-internet error instead
                val actualError = if (NetworkStatus.isConnected(resourceHelper.context)) {
                    it
                } else {
                    NoInternetRetry
                }
                // The retry label and action replace those of the chosen error, so tapping retry
                // runs the caller's lambda.
                showError(
                    actualError.copy(
                        actionText = resourceHelper.getString(R.string.retry),
                        action = { action() }
                    )
                )
                return false
            }
        return true
    }

    fun closeSession(coachingId: String, learnerId: String) {
        // On failure the error is reported as a user-facing workflow error before the retry view
        // is shown. Retry calls closeSession again with the same ids, which launches a new
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            // reopenSession makes the same call with false as the third argument.
            val output = scheduleCoachingSessionModel.updateSession(coachingId, learnerId, true)
            output.errorOrNull()?.let {
                it.reportFelixError(
                    getTrackingPageName(),
                    errorVisibility = ErrorVisibility.USER_FACING,
                    errorSource = ErrorSource.WORKFLOW,
                    additionalInfo = "closeSession"
                )
                handleSessionError(it, resourceHelper) {
                    closeSession(coachingId, learnerId)
                }
            }
            // Logged after both success and failure.
            LogUtils.log("Felix Close", output.getOrNull().toString())
        }
    }

    /**
     * Same flow as closeSession, with false passed to updateSession and a retry that repeats
     * reopenSession.
     */
    fun reopenSession(coachingId: String, learnerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val output = scheduleCoachingSessionModel.updateSession(coachingId, learnerId, false)
            output.errorOrNull()?.let {
                it.reportFelixError(
                    getTrackingPageName(),
                    errorVisibility = ErrorVisibility.USER_FACING,
                    errorSource = ErrorSource.WORKFLOW,
                    additionalInfo = "reopenSession"
                )
                handleSessionError(it, resourceHelper) {
                    reopenSession(coachingId, learnerId)
                }
            }
            LogUtils.log("Felix Reopen", output.getOrNull().toString())
        }
    }

    /**
     * Maps options to bottom-sheet items in input order, using the enum name as the id so a click
     * can be matched back to its ReviewOption. An empty input gives an empty list.
     */
    fun buildOptionItems(availableOptions: List<ReviewOption>): ArrayList<ViewAllCoachingOptionItem> {

        val optionItems = availableOptions.map {
            // Used as an expression, this when must cover every ReviewOption, so a new enum value
            // needs a new branch here before it compiles.
            when (it) {
                ReviewOption.ViewOlderReviews -> ViewAllCoachingOptionItem(
                    id = ReviewOption.ViewOlderReviews.name,
                    title = resourceHelper.getString(R.string.view_older_reviews),
                    iconColor = R.color.dark_blue
                )
                ReviewOption.CloseCoachingSession -> ViewAllCoachingOptionItem(
                    id = ReviewOption.CloseCoachingSession.name,
                    title = resourceHelper.getString(R.string.close_coaching_session),
                    iconColor = R.color.wrong_red
                )
                ReviewOption.ReopenCoachingSession -> ViewAllCoachingOptionItem(
                    id = ReviewOption.ReopenCoachingSession.name,
                    title = resourceHelper.getString(DashboardR.string.re_open_coaching_session),
                    iconColor = R.color.dark_blue
                )
            }
        }
        return optionItems.toArrayList()
    }

    /**
     * ACTIVE shows the active-count message with a button that requests tab 1. Every other type,
     * CLOSED included, shows the closed-count message with a button for tab 0. For example,
     * activeCount 3 fills the active message's format argument, and closedCount is ignored.
     */
    private fun showSessionsEmptyState(closedCount: Int, activeCount: Int) {
        postViewState(
            when (sessionType) {
                CoachingSession.SessionType.ACTIVE -> {
                    UiState.Empty(
                        drawableResId = DashboardR.drawable.ic_empty_state,
                        details = resourceHelper.getFormattedString(DashboardR.string.coaching_active_empty_state_msg,activeCount),
                        title = resourceHelper.getString(DashboardR.string.coaching_active_empty_state_title),
                        actionText = resourceHelper.getString(DashboardR.string.coaching_active_empty_state_action_title),
                        action = { selectActiveTab() }
                    )
                }
                else -> {
                    UiState.Empty(
                        drawableResId = DashboardR.drawable.ic_empty_state,
                        details = resourceHelper.getFormattedString(
                            DashboardR.string.coaching_closed_empty_state_msg, closedCount),
                        title = resourceHelper.getString(DashboardR.string.coaching_closed_empty_state_title),
                        actionText = resourceHelper.getString(DashboardR.string.coaching_closed_empty_state_action_title),
                        action = { selectClosedTab() }
                    )
                }
            }
        )
    }

    /**
     * trySend does not suspend, so this can run directly from the empty view's click action.
     */
    private fun selectActiveTab() {
        _events.trySend(ListSessionEvent.SwitchTab(1))
    }

    private fun selectClosedTab() {
        _events.trySend(ListSessionEvent.SwitchTab(0))
    }

    /**
     * Shown when no search is set but filters are selected. Its button asks the screen, through a
     * ClearFilters event, to clear all filters.
     */
    private fun showNoFilterResults() {
        postViewState(
            UiState.Empty(
                drawableResId = R.drawable.ic_empty_results_with_filter,
                details = resourceHelper.getString(R.string.try_changing_your_filters),
                title = resourceHelper.getString(R.string.no_results_found),
                actionText = resourceHelper.getString(R.string.clear_all_filters),
                action = { sendClearFilters() }
            )
        )
    }

    private fun sendClearFilters() {
        _events.trySend(ListSessionEvent.ClearFilters)
    }

    /**
     * This view has no action button. A null query fills the format argument as "", and the
     * suggestion follows on a new line. For example, a query of abc gives the formatted no-results
     * text, a newline, then the try-a-new-search text.
     */
    private fun showNoSearchResults() {
        postViewState(
            UiState.Empty(
                drawableResId = R.drawable.ic_empty_results_with_filter,
                title = resourceHelper.getString(R.string.search_no_results),
                details = resourceHelper.getFormattedString(
                    R.string.search_no_results_description,
                    getSearchQuery() ?: ""
                ) +
                    "\n" +
                    resourceHelper.getString(R.string.search_try_a_new_search)
            )
        )
    }

    /**
     * Stores the selection in the subclass's filter state, where updateEmptyState later reads it
     * to choose between empty views.
     */
    fun setFilteredUserList(list: List<Filter>) {
        getFilterState().let {
            it.setSelectedFilters(list)
        }
    }

    /**
     * The query is kept in the SavedStateHandle under SEARCH, so it is restored along with the
     * handle. A null or empty query counts as no search in updateEmptyState.
     */
    fun getSearchQuery(): String? {
        return handle["SEARCH"]
    }

    fun setSearchQuery(query: String?) {
        handle["SEARCH"] = query
    }

    fun getFilteredUserList(): ArrayList<Filter> {
        return getFilterState().selectedFilters
    }

    fun getFilterList(): ArrayList<Filter> {
        return getFilterState().filters
    }

    /**
     * Picks the subclass fetch by session type. Any other type fetches nothing.
     */
    fun fetchFilters() {
        when ( sessionType) {
            CoachingSession.SessionType.ACTIVE -> {
                fetchFiltersForActiveSessions()
            }
            CoachingSession.SessionType.CLOSED -> {
                fetchFiltersForClosedSessions()
            }
            else -> {
            }
        }
    }

    /**
     * Sends the schedule-session destination, passing the arguments through in order with this
     * screen's tracking page name as the source.
     */
    fun dispatchCoachingAction(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        sessionNo: Int?,
        coachingMode: Boolean,
        entityName: String?
    ) {
        getNavigationEvents().accept(
            CoachingDestination.ScheduleSession(
                "SCHEDULE_SESSION",
                reviewerId,
                learnerId,
                entityId,
                sessionNo,
                coachingMode,
                entityName,
                fromScreen = getTrackingPageName()
            )
        )
    }

    /**
     * Forwards version followed by a null argument and an empty notificationId to the assessment
     * web view destination.
     */
    fun dispatchNewReview(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        version: Int,
        sessionNo: Int?
    ) {
        getNavigationEvents().accept(
            CoachingDestination.CompetencyAssessmentWebview(
                "COMPETENCY_ASSESSMENT_WEBVIEW",
                reviewerId,
                learnerId,
                entityId,
                version,
                null,
                notificationId = "",
                fromScreen = getTrackingPageName()
            )
        )
    }

    /**
     * Every argument goes positionally to the coaching form in the same order, plus the tracking
     * page name.
     */
    fun dispatchFeedbackAction(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        version: Int,
        sessionNo: Int,
        isSessionActive: Boolean,
        isSingleSessionTypeReopened: Boolean
    ) {
        getNavigationEvents().accept(
            CoachingDestination.CoachingForm(
                reviewerId,
                learnerId,
                entityId,
                version,
                sessionNo,
                isSessionActive,
                isSingleSessionTypeReopened,
                fromScreen = getTrackingPageName()
            )
        )
    }

    /**
     * The entity details destination gets an empty first argument and the fixed value 7 next to
     * the id, type and guest flag.
     */
    fun dispatchEntityAction(entityId: String, entityType: EntityType, isGuestUser: Boolean) {
        getNavigationEvents().accept(
            CoachingDestination2.ENTITY_DETAILS(
                "",
                entityId,
                entityType,
                7,
                isGuestUser,
                getTrackingPageName()
            )
        )
    }

    /**
     * entityType is passed as its string form, with null kept as null. learnerSessionNo becomes
     * receivedReviewSessionNo, the coaching-learner and self-review flags are fixed to false, and
     * selfReviewSessionNo is null.
     */
    fun openSessionsList(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        version: Int,
        entityType: Int?,
        isDeletedEntity: Boolean = false,
        isInstructorLed: Boolean = false,
        sessionNo: Int? = null,
        learnerSessionNo: Int? = null,
        assignedDateRange: String? = null,
        entityName: String? = null,
    ) {
        getNavigationEvents().accept(
            CoachingDestination.SessionsList(
                reviewerId = reviewerId,
                learnerId = learnerId,
                entityId = entityId,
                version = version,
                entityType = entityType?.toString(),
                isCoachingLearner = false,
                isSelfReview = false,
                sessionNo = sessionNo,
                selfReviewSessionNo = null,
                receivedReviewSessionNo = learnerSessionNo,
                entityName = entityName,
                fromScreen = getTrackingPageName()
            )
        )
    }

    /** A session's older reviews: the list of the learner's sessions in the module, from [sessionNo]. */
    fun dispatchSessionDetailAction(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        version: Int,
        sessionNo: Int?,
        entityName: String?,
        reviewType: String?
    ) {
        // Arguments are positional: sessionNo comes fifth, then two false flags, two nulls,
        // entityName and reviewType. Reordering the SessionsList parameters would shift these
        // values without a compile error wherever the types still match.
        navigationEvents.accept(
            CoachingDestination.SessionsList(
                reviewerId, learnerId, entityId, version, sessionNo, false, false, null, null, entityName, reviewType,
                getTrackingPageName()
            )
        )
    }

    /**
     * The order of checks decides the view: a non-empty search comes first, then a filter
     * selection, then the plain empty state. For example, no query with one selected filter gives
     * the no-filter-results view whatever the counts are.
     */
    fun updateEmptyState(closedCount: Int, activeCount: Int) {
        if (getSearchQuery().isNullOrEmpty()) {
            if (getFilteredUserList().isEmpty())
                showSessionsEmptyState(closedCount, activeCount)
            else
                showNoFilterResults()
        } else {
            showNoSearchResults()
        }
    }

    /**
     * Clears the schedule model after the base cleanup. Coroutines in viewModelScope are cancelled
     * when the model is cleared as well.
     */
    override fun onCleared() {
        super.onCleared()
        scheduleCoachingSessionModel.clear()
    }

}
