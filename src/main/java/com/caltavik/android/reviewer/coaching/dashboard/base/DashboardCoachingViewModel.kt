/*
 * Base for coaching dashboard screens: it turns taps into CoachingDestination values sent to
 * navigationEvents, each tagged with the page name from getTrackingPageName(), and keeps widget
 * names and the last error in the SavedStateHandle. Subclasses supply reviewType, the resultSource
 * flow and fetchAvailableCoachingWidgets. On each onReady the dashboard logs a refresh with the
 * stored error, subscribes again to resultSource, forwards each value into the result channel that
 * the UI collects, and restarts the widget fetch. Until saveError and saveDashboardWidgets have
 * run, errorCode, errorMessage and dashboardWidgets read as empty values.
 */
package com.caltavik.android.reviewer.coaching.dashboard.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import analytics.CoachingAnalytics
import destination.CoachingDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class DashboardCoachingViewModel(private val handle: SavedStateHandle) : BaseNavigatorViewModel() {
    /**
     * Held so that a later onReady can cancel the running fetch before it starts another one; it
     * is public, so code outside this class can read or replace it too.
     */
    var refreshJob: Job? = null
    private var resultJob: Job? = null
    /**
     * Channel() is a rendezvous channel, so with the trySend in onReady a value reaches result
     * only if a collector is already waiting, and it is dropped otherwise.
     */
    private val mutableResult: Channel<Result<Boolean>> = Channel()
    /**
     * receiveAsFlow hands each value to only one collector, even when several collect this flow.
     */
    val result: Flow<Result<Boolean>> = mutableResult.receiveAsFlow()
    /**
     * Empty string until saveError has stored a code.
     */
    val errorCode: String
      get() = handle[ERROR_CODE] ?: ""
    val errorMessage: String
      get() = handle[ERROR_MESSAGE] ?: ""
    open fun openReviewScreen(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        version: Int,
        reviewVersion: Int,
        isCoachingSessionActive: Boolean,
        isSingleSessionTypeReopened: Boolean = false,
        openSpecificSession: Boolean = false,
        reviewerSessionNo: Int? = null,
        selfReviewSessionNo: Int? = null,
        receivedReviewSessionNo: Int? = null
    ) {
        // Every argument is passed through unchanged, and this screen's page name is added as
        // fromScreen.
        navigator.accept(
            CoachingDestination.CoachingFormUi(
                reviewerId = reviewerId,
                learnerId = learnerId,
                entityId = entityId,
                entityVersion = version,
                reviewVersion = reviewVersion,
                isCoachingSessionActive = isCoachingSessionActive,
                isSingleSessionTypeReopened = isSingleSessionTypeReopened,
                openSpecificSession = openSpecificSession,
                receivedReviewSessionNo = receivedReviewSessionNo,
                reviewerSessionNo = reviewerSessionNo,
                selfReviewSessionNo = selfReviewSessionNo,
                fromScreen = trackingPageName
            )
        )
    }

    fun openWidgetReview(reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) {
        // Each of the three review types opens its own session-list destination, and any other
        // ReviewType value leads to no navigation.
        when (reviewType) {
            CoachingSession.ReviewType.FEEDBACK_REVIEW -> {
                navigator.accept(
                    CoachingDestination.SessionListGiveFeedBackViewDestination(
                        reviewType = reviewType,
                        widgetType = widgetType,
                        fromScreen = trackingPageName
                    )
                )
            }
            CoachingSession.ReviewType.RECEIVED_REVIEW -> {
                navigator.accept(
                    CoachingDestination.SessionListReceivedReviewViewDestination(
                        reviewType = reviewType,
                        widgetType = widgetType,
                        fromScreen = trackingPageName
                    )
                )
            }
            CoachingSession.ReviewType.SELF_REVIEW -> {
                navigator.accept(
                    CoachingDestination.SessionListSelfReviewViewDestination(
                        reviewType = reviewType,
                        widgetType = widgetType,
                        fromScreen = trackingPageName
                    )
                )
            }
            else -> {}
        }
    }

    fun openSeeAllSessions(reviewType: CoachingSession.ReviewType) {
        navigator.accept(
            CoachingDestination.SeeAllSessionsViewDestination(
                reviewType = reviewType,
                fromScreen = trackingPageName
            )
        )
    }

    fun openLearnerSession(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        sessionNo: Int?,
        isReviewer: Boolean,
        entityType: String?
    ) {
        navigator.accept(
            CoachingDestination.ScheduleSessionUi(
                reviewerId = reviewerId,
                learnerId = learnerId,
                entityId = entityId,
                sessionNo = sessionNo,
                isReviewer = isReviewer,
                entityType = entityType,
                fromScreen = trackingPageName
            )
        )
    }
    fun openEntityDetail(entityId: String, entityType: EntityType, openReviewerTab: Boolean) {
        navigator.accept(
                CoachingDestination.EntityDetailsViewDestination(
                    trackAttemptId = "",
                    entityId = entityId,
                    entityType = entityType,
                    7,
                    openReviewerTab = openReviewerTab,
                    fromScreen = trackingPageName
                )
        )
    }
    /**
     * Names stored by saveDashboardWidgets, or an empty list if nothing was saved.
     */
    val dashboardWidgets: List<String>
        get() = handle.get<List<String>>(DASHBOARD_WIDGETS) ?: listOf()
    abstract val reviewType: CoachingSession.ReviewType
    abstract val resultSource: Flow<Result<Boolean>>
    /**
     * Stores analytics names rather than the widgets themselves, mapped one by one through
     * CoachingAnalytics.getWidgetsName, so the saved list keeps the input order and size.
     */
    fun saveDashboardWidgets(dashboardWidgets: List<CoachingSession.DashboardWidget>) {
        handle.set(
            DASHBOARD_WIDGETS,
            dashboardWidgets.map { it.widgetType.let { it1 -> CoachingAnalytics.getWidgetsName(it1) } }
        )
    }

    fun saveError(errorCode: String, errorMessage: String) {
        handle[ERROR_CODE] = errorCode
        handle[ERROR_MESSAGE] = errorMessage
    }

    /**
     * ALL_SESSIONS always shows, and any other widget shows only when count exceeds MAX_LIST_SIZE,
     * so a count of 3 gives true and a count of 2 gives false.
     */
    fun shouldShowWidget(widgetType: CoachingSession.WidgetType, count: Long): Boolean {
        if (widgetType == CoachingSession.WidgetType.ALL_SESSIONS) return true
        return count > MAX_LIST_SIZE
    }
    /**
     * Subclasses start their own fetch and return its Job, which onReady keeps in refreshJob.
     */
    abstract fun fetchAvailableCoachingWidgets(): Job

    /** The refresh of the widgets, as onReady starts it. */
    fun startRefreshJob(): Job = fetchAvailableCoachingWidgets()

    /** Where the dashboard's destinations go. */
    val navigator get() = navigationEvents

    private val trackingPageName: String
        @JvmName("trackingPageNameValue") get() = getTrackingPageName()
    override fun onReady() {
        // Logs the refresh with whatever error saveError last stored, or with empty strings if
        // nothing was stored.
        CoachingAnalytics.trackDashboardRefresh(reviewType, errorCode, errorMessage)
        // Each onReady call replaces the earlier collector. collectLatest abandons handling of an
        // older result once a newer one arrives.
        resultJob?.cancel()
        resultJob = viewModelScope.launch {
            resultSource.collectLatest {
                mutableResult.trySend(it)
            }
        }
        // Cancelling first means that a repeated onReady does not leave the previous fetch running
        // alongside the new one.
        refreshJob?.cancel()
        refreshJob = startRefreshJob()
        // super.onReady() is not called
    }

    companion object {
        private const val ERROR_CODE = "ERROR_CODE"
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"
        /**
         * The threshold that shouldShowWidget compares counts against.
         */
        private const val MAX_LIST_SIZE = 2
        /**
         * Public, unlike the other keys, so code outside this class can use the same saved-state
         * key.
         */
        const val DASHBOARD_WIDGETS = "DASHBOARD_WIDGETS"
    }
}
