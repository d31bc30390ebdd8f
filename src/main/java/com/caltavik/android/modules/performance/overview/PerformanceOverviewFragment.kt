/*
 * Shows a performance summary screen. It builds its own view model, plus a second view model
 * scoped to the parent fragment so both screens share refresh events. initializeListeners posts a
 * loading state, wires navigation and the network status. It then subscribes to refresh, summary,
 * certification-click and loading streams, adding every subscription to the base class's
 * disposables. Summary data binds the user and draws a pie chart with legends. Tab selection shows
 * the second-tab views only at position 1.
 */
package com.caltavik.android.modules.performance.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.caltavik.android.modules.performance.PerformanceFragmentViewModel
import com.caltavik.android.widgets.MTPieLegendsView
import com.caltavik.readiness.performance.R
import app.error.state.ErrorMessage
import app.error.state.FetchPerformanceStatsFailedState
import app.error.state.NoInternetRetry
import app.performance.summary.ModuleSummaryVo
import app.performance.summary.PerformanceNavigator
import app.reviewer.di.observeOnMain
import app.reviewer.di.throttleClicks
import app.reviewer.di.subscribeIoObserveMain
import app.ui.RefreshMode
import app.ui2.BaseBindingFragment
import bindings.PerformanceOverviewBinding
import ui.state2.UiState
import app.util.handleThrowable
import app.util.setVisible
import app.util.toVisibilityOrGone
import viewevents.bindView
import viewmodel2.FragmentViewModelFactory
import app.util2.NetworkStatus
import fragment.showErrorSnackbar
import io.reactivex.rxkotlin.addTo

class PerformanceOverviewFragment(
    private val performanceOverviewFactory: PerformanceOverviewFragmentViewModel.Factory,
    private val dorsaRio: PerformanceFragmentViewModel.PerformanceViewModelFactory,
    private val navigator: PerformanceNavigator
) : BaseBindingFragment<PerformanceOverviewBinding, PerformanceOverviewFragmentViewModel>(R.layout.performance_overview) {

    /**
     * Created lazily on first access, using the fragment's arguments, or an empty bundle when
     * there are none.
     */
    private val overviewViewModel by viewModels<PerformanceOverviewFragmentViewModel> {
        FragmentViewModelFactory(
            performanceOverviewFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }

    // Shared with the parent fragment, so refresh events reach it.
    val performanceViewModel: PerformanceFragmentViewModel by viewModels({
        // Owned by the parent fragment, so sibling children get the same instance;
        // requireParentFragment throws if this fragment has no parent.
        requireParentFragment()
    }, factoryProducer = {
        FragmentViewModelFactory(
            dorsaRio,
            requireParentFragment(),
            arguments ?: Bundle.EMPTY
        )
    })


    override val viewModel: PerformanceOverviewFragmentViewModel
        get() = overviewViewModel

    override fun initializeListeners() {
        super.initializeListeners()
        // Posted before any subscription, so the screen starts in the loading state.
        viewModel.postViewState(UiState.Loading())
        navigator.observeNavigation(this, viewModel.navigationEvents)
        // Sends the current connectivity flag paired with an empty message.
        viewModel.emitMessage(
            Pair(NetworkStatus.isConnected(requireContext()), "")
        )

        // For USER mode the spinner follows isRefreshing; any other mode forces it off. Every
        // event is then forwarded to the parent's refreshSubject, and errors go to
        // handleThrowable.
        viewModel.getRefreshSubject().observeOnMain().subscribe({
            if (it.mode == RefreshMode.USER)
                binding.refreshLayout.setRefreshing(it.isRefreshing)
            else
                binding.refreshLayout.setRefreshing(false)

            performanceViewModel.refreshSubject.onNext(it)
        }, { it.handleThrowable() })
            .addTo(getDisposables())

        getDisposables().addAll(
            viewModel.summaryData
                .distinctUntilChanged()
                .subscribeIoObserveMain()
                .subscribe({
                    // The first part of the pair binds the summary; the second, possibly null,
                    // drives the score chart.
                    val (user, stat) = it
                    binding.setSummary(user)
                    renderScore(stat)
                }),

            binding.certifications.certificationsBlock.bindView()
                .throttleClicks()
                .subscribe({
                    // Clicks are throttled before reaching here, so rapid taps don't open
                    // certifications repeatedly.
                    viewModel.openCertifications()
                }),

            viewModel.loadingSubject.subscribeIoObserveMain()
                .subscribe({ showCertifications ->
                    binding.certifications.setSummary(viewModel.statsState)
                    // Applies the new summary to the binding immediately, before the block's
                    // visibility changes.
                    binding.certifications.executePendingBindings()
                    binding.certifications.certificationsBlock.setVisible(showCertifications)
                })

        )

        binding.certification.performanceFilter.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.position ?: 0).apply {
                    viewModel.onTabSelected(this)
                    binding.certification.refreshLayout.setVisibility(
                        (this == 1).toVisibilityOrGone()
                    )
                    binding.certification.secondTabView.setVisibility(
                        (this == 1).toVisibilityOrGone()
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

    }

    private fun renderScore(moduleSummaryVo: ModuleSummaryVo?) {
        // A null summary hides the summary section. Otherwise, for example, completedPercentage 75
        // shows "75%".
        moduleSummaryVo?.let {
            binding.certification.summary.visibility = View.VISIBLE
            binding.certification.loadingView.text = "${moduleSummaryVo.completedPercentage}%"
            binding.certification.viewModel.setDataPoints(moduleSummaryVo.pieDataList)
            // Old legends are removed first, so repeated emissions don't stack duplicates; one
            // legend is added per pie entry.
            binding.certification.userData.removeAllViews()
            moduleSummaryVo.pieDataList.forEach {
                binding.certification.userData.addView(
                    MTPieLegendsView(requireContext()).apply {
                        setData(it)
                    }
                )
            }

        } ?: run {
            binding.certification.summary.visibility = View.GONE
        }
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Tracking data carries only the screen the user came from.
        return mapOf(
            "redirected_from" to viewModel.getFromScreen()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Pull-to-refresh delegates to the view model, whose refresh stream drives the spinner
        // above.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        // Base handling runs first; only these two errors add a snackbar, and the when has no else
        // branch, so other errors get nothing extra here.
        when (error) {
            NoInternetRetry, FetchPerformanceStatsFailedState -> {
                showErrorSnackbar(error)
            }
        }
    }

}
