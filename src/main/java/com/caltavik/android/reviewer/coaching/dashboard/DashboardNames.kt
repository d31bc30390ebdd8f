package com.caltavik.android.reviewer.coaching.dashboard

import app.util2.ResourceProvider
import android.content.Context
import coaching.dashboard.binding.AllSessionBinding
import coaching.dashboard.binding.AllSessionsTabsBaseBinding
import app.quaranex.widgets.TabBinding
import androidx.appcompat.widget.LinearLayoutCompat
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.reviewer.coaching.dashboard.base.DashboardCoachingViewModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import reviewer.dashboard.DashboardRowItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import reviewer.dashboard.DashboardRowAdapter

/*
 * The coaching dashboards call their view models, bindings and row adapters by names of their own; each name below
 * is the dashboards' name for the member beside it.
 */

// the home dashboard and its tabs
val CoachingHomeDashboardViewModel.reviewType: CoachingSession.ReviewType? get() = getSelectedReviewType()
fun CoachingHomeDashboardViewModel.selectReviewType(reviewType: CoachingSession.ReviewType) = setSelectedReviewType(reviewType)
fun CoachingHomeDashboardViewModel.reviewTabs() = observeReviewTabs().filterNotNull()
/** The screen the dashboard was opened from, its screen name. */
val CoachingHomeDashboardViewModel.redirectedFrom: String get() = getScreenName()
val AllSessionsTabsBaseBinding.frameLayout: TabBinding get() = tabLayout

// a tab's widgets
val AllSessionBinding.allSession: LinearLayoutCompat get() = allSessionLayout
fun BaseNavigatorViewModel.getNavigationEvents() = navigationEvents
val BaseViewModel.fromScreen: String get() = getFromScreen()
fun DashboardCoachingViewModel.getResult(): Flow<Result<Boolean>> = result
fun DashboardCoachingViewModel.openAllSessions(reviewType: CoachingSession.ReviewType) = openSeeAllSessions(reviewType)
fun DashboardCoachingViewModel.getDashboardWidgets(): List<String> = dashboardWidgets
fun DashboardCoachingViewModel.setDashboardWidgets(widgets: List<CoachingSession.DashboardWidget>) = saveDashboardWidgets(widgets)
fun DashboardCoachingViewModel.setRefreshJob(job: Job) { refreshJob = job }
fun DashboardCoachingViewModel.setFetchJob(job: Job) { refreshJob = job }
fun DashboardCoachingViewModel.showLoadingState() = showLoadingViewState()
/** A new load tracks its page afresh. */
fun DashboardCoachingViewModel.initializeTracking() = clearTrackedEvents()

/** A session the user reviews, from its schedule: the reviewer's sessions list of the learner. */
fun DashboardCoachingViewModel.navigateToSession(
    reviewerId: String, learnerId: String, entityId: String, sessionNo: Int?, isReviewer: Boolean, entityType: String?
) = openLearnerSession(reviewerId, learnerId, entityId, sessionNo, isReviewer, entityType)

/** A session's review form. */
fun DashboardCoachingViewModel.openCoachingSession(
    reviewerId: String, learnerId: String, entityId: String, version: Int, reviewVersion: Int,
    isCoachingSessionActive: Boolean, isSingleSessionTypeReopened: Boolean, openSpecificSession: Boolean, reviewerSessionNo: Int?
) = openReviewScreen(
    reviewerId, learnerId, entityId, version, reviewVersion, isCoachingSessionActive, isSingleSessionTypeReopened,
    openSpecificSession, reviewerSessionNo
)

fun ResourceProvider.getContext(): Context = context

fun <T> Result<T>.getOrNull(): T? = orNull

// the widgets' row adapters: their clicks, each with its row
fun <ID, T : DashboardRowItem<ID>, C> DashboardRowAdapter<ID, T, C>.selectionFlow() = filterState
val <ID, T : DashboardRowItem<ID>, C> DashboardRowAdapter<ID, T, C>.items get() = filterState
val <ID, T : DashboardRowItem<ID>, C> DashboardRowAdapter<ID, T, C>.clickEvents get() = filterState
/** The dashboard's refresh button: the same as a pull to refresh. */
fun DashboardCoachingViewModel.refresh() = onReady()
