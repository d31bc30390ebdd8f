/*
 * Loads received-review coaching sessions for the widget type held by the base class and publishes
 * them as list state. On construction the view model shows loading, tracks a page view, and then
 * collects the session flow. Each emission either shows an error or replaces the whole list and
 * switches to content. Rows reach the UI through observeRows, which is backed by a private state
 * flow that starts empty.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist

import analytics.CoachingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.error.state.UnexpectedErrorNoDataIcon
import app.session.AppSessionStore
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.coaching.dashboard.base.sessionlist.CoachingSessionListViewModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import coaching.dashboard.sessionlist.ListState
import coaching.receivedreview.ReceivedReviewSessionItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import viewmodel2.AssistedFactory

class ReceivedReviewCoachingSessionListViewModel(
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val receivedReviewModel: ReceivedReviewModel
) : CoachingSessionListViewModel<ReceivedReviewSessionItem, ReceivedReviewModel>(handle, receivedReviewModel) {

    /**
     * Starts with an empty list so observers receive a value before the first load finishes, and
     * each successful emission replaces the list rather than appending to it.
     */
    private val mutableState: MutableStateFlow<ListState<ReceivedReviewSessionItem>> = MutableStateFlow(ListState(emptyList()))

    init {
        // Loading is shown before fetchData launches its coroutine, so the loading state comes
        // before any result or error.
        showLoading()

        trackPageView()
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch {
            this@ReceivedReviewCoachingSessionListViewModel
                .loadSessions()
                .collectLatest { result ->

                    result.errorOrNull()?.let { error ->
                        val errorMessage = error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon
                        // If the error has no cause, or its cause maps to null, the no-data-icon
                        // unexpected error is shown instead.
                        showError(errorMessage)
                    } ?: run {
                        // A result with neither an error nor data is skipped entirely, and this
                        // return also bypasses the trackPageLeave call below for that emission.
                        val data = result.orNull ?: return@collectLatest
                        // Every item is tagged with the current viewType's ordinal, so all rows in
                        // one list share the same view type.
                        val list = data.sessions.map { session -> ReceivedReviewSessionItem(session, viewType.ordinal) }

                        mutableState.value = ListState(
                            list
                        )

                        showContentState()
                    }

                    // Runs after each emission that produced an error or a list, so a flow that
                    // emits several times tracks a leave several times.
                    trackPageLeave()
                }
        }
    }

    /**
     * Both supported widget types request the same PageInfo(0, 1000) for the current learner. Any
     * other widget type gets a one-shot failure flow, which fetchData then shows as an error.
     */
    private fun loadSessions(): CFlow<Result<ReceivedFeedbackReviews.Response>> {
        return when (widgetType) {
            CoachingSession.WidgetType.UPCOMING_SESSIONS -> {
                receivedReviewModel.upcomingSessions(
                    userContext.learnerId,
                    PageInfo(0, 1000)
                )
            }

            CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS -> {
                receivedReviewModel.recentlyReviewedSessions(
                    userContext.learnerId,
                    PageInfo(0, 1000)
                )
            }

            else -> {
                // Unsupported widget type: emit a single unknown-error result
                flowOf(
                    Result.failure<ReceivedFeedbackReviews.Response>(
                        FelixError(ErrorCodes.UNKNOWN, type = ErrorType.Unknown)
                    )
                ).wrap()
            }
        }
    }

    override fun  observeRows(): Flow<ListState<ReceivedReviewSessionItem>> = mutableState
    override fun getScreenName() = ReceivedReviewCoachingSessionListViewModel::class.java.simpleName

    override fun getTrackingPageName(): String {
        return CoachingAnalytics.screenTitle(reviewType, widgetType)
    }

    /**
     * Pairs the fixed stream value with the originating screen and a section value derived from
     * widgetType.
     */
    override fun getTrackingPageData() = hashMapOf(
        "stream" to "coaching",
        "redirected_from" to fromScreen,
        CoachingAnalytics.sectionKey to CoachingAnalytics.sectionValue(widgetType)
    )

    interface Factory : AssistedFactory<ReceivedReviewCoachingSessionListViewModel>
}
