/*
 * Shows the list of received-review coaching sessions, on top of a shared session-list base
 * fragment that is given the navigator. Rows arrive as a flow of row items paired with a session
 * action, and transformRows narrows that flow to received-review items. bindRow then turns an
 * action on one item into a view-model call. The view model is created lazily through the assisted
 * factory, using this fragment's arguments.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist

import session.action.SessionAction
import reviewer.dashboard.DashboardRowAdapter
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import app.coaching.RecentlyReceivedReviewDelegate
import app.coaching.UpcomingReceivedReviewDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import coaching.receivedreview.ReceivedReviewSessionItem
import app.coaching.dashboard.SessionNavigationHandler
import app.session.AppSessionStore
import coaching.dashboard.sessionlist.CoachingSessionListFragment
import viewmodel2.FragmentViewModelFactory

class ReceivedReviewCoachingSessionListFragment constructor(
        private val assistedViewModelFactory : ReceivedReviewCoachingSessionListViewModel.Factory,
        private val userContext : AppSessionStore,
        navigator: SessionNavigationHandler
) : CoachingSessionListFragment<ReceivedReviewSessionItem, ReceivedReviewModel, ReceivedReviewCoachingSessionListViewModel>(navigator) {

    override val viewModel : ReceivedReviewCoachingSessionListViewModel by viewModels<ReceivedReviewCoachingSessionListViewModel> {
        // Falls back to Bundle.EMPTY when no arguments were set, so the factory always gets a
        // non-null bundle.
        FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    private val sessionRowDelegate = UpcomingReceivedReviewDelegate()

    private val emptyStateDelegate = RecentlyReceivedReviewDelegate()

    // Keeps only received-review session rows and narrows them to that item type.
    override fun Flow<Pair<RecyclerRowItem<String>, SessionAction>>.transformRows(): Flow<Pair<ReceivedReviewSessionItem, SessionAction>> {
        // Filtering runs before mapping, so the cast on the next line cannot fail. Pairs whose row
        // is another item type are dropped rather than passed on.
        return filter { it.first  is ReceivedReviewSessionItem }
                .map { it.first  as ReceivedReviewSessionItem to it.second }
    }

        /**
         * Builds a new list on every read, with both delegates in this order. The delegates
         * themselves are single instances created with the fragment.
         */
        override val rows: List<DashboardRowAdapter<String, *, SessionAction>>
    get() = listOf(
            sessionRowDelegate,
            emptyStateDelegate,
    )

    override fun bindRow(
        clickEvent: SessionAction,
        item: ReceivedReviewSessionItem
    ) {
        // OPEN and REVIEW both show the entity detail, and EDIT_SCHEDULE and SCHEDULE both open
        // the learner session. Any other action does nothing.
        when (clickEvent) {
            SessionAction.OPEN, SessionAction.REVIEW -> {
                // The entity type is converted from its raw value, and true is passed here,
                // whereas the schedule branch passes false.
                viewModel.openEntityDetail(item.session.entityId, EntityType.from(item.session.entityType.value), true)
            }
            SessionAction.EDIT_SCHEDULE, SessionAction.SCHEDULE -> {
                // This call passes the entity type by its enum name, not by its raw value as the
                // detail call does.
                viewModel.openLearnerSession(
                    item.session.reviewerId ,item.session.learnerId, item.session.entityId,
                    item.session.currentSession, false, item.session.entityType.name
                )
            }
            else -> {}
        }    }

    /**
     * fromScreen is read from the view model each time tracking data is built.
     */
    override fun getTrackingPageData() = hashMapOf(
        "stream" to "coaching",
        "redirected_from" to viewModel.fromScreen
    )

    override fun getScreenName() = ReceivedReviewCoachingSessionListFragment::class.java.simpleName
}
