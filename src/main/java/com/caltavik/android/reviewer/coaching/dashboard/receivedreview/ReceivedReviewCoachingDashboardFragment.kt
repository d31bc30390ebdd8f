/*
 * Shows the coaching dashboard for received reviews using two row widgets, upcoming and recently
 * received, and a view model built through an assisted factory. Once the view is created, two
 * coroutines run while the fragment is STARTED. One merges click events from both widgets and
 * passes them to onItemClicked, which turns them into navigation calls on the view model. The
 * other collects the view model's UI state and refreshes the adapter rows and the view-all header.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.coaching.RecentlyReceivedReviewDelegate
import app.coaching.UpcomingReceivedReviewDelegate
import app.coaching.dashboard.CoachingDashboardFragment
import app.coaching.dashboard.SessionNavigationHandler
import app.session.AppSessionStore
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.widgets.RowItem
import coaching.receivedreview.ReceivedReviewSessionItem
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import session.action.SessionAction
import viewmodel2.FragmentViewModelFactory
import com.caltavik.android.reviewer.coaching.dashboard.fromScreen

class ReceivedReviewCoachingDashboardFragment(
    private val assistedViewModelFactory: ReceivedReviewCoachingDashboardViewModel.Factory,
    private val userContext: AppSessionStore,
    navigator: SessionNavigationHandler
    ) : CoachingDashboardFragment<ReceivedReviewCoachingDashboardViewModel, RowItem>(navigator,
    CoachingSession.ReviewType.RECEIVED_REVIEW) {
    /**
     * The view model lives in this fragment's own viewModelStore, and the factory receives
     * Bundle.EMPTY when there are no arguments, so it always gets a bundle.
     */
    private val viewModelDelegate = createViewModelLazy(
        ReceivedReviewCoachingDashboardViewModel::class,
        { viewModelStore },
        factoryProducer = { FragmentViewModelFactory(assistedViewModelFactory,this,arguments?: Bundle.EMPTY) }
    )

    private val reviewWidget = UpcomingReceivedReviewDelegate()
    private val feedbackWidget = RecentlyReceivedReviewDelegate()


    /**
     * The getter builds a new list on each access, but it always holds the same two widget
     * instances in this order.
     */
    override val rowItems
        get() = listOf(reviewWidget,feedbackWidget)


    override val viewModel: ReceivedReviewCoachingDashboardViewModel
        get() = viewModelDelegate.value


    /**
     * widgets_present is the collection's toString and widget_count its size, so two widgets give
     * "2".
     */
    override fun getTrackingPageData(): Map<String, String> {
        return HashMap<String,String>().apply {
            put("stream","coaching")
            put("widgets_present",viewModel.dashboardWidgets.toString())
            put("widget_count",viewModel.dashboardWidgets.size.toString())
            put("redirected_from",viewModel.fromScreen)
        }

    }

    val screenName: String
        get() = ReceivedReviewCoachingDashboardFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED){
            // Events are dropped while the fragment is not added, and items of other types are
            // filtered out, so the casts here and in onItemClicked cannot fail for events from
            // this flow.
            merge(reviewWidget.filterState, feedbackWidget.filterState)
                .filter { isAdded }
                .filter { it.first is ReceivedReviewSessionItem }
                .map { it.first as ReceivedReviewSessionItem to it.second }
                .collect { onItemClicked(it.second,it.first)}
        }

        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED){
            viewModel.uiState.collect { uiState ->
                adapter?.updateItems(uiState.allSessions)
                bindViewAllSession(uiState.titleWidget)
            }
        }
    }

    /**
     * The item must be a ReceivedReviewSessionItem or the cast throws; actions other than the four
     * handled ones are ignored.
     */
    fun onItemClicked(clickEvent: SessionAction, item: RowItem) {
        val session = (item as ReceivedReviewSessionItem).session
        when(clickEvent){
            SessionAction.REVIEW,SessionAction.OPEN -> {
                viewModel.openEntityDetail(
                    session.entityId,
                    EntityType.from(session.entityType.value), true)
            }

            SessionAction.EDIT_SCHEDULE,SessionAction.SCHEDULE -> {
                // A null currentSession is passed as 0.
                viewModel.openLearnerSession(session.reviewerId,session.learnerId,
                    session.entityId, session.currentSession ?: 0, false, session.entityType.name)
            }

            else -> {
                // Do nothing
            }
        }
    }
}
