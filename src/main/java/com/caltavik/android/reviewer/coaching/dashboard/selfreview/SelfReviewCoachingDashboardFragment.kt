/*
 * Shows the self-review coaching dashboard. The fragment builds its view model through an assisted
 * factory and gives two row adapters to the base dashboard. In onViewCreated it starts two
 * collectors that run only while the view is started. The first merges both adapters' click
 * streams, keeps self-review items and sends them to handleItemClick. The second pushes every
 * view-model state into the list adapter and the title row.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview

import session.action.SessionAction
import coaching.sessions.adapter.RecentlyAssignedSessionAdapter
import coaching.sessions.adapter.ResumeSessionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import app.coaching.dashboard.CoachingDashboardFragment
import app.coaching.dashboard.SessionNavigationHandler
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.selfreview.coaching.SelfReviewSessionItem
import app.session.AppSessionStore
import viewmodel2.FragmentViewModelFactory
import coaching.dashboard.widgets.RowItem
import com.caltavik.android.reviewer.coaching.dashboard.clickEvents
import com.caltavik.android.reviewer.coaching.dashboard.fromScreen
import com.caltavik.android.reviewer.coaching.dashboard.getDashboardWidgets

class SelfReviewCoachingDashboardFragment(
    private val assistedViewModelFactory: SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory,
    private val userContext: AppSessionStore,
    navigator: SessionNavigationHandler,
) : CoachingDashboardFragment<SelfReviewCoachingDashboardViewModel, RowItem>(
    navigator,
    CoachingSession.ReviewType.SELF_REVIEW
) {

    override val viewModel: SelfReviewCoachingDashboardViewModel by viewModels {
        // A missing arguments bundle becomes Bundle.EMPTY, so the factory always receives a
        // non-null bundle.
        FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Row Adapters to handle various actions
     */
    private val clickEventSource = ResumeSessionAdapter()
    private val recentlyAssignedAdapter = RecentlyAssignedSessionAdapter()

    /**
     * Each read builds a new list, but it holds the same two adapter instances whose click streams
     * onViewCreated merges.
     */
    override val rowItems get() = listOf(clickEventSource, recentlyAssignedAdapter)

    /**
     * Each item related to session has to be cast with sessionItem
     */
    fun handleItemClick(
        clickEvent: SessionAction,
        item: RowItem
    ) {
        // Callers must pass a SelfReviewSessionItem, or the cast throws. The click stream
        // in onViewCreated filters for that type before calling here.
        val session = (item as SelfReviewSessionItem).session

        // Only REVIEW and OPEN lead anywhere; every other action is ignored.
        when (clickEvent) {
            SessionAction.REVIEW, SessionAction.OPEN -> {
                // The session stores its entity type as a raw value, which EntityType.from
                // converts before the view model call.
                val type = EntityType.from(session.entityType.value)
                viewModel.openEntityDetail(session.entityId, type, false)
            }
            else -> {
            }
        }
    }

    /**
     * The map is rebuilt on each call, so it reports the widgets the view model holds at that
     * moment; widgets_present is the list's toString output.
     */
    override fun getTrackingPageData(): Map<String, String> = hashMapOf<String, String>().apply {
        put(
            "stream",
            "coaching"
        )
        put(
            "widgets_present",
            viewModel.dashboardWidgets.toString()
        )
        put(
            "widget_count",
            viewModel.dashboardWidgets.size.toString()
        )
        put(
            "redirected_from",
            viewModel.fromScreen
        )
    }

    fun getScreenName(): String = SelfReviewCoachingDashboardFragment::class.java.simpleName

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The isAdded filter drops clicks that arrive after the fragment is detached, before
        // handleItemClick touches viewModel.
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            merge(clickEventSource.clickEvents, recentlyAssignedAdapter.clickEvents)
                .filter { isAdded }
                .filter { it.first is SelfReviewSessionItem }
                .map { it.first as SelfReviewSessionItem to it.second }
                .collectLatest { (item, action) ->
                    handleItemClick(action, item)
                }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each state replaces the whole item list and rebinds the title widget, so no earlier
            // state needs to be merged.
            viewModel.state.collectLatest { state ->
                adapter?.updateItems(state.allWidgets)
                bindViewAllSession(state.titleWidget)
            }
        }
    }
}
