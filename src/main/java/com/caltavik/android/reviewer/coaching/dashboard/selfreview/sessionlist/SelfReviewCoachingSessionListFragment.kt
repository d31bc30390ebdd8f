/*
 * Shows a list of self-review coaching sessions on top of the generic CoachingSessionListFragment.
 * The view model is built lazily from the injected assisted factory, rows from the base stream are
 * narrowed to SelfReviewSessionItem, and REVIEW or OPEN clicks are forwarded to the view model to
 * open the session's entity.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.coaching.dashboard.SessionNavigationHandler
import app.selfreview.coaching.SelfReviewSessionItem
import app.session.AppSessionStore
import coaching.dashboard.sessionlist.CoachingSessionListFragment
import coaching.sessions.adapter.RecentlyAssignedSessionAdapter
import coaching.sessions.adapter.ResumeSessionAdapter
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction
import viewmodel2.FragmentViewModelFactory

class SelfReviewCoachingSessionListFragment(
    assistedViewModelFactory: SelfReviewCoachingSessionListViewModel.AssistedFactory,
    private val userContext: AppSessionStore,
    navigator: SessionNavigationHandler
) : CoachingSessionListFragment<SelfReviewSessionItem, SelfReviewModel, SelfReviewCoachingSessionListViewModel>(
    navigator
) {

    private val viewModelFactory = assistedViewModelFactory
    /**
     * Built on first access of viewModel; with no arguments, Bundle.EMPTY is passed so the factory
     * always gets a non-null bundle.
     */
    private val viewModelLazy = viewModels<SelfReviewCoachingSessionListViewModel> {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }
    override val viewModel: SelfReviewCoachingSessionListViewModel
        get() = viewModelLazy.value

    private val sessionItemDelegate = ResumeSessionAdapter()
    private val emptyStateDelegate = RecentlyAssignedSessionAdapter()

    /**
     * Each read builds a new list holding the same two adapter instances.
     */
    override val rows: List<DashboardRowAdapter<String, *, SessionAction>>
        get() = listOf(sessionItemDelegate, emptyStateDelegate)

    // Keeps only self-review session rows and narrows their type
    override fun Flow<Pair<RecyclerRowItem<String>, SessionAction>>.transformRows(): Flow<Pair<SelfReviewSessionItem, SessionAction>> {
        // Dropping every other row type here is what lets the cast in map below succeed for each
        // remaining pair.
        return filter { (rowItem, _) ->
            rowItem is SelfReviewSessionItem
        }.map { (rowItem, menuItem) ->
            (rowItem as SelfReviewSessionItem) to menuItem
        }
    }

    override fun bindRow(clickEvent: SessionAction, item: SelfReviewSessionItem) {
        when (clickEvent) {
            // Both actions open the same detail screen, with the entity type resolved from the
            // session's raw value; every other action is ignored.
            SessionAction.REVIEW,
            SessionAction.OPEN -> {
                viewModel.openEntityDetail(
                    item.session.entityId,
                    EntityType.from(item.session.entityType.value),
                    false
                )
            }

            else -> Unit
        }
    }
    override fun getTrackingPageData(): Map<String, String> {

        // Holds only two keys; the view model's version also adds a section key.
        return hashMapOf<String, String>().apply {
                put("stream", "coaching")
                put("redirected_from", viewModel.fromScreen)
            }

    }
    override fun getScreenName(): String
        = SelfReviewCoachingSessionListFragment::class.java.simpleName
}
