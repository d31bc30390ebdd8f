/*
 * Shows the program overview page: it renders a UiState into loading, data and error containers
 * and feeds widget actions from a Compose view back to its own view model. It also shares the
 * parent fragment's details view model, copying this page's uiState into the parent's pageState
 * and refetching when the parent reports a refresh. The page config is fetched again each time the
 * fragment starts and whenever the network reconnects. Navigation events are handled only between
 * onStart and onStop.
 */
package com.caltavik.android.modules.program.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel
import com.caltavik.felix.analytics.events.PageEvent
import com.caltavik.program.R
import app.databinding.ProgramOverviewBinding
import app.program.di.NavigationTarget
import app.ui2.BaseBindingFragment
import ui.state2.UiState
import viewmodel2.FragmentViewModelFactory
import fragment.bindViewState
import fragment.collectOnStarted
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow

class ProgramOverviewFragment(
    private val parentViewModelFactory: ProgramDetailsFragmentViewModel.Factory,
    private val viewModelFactory: ProgramOverviewViewModel.Factory,
    private val navigator: NavigationTarget,
    private val networkChangeReceiver: NetworkChangeReceiver,
) : BaseBindingFragment<ProgramOverviewBinding, ProgramOverviewViewModel>(
        R.layout.program_overview_page_fragment,
    ) {
    /**
     * bindViewState receives the IDs of this layout's loading, data and error containers and the
     * parts of the error view, and decides from viewState which of them to show.
     */
    override fun renderViewState(viewState: UiState) {
        bindViewState(
            viewState,
            loadingContainerId = R.id.programOverviewLoadingContainerView,
            dataContainerId = R.id.programOverviewDataContainerView,
            errorContainerId = R.id.programOverviewErrorContainerView,
            errorImageId = R.id.programOverviewBaseErrorViewImage,
            errorTextId = R.id.programOverviewBaseErrorViewText,
            errorTextDescId = R.id.programOverviewBaseErrorViewTextDesc,
            errorRetryId = R.id.programOverviewBaseErrorViewRetry,
        )
    }

    /**
     * Scoped to this fragment's own viewModelStore; the factory gets the fragment arguments, or
     * Bundle.EMPTY when none were set.
     */
    private val viewModelDelegate =
        createViewModelLazy(
            ProgramOverviewViewModel::class,
            { viewModelStore },
            factoryProducer = {
                FragmentViewModelFactory(
                    viewModelFactory,
                    this@ProgramOverviewFragment,
                    arguments ?: Bundle.EMPTY,
                )
            },
        )

    /**
     * Scoped to the parent fragment's store, so this fragment gets the same instance as the
     * parent. requireParentFragment throws if there is no parent, so first access must happen
     * while nested in one.
     */
    private val detailsViewModelDelegate =
        createViewModelLazy(
            ProgramDetailsFragmentViewModel::class,
            { requireParentFragment().viewModelStore },
            factoryProducer = {
                FragmentViewModelFactory(
                    parentViewModelFactory,
                    requireParentFragment(),
                    arguments ?: Bundle.EMPTY,
                )
            },
        )

    val detailsViewModel by detailsViewModelDelegate
    override val viewModel by viewModelDelegate

    override fun getTrackingPageData(): Map<String, String> = emptyMap()

    override fun onStart() {
        super.onStart()
        // The binding is undone in onStop.
        navigator.bind(this@ProgramOverviewFragment, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked once per view creation, before any fetch starts.
        viewModel.widgetMapper.tracker.track(PageEvent.Loading)
        setupRefreshLayout()
        initializeWidgetView()

        /*Listen to Network reconnection*/
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // The first element of the receiver's state pair is used as the connected flag.
            // distinctUntilChanged lets only changes through: true, true, false, true fetches on
            // the first and the last true. Because the block restarts on every start, its first
            // value is collected again, so a start while connected also fetches.
            networkChangeReceiver.stateFlow.map { it.first }.distinctUntilChanged().collectLatest {
                if (it) {
                    viewModel.fetchPageConfigData(false)
                }
            }
        }
    }

    private fun initializeWidgetView() {
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // The content is set again each time the lifecycle reaches STARTED.
            binding.composeView.setContent {
                viewModel.tracker.Content(viewModel.widgetMapper, isMagazine = false) {}
            }
        }

        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Fetches on every start, then handles widget actions until the fragment stops. With
            // collectLatest, a new action cancels the previous onComponentAction if that call is
            // still suspended.
            viewModel.fetchPageConfigData(false)
            viewModel.widgetMapper.actions.receiveAsFlow()
                .collectLatest {
                    viewModel.onComponentAction(it)
                }
        }
    }

    private fun setupRefreshLayout() {
        // Launched in the view's lifecycleScope instead of a STARTED block, so refresh requests
        // from the parent are collected until the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.pageState.collectLatest {
                if (it.isRefreshing) {
                    viewModel.fetchPageConfigData()
                }
            }
        }

        // While started, every uiState value is written into the parent's pageState. That is the
        // same flow collected above, so the parent sees this page's state.
        collectOnStarted(viewModel.uiState) {
            detailsViewModel.pageState.value = it
        }
    }
}
