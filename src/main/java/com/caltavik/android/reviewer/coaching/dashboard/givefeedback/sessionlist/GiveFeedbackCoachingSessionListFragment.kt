/*
 * Shows the give-feedback list of coaching sessions by overriding hooks of the generic
 * CoachingSessionListFragment. Row and action pairs are narrowed to GiveFeedbackSessionItem, and
 * bindRow turns each click action into a navigation call on the view model. Three delegates are
 * supplied as the row adapters, and tracking data and the screen name are also given.
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist

import android.os.Bundle
import androidx.fragment.app.viewModels
import coaching.dashboard.sessionlist.CoachingSessionListFragment
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.coaching.dashboard.SessionNavigationHandler
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction
import app.coaching.ui.RecentlyAssignedSessionDelegate
import app.coaching.ui.ResumeSessionDelegate
import app.coaching.ui.UpcomingSessionDelegate
import coaching.feedback2.GiveFeedbackSessionItem
import app.session.AppSessionStore
import viewmodel2.FragmentViewModelFactory

class GiveFeedbackCoachingSessionListFragment(
    private val viewModelFactory: GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory,
    private val userContext: AppSessionStore,
    navigator: SessionNavigationHandler
) :
    CoachingSessionListFragment<GiveFeedbackSessionItem, FeedbackReviewsModel, GiveFeedbackCoachingSessionListViewModel>(
        navigator
    ) {

    /**
     * The view model is created lazily on first access. When the fragment has no arguments,
     * Bundle.EMPTY is passed, so the factory never receives null.
     */
    override val viewModel: GiveFeedbackCoachingSessionListViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    private val feedbackSessionDelegate = UpcomingSessionDelegate()
    private val coachingDelegate = ResumeSessionDelegate()
    private val emptyStateDelegate = RecentlyAssignedSessionDelegate()

    // Keeps only give-feedback session rows and narrows their type.
    override fun Flow<Pair<RecyclerRowItem<String>, SessionAction>>.transformRows(): Flow<Pair<GiveFeedbackSessionItem, SessionAction>> {
        return filter {
            it.first is GiveFeedbackSessionItem
        }.map {
            // The cast cannot throw, because only pairs that passed the is-check above reach this
            // map.
            return@map it.first as GiveFeedbackSessionItem to it.second
        }
    }

    /**
     * Each read builds a new list, but it holds the same three delegate instances in this fixed
     * order.
     */
    override val rows: List<DashboardRowAdapter<String, *, SessionAction>> get() {
        return listOf(feedbackSessionDelegate, coachingDelegate, emptyStateDelegate)
    }

    override fun bindRow(clickEvent: SessionAction, item: GiveFeedbackSessionItem) {
        when (clickEvent) {
            // Both REVIEW and OPEN open the session itself.
            SessionAction.REVIEW, SessionAction.OPEN -> {
                viewModel.openSession(item.session)
            }
            SessionAction.EDIT_SCHEDULE, SessionAction.SCHEDULE -> {
                // The fifth argument is always true here, and the entity type is passed by its
                // enum name.
                viewModel.openLearnerSession(
                    item.session.reviewerId,
                    item.session.learnerId,
                    item.session.entityId,
                    item.session.currentSession,
                    true,
                    item.session.entityType.name
                )
            }
            else -> {}
        }
    }

    override fun getTrackingPageData(): Map<String, String> {
        val trackingData = HashMap<String, String>()
        trackingData["stream"] = "coaching"
        // Whatever the view model reports as the source screen is sent as redirected_from, next to
        // the fixed "coaching" stream.
        trackingData["redirected_from"] = viewModel.getFromScreen()
        return trackingData
    }

    override fun getScreenName(): String {
        // This yields the plain class name "GiveFeedbackCoachingSessionListFragment", with no
        // package.
        return GiveFeedbackCoachingSessionListFragment::class.java.simpleName
    }
}
