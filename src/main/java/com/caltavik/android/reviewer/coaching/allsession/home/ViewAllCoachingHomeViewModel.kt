/*
 * Shows the count of active and closed coaching sessions for one review type, and forwards fetched
 * session results to the screen. The review type comes from saved state and picks which of the
 * three review models is used for both the counts and the session fetch. At creation the screen is
 * put into a loading state. loadData turns the count pairs into a shared tab state and then
 * switches to content. onReady sends each fetch result through a channel that the screen reads
 * from getRefreshResults. onCleared clears all three models whichever one was used.
 */
package com.caltavik.android.reviewer.coaching.allsession.home

import android.os.Bundle
import analytics.CoachingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.coaching.dashboard.R
import com.caltavik.android.reviewer.coaching.dashboard.getOrNull
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import di.ViewModelFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewAllCoachingHomeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val feedbackReviewModel: FeedbackReviewsModel,
    private val receivedReviewModel: ReceivedReviewModel,
    private val selfReviewModel: SelfReviewModel,
) : BaseNavigatorViewModel() {

    /**
     * Starts as Idle and only becomes TabState once loadData receives its first pair of counts;
     * until then every count getter returns 0 and selectSessionType leaves the state Idle.
     */
    private val mutableState =
        MutableStateFlow<SessionTabState>(SessionTabState.Idle)
    private val state: Flow<SessionTabState> = mutableState

    /**
     * Created with the default rendezvous capacity, so trySend only succeeds while a collector is
     * suspended waiting; otherwise that result is not delivered.
     */
    private val refreshChannel = Channel<Result<Boolean>>()
    /**
     * receiveAsFlow hands each element to a single collector, so several collectors of
     * getRefreshResults split the results rather than each seeing all of them.
     */
    private val refreshFlow: Flow<Result<Boolean>> = refreshChannel.receiveAsFlow()

    /**
     * Page view tracking and the loading message run before any data is requested; the content
     * state is shown later from loadData.
     */
    init {
        trackPageView()
        showLoadingViewState(resourceHelper.getString(R.string.coaching_dashboard_loading))
    }

    fun getActiveCount(): Int {
        val value = mutableState.value
        return if (value is SessionTabState.TabState) value.active else 0
    }

    fun getClosedCount(): Int {
        val value = mutableState.value
        return if (value is SessionTabState.TabState) value.active else 0
    }

    fun getSelectedIndex(): Int {
        val value = mutableState.value
        return if (value is SessionTabState.TabState) value.closed else 0
    }

    fun getRefreshResults(): Flow<Result<Boolean>> {
        return refreshFlow
    }

    /**
     * Renames the generated getter on the JVM so it does not clash with the signature of the
     * getReviewType() function below.
     */
    @get:JvmName("reviewTypeArgument")
    private val reviewType by lazy {
        // Read once on first use and cached; the cast to a non-null type throws if the argument is
        // missing from saved state.
        savedStateHandle.get<CoachingSession.ReviewType>("coachingSessionReviewType") as CoachingSession.ReviewType
    }

    fun getReviewType() =
        reviewType

    /**
     * The when covers all three review types, and each model is asked for the current learner's
     * sessions.
     */
    private fun fetchSessions() = with(getReviewType()) {
        when (this) {
            CoachingSession.ReviewType.FEEDBACK_REVIEW -> {
                feedbackReviewModel.fetchCoachingSessions(userContext.learnerId)
            }
            CoachingSession.ReviewType.RECEIVED_REVIEW -> {
                receivedReviewModel.fetchCoachingSessions(userContext.learnerId)
            }
            CoachingSession.ReviewType.SELF_REVIEW -> {
                selfReviewModel.fetchCoachingSessions(userContext.learnerId)
            }
        }
    }

    /**
     * The first value of the pair is the ACTIVE count and the second the CLOSED count; combine
     * emits only after both count flows have emitted, then again on every later emission of
     * either.
     */
    private fun getSessionCountFlow(
        coachingSession: CoachingSession.ReviewType
    ): Flow<Pair<Result<Long>, Result<Long>>> = with(coachingSession) {
        when (this) {
            CoachingSession.ReviewType.FEEDBACK_REVIEW -> {
                combine(
                    feedbackReviewModel.coachingSessionsCount(
                        FeedbackReviews.Request(
                            reviewerId = userContext.learnerId,
                            filters = emptyList(),
                            sessionType = CoachingSession.SessionType.ACTIVE
                        )
                    ),
                    feedbackReviewModel.coachingSessionsCount(
                        FeedbackReviews.Request(
                            reviewerId = userContext.learnerId,
                            filters = emptyList(),
                            sessionType = CoachingSession.SessionType.CLOSED
                        )
                    )
                ) { activeTabCount, closedTabCount ->
                    activeTabCount to closedTabCount
                }
            }
            // The received-review request names the learner as learnerId, while the other two
            // requests pass the same id as reviewerId.
            CoachingSession.ReviewType.RECEIVED_REVIEW -> {
                combine(
                    receivedReviewModel.coachingSessionsCount(
                        ReceivedFeedbackReviews.Request(
                            learnerId = userContext.learnerId,
                            filters = emptyList(),
                            sessionType = CoachingSession.SessionType.ACTIVE
                        )
                    ),
                    receivedReviewModel.coachingSessionsCount(
                        ReceivedFeedbackReviews.Request(
                            learnerId = userContext.learnerId,
                            filters = emptyList(),
                            sessionType = CoachingSession.SessionType.CLOSED
                        )
                    )
                ) { pendingTabCount, completedTabCount ->
                    pendingTabCount to completedTabCount
                }
            }
            CoachingSession.ReviewType.SELF_REVIEW -> {
                combine(
                    selfReviewModel.coachingSessionsCount(
                        SelfReviews.Request(
                            reviewerId = userContext.learnerId,
                            filters = emptyList(),
                            sessionType = CoachingSession.SessionType.ACTIVE
                        )
                    ),
                    selfReviewModel.coachingSessionsCount(
                        SelfReviews.Request(
                            reviewerId = userContext.learnerId,
                            filters = emptyList(),
                            sessionType = CoachingSession.SessionType.CLOSED
                        )
                    )
                ) { pendingTabCount, completedTabCount ->
                    pendingTabCount to completedTabCount
                }
            }
        }
    }

    /**
     * True only when the key is present and its value equals the given session type; a missing key
     * gives false.
     */
    fun hasSessionType(args: Bundle, sessionType: CoachingSession.SessionType) =
        args.containsKey("coachingSessionType") && args["coachingSessionType"] == sessionType

    fun loadData() {
        viewModelScope.launch {
            getSessionCountFlow(getReviewType()).collectLatest { (activeCount, closedCount) ->
                val active = activeCount.getOrNull() ?: 0L
                val closed = closedCount.getOrNull() ?: 0L
                // An existing TabState keeps its currentPos and only the counts change; for
                // example Idle plus counts 3 and 5 becomes TabState(3, 5, 0), and a later pair 4
                // and 5 while on tab 1 becomes TabState(4, 5, 1).
                mutableState.update {
                    if (it is SessionTabState.TabState) {
                        it.copy(
                            active = active.toInt(),
                            closed = closed.toInt()
                        )
                    } else {
                        SessionTabState.TabState(
                            active = active.toInt(),
                            closed = closed.toInt(),
                            currentPos = 0
                        )
                    }
                }
                // Runs on every count emission, not just the first.
                trackPageLeave()
                showContentState()
            }
        }
    }

    /**
     * selectedIndex indexes SessionType.values(), so an index outside that range throws; update
     * may rerun its lambda under concurrent writes, which can repeat the analytics call.
     */
    fun selectSessionType(selectedIndex: Int) {
        mutableState.update {
            if (it is SessionTabState.TabState) {
                val sessionType = getReviewType()
                CoachingAnalytics.trackSessionTypeClicked(
                    sessionType,
                    CoachingSession.SessionType.values()[selectedIndex],
                    it.forSessionType(CoachingSession.SessionType.values()[selectedIndex]).toString()
                )
                it.copy(currentPos = selectedIndex)
            } else {
                // With no counts loaded yet the selection is ignored and nothing is tracked.
                SessionTabState.Idle
            }
        }
    }

    /**
     * Only feedback reviews depend on a company setting, and only an explicit true enables the
     * tab; every other review type always shows it.
     */
    fun isPendingEnabled(): Boolean {
        return with(getReviewType()) {
            when (this) {
                CoachingSession.ReviewType.FEEDBACK_REVIEW -> {
                    userContext.companySettings.enablePendingCS == true
                }
                else -> {
                    true
                }
            }
        }
    }

    fun isCompletedEnabled(): Boolean {
        return with(getReviewType()) {
            when (this) {
                CoachingSession.ReviewType.FEEDBACK_REVIEW -> {
                    userContext.companySettings.enableCompletedCS == true
                }
                else -> {
                    true
                }
            }
        }
    }

    fun getUiStateFlow() = state

    /**
     * Falls back to an empty string when no source screen was passed.
     */
    override fun getFromScreen(): String {
        return savedStateHandle.get<String>("fromScreen") ?: ""
    }

    override fun getTrackingPageName() = "do_not_track_me"
    /**
     * The source screen is sent as redirected_from, using the same fallback as getFromScreen.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getFromScreen()
        )
    }

    /**
     * All three models are cleared even though only the one matching the review type was used.
     */
    override fun onCleared() {
        super.onCleared()
        feedbackReviewModel.clear()
        receivedReviewModel.clear()
        selfReviewModel.clear()
    }

    /**
     * Each session fetch result is forwarded to the refresh channel as it arrives; collectLatest
     * cancels an unfinished send when a newer result comes in.
     */
    override fun onReady() {
        viewModelScope.launch {
            fetchSessions()
                .collectLatest {
                    refreshChannel.trySend(it)
                }
        }
    }

    interface Factory :
        viewmodel2.AssistedFactory<ViewAllCoachingHomeViewModel>
}
