/*
 * Hosts the native widget dashboard: a Compose view draws the view model's view state against its
 * widget state, and the widgets' actions flow back into the view model. Setup starts in
 * onViewCreated, which tracks a loading event first. The router receives the view model's
 * navigation events only between onStart and onStop.
 */
package com.caltavik.android.modules.dashboard.widget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.dashboard.binding.DashboardWebViewBinding
import app.dashboard2.DashboardRouter
import app.ui2.BaseBindingFragment
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel
import com.caltavik.felix.analytics.events.DashboardEvent
import com.caltavik.readiness.dashboard.R
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import viewmodel2.FragmentViewModelFactory

class DashboardWidgetFragment(
    private val factory: DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory,
    private val viewModelFactory: DashboardWidgetViewModel.Factory,
    private val navigator: DashboardRouter,
    private val networkChangeReceiver: NetworkChangeReceiver
) :
    BaseBindingFragment<DashboardWebViewBinding, DashboardWidgetViewModel>(R.layout.dashboard_widget_fragment) {

    /**
     * The view model is built lazily from the fragment's arguments, falling back to an empty
     * bundle when none were supplied.
     */
    override val viewModel: DashboardWidgetViewModel by viewModels {
        val args = arguments ?: Bundle.EMPTY
        FragmentViewModelFactory(viewModelFactory, this, args)
    }

    private fun initializeWidgetView() {
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Pull-to-refresh gestures from the rendered content call back into the view model.
            binding.composeView.setContent {
                viewModel.viewState.render(
                    viewModel.widgetState,
                    onPullToRefresh = { viewModel.onPullToRefresh() }
                )
            }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // A refresh is requested before action collection begins; collectLatest cancels a
            // still-running handler when a newer action arrives.
            viewModel.onPullToRefresh(false)
            // Forward every action emitted by the widgets to the view model
            viewModel.widgetState.actions.receiveAsFlow().collectLatest {
                viewModel.handleAction(it)
            }

        }
    }

    override fun getTrackingPageData(): Map<String, String> {
        // These tracking values mark the native widget mode and record the screen the user came
        // from.
        return mapOf(
            "dashboard_mode" to "native_widget_dashboard",
            "redirected_from" to viewModel.getScreenName()
        )
    }

    override fun onStart() {
        super.onStart()
        // Binding here and unbinding in onStop means navigation events reach the router only while
        // the fragment is started.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.widgetState.tracker.track(DashboardEvent.Loading)
        initializeWidgetView()
    }
}
