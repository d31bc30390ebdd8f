/*
 * Loads the coaching sessions for the reviewer's selected widget and exposes them as list rows.
 * Creation runs initialize and trackPageView, then fetchData, which collects the flow picked by
 * reviewsFlow. Each emission either shows an error or replaces _state with one row per session and
 * switches to content state. observeRows gives the base class a read-only view of that state.
 * openSession forwards a session's identifiers to openReviewScreen, and the tracking overrides
 * build page data from widgetType, reviewType and fromScreen.
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist

import analytics.CoachingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.error.state.UnexpectedErrorNoDataIcon
import app.session.AppSessionStore
import coaching.dashboard.sessionlist.ListState
import coaching.feedback2.GiveFeedbackSessionItem
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.coaching.dashboard.base.sessionlist.CoachingSessionListViewModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import di.ViewModelFactory

class GiveFeedbackCoachingSessionListViewModel(
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val feedbackReviewsModel: FeedbackReviewsModel
) :
    CoachingSessionListViewModel<GiveFeedbackSessionItem, FeedbackReviewsModel>(
        handle,
        feedbackReviewsModel
    ) {

    /**
     * Starts with an empty list, so observers get empty rows before the first response arrives.
     */
    private val _state = MutableStateFlow(ListState<GiveFeedbackSessionItem>(emptyList()))
    /**
     * Typed as a plain Flow so subscribers can read the rows but cannot write to them.
     */
    private val rows: Flow<ListState<GiveFeedbackSessionItem>> = _state

    /**
     * fetchData runs last, after initialize and trackPageView have run.
     */
    init {
        initialize()
        trackPageView()
        fetchData()
    }

    // Collects the sessions of the selected widget and maps them to list rows, or shows an error.
    private fun fetchData() {
        viewModelScope.launch {
            // collectLatest cancels handling of an earlier emission when a newer one arrives.
            reviewsFlow().collectLatest {
                if (it.errorOrNull() != null) {
                    // Falls back to UnexpectedErrorNoDataIcon when the error has no cause or
                    // toGenericError returns null.
                    showError(it.errorOrNull()!!.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon)
                } else {
                    // Replaces the whole list on each success, and every row carries the same
                    // viewType.ordinal.
                    _state.value = ListState(it.orNull!!.sessions.map { session ->
                        GiveFeedbackSessionItem(session, viewType.ordinal)
                    })
                    showContentState()
                }
                trackPageLeave()
            }
        }
    }

    private fun reviewsFlow(): CFlow<Result<FeedbackReviews.Response>> {
        // Each of the three known widget types asks the model for the learner's sessions with the
        // same PageInfo(0, 1000). Any other type emits a single UNKNOWN failure, which fetchData
        // shows as an error.
        return when (widgetType) {
            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> feedbackReviewsModel.recentlyAssignedSessions(
                userContext.getLearnerId(),
                PageInfo(0, 1000)
            )
            CoachingSession.WidgetType.UPCOMING_SESSIONS -> feedbackReviewsModel.upcomingSessions(
                userContext.getLearnerId(),
                PageInfo(0, 1000)
            )
            // PENDING_SESSIONS is served by inProgressSessions.
            CoachingSession.WidgetType.PENDING_SESSIONS -> feedbackReviewsModel.inProgressSessions(
                userContext.getLearnerId(),
                PageInfo(0, 1000)
            )
            else -> flowOf(
                Result.failure<FeedbackReviews.Response>(FelixError(ErrorCodes.UNKNOWN, type = ErrorType.Unknown))
            ).wrap()
        }
    }

    fun openSession(session: FeedbackReviews.Session) {
        // A null currentSession becomes 0 for the positional argument, while reviewerSessionNo
        // still receives the nullable value. The flag passed after it is true only for sessions
        // that are not completed.
        openReviewScreen(
            session.reviewerId,
            session.learnerId,
            session.entityId,
            session.entityVersion,
            session.currentSession ?: 0,
            !session.isCompleted,
            session.isSingleSessionTypeReopened,
            reviewerSessionNo = session.currentSession,
        )
    }

    override fun observeRows(): Flow<ListState<GiveFeedbackSessionItem>> {
        return rows
    }

    override fun getTrackingPageData(): Map<String, String> {
        return hashMapOf(
            "stream" to "coaching",
            "redirected_from" to fromScreen,
            CoachingAnalytics.sectionKey to CoachingAnalytics.sectionName(widgetType)
        )
    }

    override fun getTrackingPageName(): String {
        return CoachingAnalytics.pageName(reviewType, widgetType)
    }

    override fun getScreenName(): String {
        return GiveFeedbackCoachingSessionListViewModel::class.java.simpleName
    }

    /**
     * Lets the dependency-injection layer build this view model through ViewModelFactory.
     */
    interface AssistedViewModelFactory : ViewModelFactory<GiveFeedbackCoachingSessionListViewModel>
}
