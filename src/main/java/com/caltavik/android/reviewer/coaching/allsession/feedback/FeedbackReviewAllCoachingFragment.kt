/*
 * Shows a paged list of feedback-review coaching sessions inside a parent fragment, passing the
 * view model's paging data to the list adapter and offering an active and a closed row adapter as
 * row providers. Row actions from both adapters are merged into one stream and routed to opening
 * the session, scheduling it, or an options bottom sheet. The first option picked in that sheet
 * sends an analytics event and then calls close, reopen or detail on the view model. Session-type
 * selection and the paging values come from the parent fragment's home view model, and all flow
 * collection runs only while the fragment is at least STARTED.
 */
package com.caltavik.android.reviewer.coaching.allsession.feedback

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.coaching.feedback.ActiveFeedbackAdapter
import app.coaching.feedback.ClosedFeedbackAdapter
import app.error.state.NoInternetRetry
import app.feedback.FeedbackSessionItem
import app.navigation.DeeplinkNavigator
import app.util2.NetworkStatus
import analytics.CoachingAnalytics
import coaching.actions.ReviewAction
import coaching.session.SessionStatus
import com.caltavik.android.reviewer.coaching.allsession.base.listsession.ListSessionFragment
import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingHeaderDetail
import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingOptionItem
import app.coaching.optionsheet.ViewAllCoachingOptionBottomSheet
import com.caltavik.android.reviewer.coaching.allsession.home.ViewAllCoachingHomeViewModel
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.beans.enums.ReviewOption
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.getShortName
import fragment.launchWithRepeatOnLifecycle
import fragment.showErrorToast
import fragment.showMessageSnackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import ui.recycler.BaseRowAdapter
import viewmodel2.FragmentViewModelFactory

/**
 * Takes its view model factory and navigator through the constructor, so the framework cannot
 * create it through a no-argument constructor; a fragment factory has to supply both.
 */
class FeedbackReviewAllCoachingFragment(
    private val assistedViewModelFactory: FeedbackReviewAllCoachingViewModel.Factory,
    navigator: DeeplinkNavigator,
) : ListSessionFragment<FeedbackReviewAllCoachingViewModel, FeedbackSessionItem>(navigator) {

    override val logTag: String
        get() = "FEEDBACK_LIST"

    /**
     * The factory receives this fragment as owner and its arguments, or an empty bundle when none
     * were set, so it never gets a null bundle.
     */
    private val feedbackViewModel: FeedbackReviewAllCoachingViewModel by viewModels {
        FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override val viewModel: FeedbackReviewAllCoachingViewModel
        get() = feedbackViewModel

    /**
     * The selected position is stored in the parent-scoped home view model rather than in this
     * fragment.
     */
    override fun onItemPositionSelected(position: Int) {
        homeViewModel.selectSessionType(position)
    }

    override fun onRowClicked(item: FeedbackSessionItem) {
        // A session with no current session cannot be opened, so the user sees a SessionNotFound
        // toast and openSession is skipped.
        item.session.currentSession ?: run {
            showErrorToast(SessionStatus.SessionNotFound)
            return
        }
        viewModel.openSession(item.session)
    }

    override fun observeClickEvents() {
        super.observeClickEvents()
        // Collection restarts each time the lifecycle reaches STARTED and is cancelled when it
        // drops below STARTED.
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Row actions from both adapters, handled only while the fragment is attached
            merge(activeAdapter.eventFlow, closedAdapter.eventFlow)
                .filter { isAdded }
                .collectLatest {
                    // Each event is a pair of the row item and the chosen action; any action other
                    // than these three is ignored.
                    when (it.second) {
                        ReviewAction.REVIEW -> {
                            onRowClicked(it.first)
                        }
                        ReviewAction.SCHEDULE -> {
                            handleScheduleClick(it.first)
                        }
                        ReviewAction.SHOW_MORE_OPTIONS -> {
                            openReviewOptions(it.first)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Uses the parent fragment's view model instance, built with the parent's default factory when
     * the parent offers one and this fragment's own otherwise; requireParentFragment throws if
     * this fragment is not nested in another fragment.
     */
    private val homeViewModel: ViewAllCoachingHomeViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            (requireParentFragment() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    private var activeAdapter = ActiveFeedbackAdapter()

    private var closedAdapter = ClosedFeedbackAdapter()

    /**
     * Both paging values are read from the home view model on every access and are not cached
     * here.
     */
    override val pageSize: Int
        get() = homeViewModel.getClosedCount()

    override val pageLimit: Int
        get() = homeViewModel.getSelectedIndex()

    override val rowProviders: List<BaseRowAdapter<String, FeedbackSessionItem>>
        get() = listOf(activeAdapter, closedAdapter)

    /**
     * The session type's enum name is appended directly after the class's simple name, with no
     * separator.
     */
    override val screenName: String
        get() = FeedbackReviewAllCoachingFragment::class.java.simpleName + viewModel.sessionType.name

    /**
     * Sends a fixed stream value together with whichever screen the view model reports as the
     * source.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return hashMapOf(
            "stream" to "coaching",
            "redirected_from" to viewModel.getFromScreen()
        )
    }

    override fun observeUiState() {
        super.observeUiState()
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.sessionListFlow.collectLatest {
                // Only Loaded states push paging data, so other states leave the list as it is; if
                // the adapter is null, nothing is submitted.
                if (it is SessionListState.Loaded) {
                    adapter?.submitData(viewLifecycleOwner.lifecycle, it.pagingData)
                }
            }
        }
    }

    private fun handleScheduleClick(item: FeedbackSessionItem) {
        // A reopened single-session-type session cannot be scheduled. Otherwise the device must
        // have a network connection before startSession runs, and when it is offline the user sees
        // a NoInternetRetry toast instead.
        if (item.session.isSingleSessionTypeReopened) {
            showMessageSnackbar(getString(R.string.schedule_error))
        } else {
            if (NetworkStatus.isNetworkAvailable(requireContext()).not()) {
                showErrorToast(NoInternetRetry)
            } else {
                viewModel.startSession(item.session)
            }
        }
    }

    private fun openReviewOptions(item: FeedbackSessionItem) {
        // Runs in the view's lifecycle scope, so waiting for a pick is cancelled when the view is
        // destroyed, and in that case the dismiss at the end does not run.
        viewLifecycleOwner.lifecycleScope.launch {
            val optionSheet = ViewAllCoachingOptionBottomSheet().apply {
                // The sheet reads its header (entity name, short name, picture URL, display name)
                // and its option items from the arguments under the keys HEADER and ITEM_LIST; the
                // view model builds the items from the session's available options.
                arguments = bundleOf(
                    "HEADER" to ViewAllCoachingHeaderDetail(
                        item.session.entityName,
                        item.session.getShortName(),
                        item.session.profilePicUrl,
                        item.session.displayName
                    ),
                    "ITEM_LIST" to viewModel.buildOptionItems(
                        item.session.availableOptions
                    )
                )
            }

            // Waits for the first option picked in the sheet, then dismisses it
            when (optionSheet.observeItemClicks(
                childFragmentManager,
                logTag
            ).filter {
                isAdded
            }.first().id) {
                // The picked item's id is matched against ReviewOption names, and an id that
                // matches none of the three performs no action before the sheet is dismissed.
                ReviewOption.CloseCoachingSession.name -> {
                    // The close and reopen branches send the same analytics event and differ only
                    // in the close or reopen flag; the current session is passed as text.
                    CoachingAnalytics.trackMenuActionClicked(
                        CoachingSession.ReviewType.FEEDBACK_REVIEW,
                        item.session.entityName,
                        item.session.entityId,
                        item.session.reviewerId,
                        item.session.learnerId,
                        item.session.currentSession.toString(),
                        close = true,
                        widgetType = CoachingSession.WidgetType.ALL_SESSIONS,
                        sessionType = viewModel.sessionType,
                    )
                    // The session is identified for closing or reopening by its entity id and
                    // learner id, not by the whole session object.
                    viewModel.closeSession(item.session.entityId, item.session.learnerId)
                }

                ReviewOption.ReopenCoachingSession.name -> {
                    CoachingAnalytics.trackMenuActionClicked(
                        CoachingSession.ReviewType.FEEDBACK_REVIEW,
                        item.session.entityName,
                        item.session.entityId,
                        item.session.reviewerId,
                        item.session.learnerId,
                        item.session.currentSession.toString(),
                        reopen = true,
                        widgetType = CoachingSession.WidgetType.ALL_SESSIONS,
                        sessionType = viewModel.sessionType,
                    )
                    viewModel.reopenSession(item.session.entityId, item.session.learnerId)
                }

                ReviewOption.ViewOlderReviews.name -> {
                    CoachingAnalytics.trackPastSessionsClicked(
                        CoachingSession.ReviewType.FEEDBACK_REVIEW,
                        item.session.entityName,
                        item.session.entityId,
                        item.session.reviewerId,
                        item.session.learnerId,
                        item.session.currentSession.toString(),
                        widgetType = CoachingSession.WidgetType.ALL_SESSIONS,
                        sessionType = viewModel.sessionType,
                    )
                    // Viewing older reviews passes the whole session to the detail screen.
                    viewModel.openSessionDetail(item.session)
                }
            }
            // Dismisses the sheet after whichever branch ran, including when no branch matched.
            optionSheet.dismiss()
        }
    }
}
