/*
 * Shows received-review coaching sessions as a paged list on top of ListSessionFragment. Its own
 * view model is built from the fragment arguments. A second view model, shared through the parent
 * fragment, supplies the closed count, the selected index and the tab selection. Row events from
 * the two adapters are merged into one stream: a review opens the session and a schedule event
 * goes through checks first. Paging data reaches the list adapter only while the view model
 * reports a Data state.
 */
package com.caltavik.android.reviewer.coaching.allsession.receivedreview

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.navigation.DeeplinkNavigator
import app.error.state.NoInternetRetry
import app.util2.NetworkStatus
import com.caltavik.android.reviewer.coaching.allsession.base.listsession.ListSessionFragment
import com.caltavik.android.reviewer.coaching.allsession.home.ViewAllCoachingHomeViewModel
import com.caltavik.coaching.dashboard.R
import coaching.actions.ReviewAction
import coaching.dashboard.sessions.ReceivedReviewActiveAdapter
import coaching.dashboard.sessions.ReceivedReviewClosedAdapter
import coaching.received.ReceivedReviewSessionItem
import coaching.session.SessionStatus
import fragment.launchWithRepeatOnLifecycle
import fragment.showErrorSnackbar
import fragment.showMessageSnackbar
import viewmodel2.FragmentViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import ui.recycler.BaseRowAdapter

class ReceivedReviewAllCoachingFragment(
    private val assistedViewModelFactory: ReceivedReviewAllCoachingViewModel.Factory,
    navigator: DeeplinkNavigator
):
    ListSessionFragment<ReceivedReviewAllCoachingViewModel,ReceivedReviewSessionItem>(
        navigator
    ) {

    override val logTag: String
        get() = pageName
    private var pageName = "RECEIVED_REVIEW_LIST"

    /**
     * Adds the view model's sessionType name, so each session type gets its own screen name.
     */
    override val screenName
        get() = ReceivedReviewAllCoachingFragment::class.java.simpleName +
                viewModel.sessionType.name


    /**
     * Scoped to this fragment; when arguments are null, the factory gets Bundle.EMPTY rather than
     * null.
     */
    override val viewModel: ReceivedReviewAllCoachingViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            FragmentViewModelFactory(assistedViewModelFactory, this, arguments
                ?: Bundle.EMPTY)
        }
    )

    /**
     * Owned by the parent fragment, so every child of that parent shares one instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val homeViewModel:ViewAllCoachingHomeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private var clickChannel = ReceivedReviewActiveAdapter()

    private var stateChannel = ReceivedReviewClosedAdapter()

    /**
     * Read again on every access, so it follows the shared view model's current closed count.
     */
    override val pageSize: Int
        get() = homeViewModel.getClosedCount()

    /**
     * Follows the tab index held by the shared view model, which onItemPositionSelected updates.
     */
    override val pageLimit: Int
        get() = homeViewModel.getSelectedIndex()

    /**
     * Both adapters render rows, and observeClickEvents also reads their event flows.
     */
    override val rowProviders: List<BaseRowAdapter<String, ReceivedReviewSessionItem>>
        get() = listOf(clickChannel, stateChannel)

    override fun getTrackingPageData(): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("stream", "coaching")
            put("redirected_from", viewModel.getFromScreen())
        }
    }

    override fun observeClickEvents() {
        super.observeClickEvents()
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // The filter drops events that arrive after the fragment is detached; collectLatest
            // cancels unfinished handling when a newer event comes. Actions other than REVIEW and
            // SCHEDULE are ignored.
            merge(clickChannel.eventFlow, stateChannel.eventFlow)
                .filter { isAdded }
                .collectLatest { (item, action) ->

                    when(action){
                        ReviewAction.REVIEW->onRowClicked(item)
                        ReviewAction.SCHEDULE->handleSchedule(item)
                        else->{}
                    }
                }
        }
    }


    override fun onRowClicked(item: ReceivedReviewSessionItem) {

        // A session with no currentSession cannot be opened, so the user sees a not-found error
        // instead.
        if(item.session.currentSession == null){
            showErrorSnackbar(SessionStatus.SessionNotFound)
            return
        }

        viewModel.openSessionByType(item.session)
    }

    private fun handleSchedule(item: ReceivedReviewSessionItem) {
        // The checks run in order: a reopened single-session type is refused first, then a missing
        // connection, and only then is the session opened.
        if (item.session.isSingleSessionTypeReopened) {
            showMessageSnackbar(getString(R.string.schedule_error))
        } else if (!NetworkStatus.isConnected(requireContext())) {
            showErrorSnackbar(NoInternetRetry)
        } else {
            viewModel.openCoachingSession(item.session)
        }
    }

    override fun observeUiState() {
        super.observeUiState()
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Other states are left to the base class; submitting with the view lifecycle ties
            // paging to the view, and a null adapter skips the submit.
            viewModel.pagingStateFlow.collectLatest {
               when(it){
                   is ReceivedReviewUiState.Data -> {

                       adapter?.submitData(viewLifecycleOwner.lifecycle, it.pagingData)
                   }
                   else -> {}
               }

            }
        }
    }

    /**
     * The selected tab index goes to the shared view model, which pageLimit then reads.
     */
    override fun onItemPositionSelected(index: Int) {
        homeViewModel.selectSessionType(index)
    }
}
