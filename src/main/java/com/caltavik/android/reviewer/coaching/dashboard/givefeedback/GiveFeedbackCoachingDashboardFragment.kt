/*
 * Shows a coaching dashboard for feedback reviews, building its view model through an assisted
 * factory and handing three row delegates to the base fragment. Once the view exists, click pairs
 * from all three delegates are merged, narrowed to give-feedback items and routed through
 * handleClick to view model navigation calls. Widget data from the view model refreshes the
 * adapter and the view-all section. Tracking data reads the view model's widget list when it is
 * called.
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.coaching.dashboard.CoachingDashboardFragment
import app.coaching.dashboard.SessionNavigationHandler
import coaching.dashboard.widgets.RowItem
import coaching.feedback2.GiveFeedbackSessionItem
import fragment.launchWithRepeatOnLifecycle
import session.action.SessionAction
import app.coaching.ui.RecentlyAssignedSessionDelegate
import app.coaching.ui.ResumeSessionDelegate
import app.coaching.ui.UpcomingSessionDelegate
import app.session.AppSessionStore
import viewmodel2.FragmentViewModelFactory
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import com.caltavik.android.reviewer.coaching.dashboard.items
import com.caltavik.android.reviewer.coaching.dashboard.fromScreen

class GiveFeedbackCoachingDashboardFragment(
    private val assistedViewModelFactory: GiveFeedbackCoachingDashboardViewModel.Factory,
    private val userContext: AppSessionStore,
    navigator: SessionNavigationHandler
) : CoachingDashboardFragment<GiveFeedbackCoachingDashboardViewModel, RowItem>(
    navigator,
    CoachingSession.ReviewType.FEEDBACK_REVIEW
) {

    private val upcomingSessionDelegate = UpcomingSessionDelegate()
    private val resumeSessionDelegate = ResumeSessionDelegate()
    private val recentlyAssignedSessionDelegate = RecentlyAssignedSessionDelegate()

    /**
     * Falls back to Bundle.EMPTY when the fragment has no arguments, so the factory always gets a
     * bundle.
     */
    override val viewModel: GiveFeedbackCoachingDashboardViewModel by viewModels {
        FragmentViewModelFactory(
            assistedViewModelFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }

    /**
     * The getter builds a new list on each access but reuses the same delegate instances, in the
     * order upcoming, resume, recently assigned.
     */
    override val rowItems get() = listOf(
        upcomingSessionDelegate,
        resumeSessionDelegate,
        recentlyAssignedSessionDelegate
    )

    /**
     * widgets_present holds the list's toString text and widget_count its size, so three widgets
     * give "3".
     */
    override fun getTrackingPageData(): Map<String, String> = hashMapOf(
        Pair("stream", "coaching"),
        Pair("widgets_present", viewModel.dashboardWidgets.toString()),
        Pair("widget_count", viewModel.dashboardWidgets.size.toString()),
        Pair("redirected_from", viewModel.fromScreen)
    )

    fun getScreenName(): String = GiveFeedbackCoachingDashboardFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // The isAdded filter drops clicks that arrive while the fragment is not attached, and
            // the type filter runs before map, so the cast there cannot throw.
            merge(
                upcomingSessionDelegate.items,
                resumeSessionDelegate.items,
                recentlyAssignedSessionDelegate.items
            )
                .filter { isAdded }
                .filter { it.first is GiveFeedbackSessionItem }
                .map { item -> item.first as GiveFeedbackSessionItem to item.second }
                .collectLatest { (session, clickEvent) -> handleClick(clickEvent, session) }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.widgets.collectLatest { homeData ->
                adapter?.updateItems(homeData.allWidgets)
                bindViewAllSession(homeData.viewAllWidget)
            }
        }
    }

    /**
     * Callers must pass a GiveFeedbackSessionItem, because the cast throws for any other RowItem.
     */
    fun handleClick(clickEvent: SessionAction, item: RowItem) {
        val session: FeedbackReviews.Session = (item as GiveFeedbackSessionItem).session
        when (clickEvent) {
            // REVIEW and OPEN differ only in the boolean passed, false for REVIEW and true for
            // OPEN, and actions not listed fall through to the empty branch.
            SessionAction.REVIEW -> {
                viewModel.openReopenableSession(session, false)
            }
            SessionAction.OPEN -> {
                viewModel.openReopenableSession(session, true)
            }
            // Both scheduling actions share one path and call openSession without a flag.
            SessionAction.EDIT_SCHEDULE, SessionAction.SCHEDULE -> {
                viewModel.openSession(session)
            }
            else -> {}
        }
    }
}
