/*
 * Abstract fragment for a coaching dashboard list. It merges a title adapter and subclass-supplied
 * row adapters into one RecyclerView, adds a "view all sessions" footer and supports
 * pull-to-refresh. onViewCreated sets a default UI item, builds the adapter, starts collectors for
 * title-row selections and footer clicks, then wires refresh. Those collectors run only while the
 * view is at least STARTED. Navigation events are bound in subscribeToViewModel and released in
 * onStop. Finished results from the view model stop the refresh spinner and may show a no-internet
 * snackbar.
 */
package app.coaching.dashboard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coaching.dashboard2.GiveFeedbackUIState
import app.error.state.NoInternetRetry
import app.error.state.throttleFirst
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import ui.recycler.BaseRowAdapter
import app.ui2.BaseBindingFragment
import app.util.clicksAsFlow
import app.util.setVisible
import app.util2.NetworkStatus
import analytics.CoachingAnalytics
import com.caltavik.android.reviewer.coaching.dashboard.base.DashboardCoachingViewModel
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.CoachingTitleAdapter
import coaching.dashboard.binding.AllSessionBinding
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetTitleRowItem
import fragment.launchWithRepeatOnLifecycle
import fragment.showErrorSnackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import com.caltavik.android.reviewer.coaching.dashboard.getNavigationEvents
import com.caltavik.android.reviewer.coaching.dashboard.selectionFlow
import com.caltavik.android.reviewer.coaching.dashboard.openAllSessions
import com.caltavik.android.reviewer.coaching.dashboard.allSession
import com.caltavik.android.reviewer.coaching.dashboard.getResult

/**
 * Subclasses fix the view model and row type, and reviewType is passed to every analytics and
 * navigation call made in this class.
 */
abstract class CoachingDashboardFragment<VM : DashboardCoachingViewModel,
        ROW_ITEM : RowItem>(
    private val navigator: SessionNavigationHandler,
    val reviewType: CoachingSession.ReviewType,
) :
    BaseBindingFragment<AllSessionBinding, VM>(layout = R.layout.fragment_coaching_dashboard) {

    /**
     * Added to the builder before rowItems, so its rows come first. Its selectionFlow drives the
     * show-all navigation.
     */
    private val sessionSource  = CoachingTitleAdapter()

    /**
     * Read on each setupAdapter call; list order sets the order of the row adapters after the
     * title adapter.
     */
    abstract val rowItems: List<BaseRowAdapter<String, ROW_ITEM>>

    /**
     * Set in setupAdapter and cleared in onDestroy, so it is null before the view is created and
     * after destruction.
     */
    var adapter: ItemListAdapter<String, ROW_ITEM>? = null
        private set

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Paired with navigator.unbind() in onStop.
        navigator.bind(this , viewModel.getNavigationEvents())
    }

    fun updateAllSessionVisibility() {
        val layoutManager = binding.upcomingSessionsRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val manager = layoutManager
            val itemCount = manager.itemCount
            // findLastVisibleItemPosition gives -1 when no item is visible, so an empty list
            // computes -1 + 1 == 0 and hides the footer.
            val lastVisiblePosition = manager.findLastVisibleItemPosition()
            // Shown while the last item is not yet visible
            binding.allSessionLayout.setVisible(lastVisiblePosition + 1 != itemCount)
        }
    }

    fun bindViewAllSession(viewAllSessionItem: WidgetTitleRowItem) {
        binding.setItem(viewAllSessionItem)
        updateAllSessionVisibility()
        // Recomputes on every scroll so the footer tracks the list end; the direct call above
        // covers the state before any scroll.
        binding.upcomingSessionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateAllSessionVisibility()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        // Detaches the adapter from the RecyclerView if the binding still exists.
        bindingOrNull?.upcomingSessionsRecyclerView?.adapter = null
    }

     override fun onStop() {
        super.onStop()
         navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default UI state is set before the adapter and collectors start.
        binding.setItem(GiveFeedbackUIState.DEFAULTS)
        setupAdapter()
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // The isAdded filter drops selections once the fragment is detached. Only
            // WidgetTitleRowItem rows are handled, and other rows are ignored here.
            sessionSource.selectionFlow()
                .filter { isAdded }
                .collectLatest { (rowItem, _) ->
                    if (rowItem is WidgetTitleRowItem) {
                        CoachingAnalytics.trackShowAllClicked(reviewType, rowItem.widgetType , sessionCount = rowItem.sessionId.toString())
                        when (rowItem.widgetType) {
                            // The four listed widget types open a widget-specific review,
                            // ALL_SESSIONS opens the full list, and any other type does nothing.
                            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS,
                            CoachingSession.WidgetType.UPCOMING_SESSIONS,
                            CoachingSession.WidgetType.PENDING_SESSIONS,
                            CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS -> {
                                viewModel.openWidgetReview(reviewType, rowItem.widgetType)
                            }
                            CoachingSession.WidgetType.ALL_SESSIONS -> {
                                viewModel.openAllSessions(reviewType)
                            }
                            else -> {}
                        }
                    }
                }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED){
            // Footer taps pass through throttleFirst(1000L) and then open the same screen as an
            // ALL_SESSIONS title selection.
            binding.allSession.clicksAsFlow().throttleFirst(1000L).collectLatest {
                viewModel.openAllSessions(reviewType)
            }
        }
        setupRefreshLayout()
    }

    private fun setupAdapter() {
        val builder = AdapterBuilder<String, ROW_ITEM>()
        builder.add(sessionSource)
        for (rowItem in rowItems) {
            builder.add(rowItem)
        }
        adapter = ItemListAdapter(builder)
        binding.upcomingSessionsRecyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY keeps RecyclerView from restoring scroll state until the adapter has
        // items.
        binding.upcomingSessionsRecyclerView.adapter
            ?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            refreshSessions()
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Loading results are skipped, so the spinner stops only on a finished result, whether
            // it succeeded or failed.
            viewModel.getResult()
                .filter { isAdded }
                .filter { result -> !result.isLoading() }
                .collectLatest { result ->
                    binding.refreshLayout.isRefreshing = false
                    if (result.errorOrNull() != null) {
                        // The snackbar appears only for an error while the device is offline;
                        // other errors are not surfaced here.
                        if (!NetworkStatus.isConnected(requireContext()))
                            showErrorSnackbar(NoInternetRetry)
                    }
                }
        }
    }

    private fun refreshSessions() {
        // Pull-to-refresh reloads by calling onReady on the view model, and the result collector
        // above then clears the spinner.
        viewModel.onReady()
    }
}
