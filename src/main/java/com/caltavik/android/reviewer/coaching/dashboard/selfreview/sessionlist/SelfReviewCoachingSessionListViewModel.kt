/*
 * Loads the learner's self-review sessions for one dashboard widget and exposes them as list
 * state. On creation it sets up base state, records a page view and starts one collection: the
 * widget type picks the SelfReviewModel query, each successful result replaces the rows and
 * switches to content, and each error goes to showError. Rows live in a MutableStateFlow read
 * through observeRows.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist

import analytics.CoachingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.error.state.UnexpectedErrorNoDataIcon
import app.selfreview.coaching.SelfReviewSessionItem
import app.session.AppSessionStore
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.coaching.dashboard.base.sessionlist.CoachingSessionListViewModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import viewmodel.AssistedViewModelFactory
import coaching.dashboard.sessionlist.ListState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SelfReviewCoachingSessionListViewModel (
    handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val selfReviewModel: SelfReviewModel
) : CoachingSessionListViewModel<SelfReviewSessionItem,SelfReviewModel>(handle,selfReviewModel) {

    /**
     * Starts empty so observers get a value before the first fetch finishes; sessions is the
     * read-only view handed out by observeRows.
     */
    private val sessionsState = MutableStateFlow(ListState<SelfReviewSessionItem>(emptyList()))
    private val sessions: Flow<ListState<SelfReviewSessionItem>> = sessionsState

    /**
     * Initializers run before this block in declaration order, so sessionsState exists when
     * fetchData writes to it.
     */
    init {
        initState()
        trackPageView()
        fetchData()
    }

    private fun fetchData() {

        viewModelScope.launch {
            // Collection is tied to viewModelScope and stops when the view model is cleared; each
            // emitted Result is handled on its own.
            createSessionsFlow().collect { result ->
                when (val error = result.errorOrNull()) {
                    null -> {
                        // A success that carries no data changes neither the rows nor the visible
                        // state.
                        result.orNull?.let { selfReviews ->
                            val list = selfReviews.sessions.map{
                                SelfReviewSessionItem(it, viewType.ordinal)
                            }
                           sessionsState.value = ListState(list)
                            showContentState()
                        }
                    }

                    else -> {
                        // Falls back to UnexpectedErrorNoDataIcon when the error has no cause.
                        val errorMessage = error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon
                        showError(errorMessage)
                    }
                }
                // Runs after every emission, whether it succeeded, failed or carried no data.
                trackPageLeave()
            }
        }
    }

    private fun createSessionsFlow(): CFlow<Result<SelfReviews.Response>> {

        // Both supported widgets request the same fixed PageInfo(0, 1000); any other widget type
        // gets a one-shot failure, so fetchData takes its error branch.
        return when (widgetType) {
            CoachingSession.WidgetType.PENDING_SESSIONS -> selfReviewModel.inProgressSessions(userContext.learnerId, PageInfo(0, 1000))

            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> selfReviewModel.recentlyAssignedSessions(userContext.learnerId, PageInfo(0, 1000))

            else -> wrap(
                flowOf(
                    Result.failure(FelixError(ErrorCodes.UNKNOWN, type = ErrorType.Unknown))
                )
            )
        }
    }

    override fun observeRows(): Flow<ListState<SelfReviewSessionItem>> = sessions

    override fun getTrackingPageData(): Map<String, String> {

        return hashMapOf<String, String>().apply {
            put("stream", "coaching")
            put("redirected_from", fromScreen)
            put(CoachingAnalytics.sectionKey, CoachingAnalytics.widgetLabel(widgetType))
        }

    }

    override fun getScreenName(): String
        = SelfReviewCoachingSessionListViewModel::class.java.simpleName

    interface AssistedFactory : AssistedViewModelFactory<SelfReviewCoachingSessionListViewModel>

    override fun getTrackingPageName(): String {
        return CoachingAnalytics.pageName(reviewType,widgetType)
    }
}
