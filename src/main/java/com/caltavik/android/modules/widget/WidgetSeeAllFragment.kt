/*
 * Shows one widget's see-all page: the view model's UI state drives loading, error and success
 * containers, and the widget itself is drawn with Compose inside the binding's compose view.
 * Actions from the page delegate's event channel go back to the view model, and its navigation
 * events reach the router only between onStart and onStop. The widget is reloaded each time the
 * view reaches STARTED and whenever the network flag turns true.
 */
package com.caltavik.android.modules.widget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.ui2.BaseBindingFragment
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.felix.analytics.events.PageEvent
import com.caltavik.readiness.dashboard.R
import app.dashboard.binding.SeeAllWidgetBinding
import fragment.bindViewState
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import app.dashboard2.DashboardRouter
import ui.state2.UiState
import viewmodel2.FragmentViewModelFactory

class WidgetSeeAllFragment(
    private val viewModelFactory: WidgetSeeAllViewModel.Factory,
    private val navigator: DashboardRouter,
    private val networkChangeReceiver: NetworkChangeReceiver,
) : BaseBindingFragment<SeeAllWidgetBinding, WidgetSeeAllViewModel>(R.layout.widget_see_all_fragment) {

    /**
     * The view model is scoped to this fragment's own store, and the factory gets Bundle.EMPTY
     * when no arguments were set, so it never receives null.
     */
    override val viewModel: WidgetSeeAllViewModel by createViewModelLazy(
        WidgetSeeAllViewModel::class,
        { viewModelStore },
        factoryProducer = { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) },
    )

    /**
     * No extra page data is sent with tracking events.
     */
    override fun getTrackingPageData(): Map<String, String>
        = mapOf()

    override fun renderViewState(viewState: UiState) {
        bindViewState(
            viewState = viewState,
            loadingContainer = R.id.widgetSeeAllLoadingContainerView,
            successView = R.id.widgetSeeAllDataContainerView,
            errorView = R.id.widgetSeeAllErrorContainerView,
            errorImageView = R.id.widgetSeeAllBaseErrorViewImage,
            errorTitleView = R.id.widgetSeeAllBaseErrorViewText,
            errorDescView = R.id.widgetSeeAllBaseErrorViewTextDesc,
            retryView = R.id.widgetSeeAllBaseErrorViewRetry,
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with unbind in onStop, so navigation events are handled only while the fragment
        // is started.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    private fun initializeWidgetView() {
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Null states are skipped. collectLatest drops an unfinished render when a newer state
            // arrives, and each setContent replaces the previous composition.
            viewModel.uiState.filterNotNull().collectLatest { widgetItem ->
                binding.composeView.setContent {
                    viewModel.pageStore.renderWidget(
                        delegate = viewModel.pageDelegate,
                        uiState = widgetItem,
                        onRetry = { viewModel.retry() },
                    )
                }
            }
        }

        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Runs again on every return to STARTED, so coming back from the background reloads
            // the widget before delegate events are collected.
            viewModel.onPullToRefresh(false)
            // receiveAsFlow hands each event to a single collector. Restarting on STARTED resumes
            // consuming events that were queued while stopped.
            viewModel.pageDelegate.events.receiveAsFlow().collectLatest {
                viewModel.onComponentAction(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pageDelegate.tracker.track(PageEvent.loading)
        initializeWidgetView()
        // Reload the widget whenever the network becomes available
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only the first element of the network pair is used. distinctUntilChanged stops
            // repeated equal values from reloading. A true value on the first collection also
            // triggers a reload.
            networkChangeReceiver.stateFlow.map { it.first }.distinctUntilChanged().collectLatest {
                if (it) {
                    viewModel.onPullToRefresh(false)
                }
            }
        }
    }
}
