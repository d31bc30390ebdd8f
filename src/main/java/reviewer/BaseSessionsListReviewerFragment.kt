/*
 * Base fragment for reviewer screens that show sessions in a vertical list built from row adapters
 * supplied by subclasses. onViewCreated builds the list adapter, sets the title and shows a
 * loading state. initializeListeners wires item clicks, the close, filter and retry buttons and
 * the view model's session flows to that adapter. The adapter is read only inside click handlers
 * and collectors, so it must be assigned before the first event arrives. Navigation events are
 * bound to the navigator in initializeListeners and unbound in onStop. Every method casts
 * viewModel to BaseSessionsListReviewerViewModel, so a subclass whose view model has another type
 * fails with a ClassCastException.
 */
package reviewer

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseBindingFragment
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.reviewer.sessionlist.BaseSessionsListReviewerViewModel
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.core.ui.R
import app.review.binding.SessionsFragmentBinding
import app.navigation5.AppNavEvent
import filter.FilterBottomSheetFragment
import app.review.offline.BaseReviewNavigationHandler
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import ui.recycler.BaseRowAdapter
import app.reviewer.di.subscribeClicks
import ui.state2.UiState
import com.jakewharton.rxbinding3.view.clicks

abstract class BaseSessionsListReviewerFragment<B:SessionsFragmentBinding, VM: BaseNavigatorViewModel>(@LayoutRes layoutId:Int, private val navigator: BaseReviewNavigationHandler): BaseBindingFragment<B, VM>(layoutId) {

    /**
     * Assigned in onViewCreated; both session flows and all click handlers read this one adapter.
     */
    lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, MinSessionVo>

    @StringRes
    abstract fun getTitleResId():Int

    /**
     * Each row adapter is added to the AdapterBuilder in the order returned.
     */
    abstract fun getSessionLists(): ArrayList<BaseRowAdapter<String, MinSessionVo>>

    /**
     * Key that the close button looks up in the adapter.
     */
    abstract fun getSessionKey(): String

    abstract fun openSession(session: MinSessionVo?)

    /**
     * Only consulted while the view state is Idle; any other state hides the filter button.
     */
    abstract fun shouldShowFilterButton(): Boolean

    /** The list screen's name, as it reports it. */
    open fun getScreenName(): String = javaClass.simpleName

    override fun initializeListeners() {
        super.initializeListeners()

        // Maps the clicked position to its item and opens it; an error is logged and ends the
        // subscription, so later clicks are no longer handled.
        val itemClickSubscription = binding.sessionsRecyclerView.itemClickObserver
            .map {
                itemizedPagedRecyclerAdapter.getItemAt(it.position) as MinSessionVo
            }.subscribe(
                ::openSession, { timber.log.Timber.e(it) }
            )

        // Opens the session for the current key if it is listed, otherwise navigates back
        val deepLinkActivitySubscription =
            binding.closeButton.clicks().subscribeClicks().subscribe(
                {
                    val sessionData = itemizedPagedRecyclerAdapter.findItemById(getSessionKey())

                    sessionData?.apply {
                        openSession(sessionData as MinSessionVo)
                    } ?: run {
                        viewModel.navigationEvents.accept(AppNavEvent.GoBack())
                    }
                }, { timber.log.Timber.e(it) }
            )

        val filterSubscription = binding.filterButton.clicks().subscribeClicks().subscribe {
            showFilterSheet()
        }

        val retryButtonSubscription = binding.errorView.baseErrorViewRetry.clicks().subscribeClicks().subscribe {
            refreshSessions()
        }

        // All four subscriptions go into compositeDisposable, so they are disposed along with it.
        compositeDisposable.addAll(
            itemClickSubscription,
            deepLinkActivitySubscription,
            filterSubscription,
            retryButtonSubscription
        )

        // Routes events pushed into navigationEvents, such as the GoBack above, to the navigator
        // until onStop unbinds it.
        navigator.bindNavigation(this, viewModel.navigationEvents)

        (viewModel as BaseSessionsListReviewerViewModel).also { sessionsListReviewerViewModel ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Both this flow and the filtered flow replace the same adapter's items, so
                // whichever emits last is what is shown; null emissions are skipped.
                sessionsListReviewerViewModel.getSessions().collect { sessions ->
                    sessions?.apply {
                        itemizedPagedRecyclerAdapter.updateItems(sessions)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                sessionsListReviewerViewModel.getFilteredSessions().collect { allSessions ->
                    allSessions?.let {
                        itemizedPagedRecyclerAdapter.updateItems(allSessions)
                    }

                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with bindNavigation, so no navigation is handled while the fragment is stopped.
        navigator.unbindNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerText.setText(getTitleResId())

        val adapterBuilder = AdapterBuilder<String, MinSessionVo>().also { adpBuilder ->
            getSessionLists().forEach {
                adpBuilder.addRowAdapter(it)
            }
        }

        // The RecyclerView gets the adapter and a vertical, non-reversed LinearLayoutManager.
        itemizedPagedRecyclerAdapter = ItemListAdapter(adapterBuilder)
        binding.sessionsRecyclerView.apply {
            adapter = itemizedPagedRecyclerAdapter
            layoutManager = LinearLayoutManager(this@BaseSessionsListReviewerFragment.context, RecyclerView.VERTICAL, false)
        }

        val sessionListViewModel = viewModel as BaseSessionsListReviewerViewModel

        // Registered before the loading state is requested below, so the observer also receives
        // that state.
        viewModel.getViewStateLiveData().observe(viewLifecycleOwner) { uiState ->
            uiState?.apply {
                handleFilterState(uiState)
            }
        }
        sessionListViewModel.showLoadingViewState(getString(com.caltavik.review.R.string.loading_sessions_message))
    }

    private fun updateFilterBadge() {
        (viewModel as BaseSessionsListReviewerViewModel).also {
            // Shows the selected filters on the button, then asks the view model to filter the
            // sessions.
            binding.filterButton.badgeCount = it.getFilters()
            it.applyFilters()
        }
    }

    private fun refreshSessions() {
        val myPendingSessionsListAdapter = viewModel as BaseSessionsListReviewerViewModel
        // Reloads sessions after the error view's retry button is clicked.
        myPendingSessionsListAdapter.loadSessions()
    }

    private fun handleFilterButtonVisibility(show:Boolean = false) {
        // Both checks must pass: with show true but shouldShowFilterButton() false, the button is
        // still hidden.
        if(show && shouldShowFilterButton()) {
            binding.filterButton.show()
        } else binding.filterButton.hide()
    }

    private fun handleFilterState(state:UiState) {
        // Idle shows the filter button when the subclass allows it; every other state hides it.
        if(state is UiState.Idle) handleFilterButtonVisibility(true)
        else {
            handleFilterButtonVisibility()
        }
    }

    private fun showFilterSheet() {
        (viewModel as BaseSessionsListReviewerViewModel).let { sessionsViewModel ->
            FilterBottomSheetFragment().apply {
                // The sheet receives the filter options, a title and the currently selected
                // filters as arguments.
                arguments = bundleOf(
                    "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to true,
                    "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to sessionsViewModel.getFilterOptions(),
                    "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to this@BaseSessionsListReviewerFragment.getString(R.string.filter_by_mission),
                    "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to sessionsViewModel.getFilters()
                )
                this@BaseSessionsListReviewerFragment.compositeDisposable.add(
                    showForResult(this@BaseSessionsListReviewerFragment.childFragmentManager, tag).subscribe {
                        // The selection from the sheet replaces the view model's filter collection
                        // in place, so the badge and applyFilters see the new values.
                        sessionsViewModel.getFilters().clear()
                        sessionsViewModel.getFilters().addAll(it)
                        updateFilterBadge()
                        // The sheet is dismissed only after the filters are applied.
                        dismissSheet()
                    }
                )
            }
        }
    }

}
