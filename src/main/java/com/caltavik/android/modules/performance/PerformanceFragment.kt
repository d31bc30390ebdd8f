/*
 * Shows a tabbed pager whose single page is the performance overview, plus a status line about
 * when the stats were last updated. onViewCreated builds the page holder list, wires the tabs and
 * the pager from that same list, and attaches the adapter, which onDestroy detaches again.
 * subscribeToViewModel combines the stored update time with the view model's refresh state and
 * switches the progress bar and the status text to match.
 */
package com.caltavik.android.modules.performance

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.caltavik.android.modules.performance.overview.PerformanceOverviewFragment
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.readiness.performance.R
import bindings.PerformanceTabsBinding
import app.util.formatElapsedTime
import app.util.handleThrowable
import app.util.linkTabsWithPager
import app.util.setupTabs
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory
import app.ui2.BaseBindingFragment
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import app.reviewer.di.subscribeIoObserveMain

/*
PerformanceFragment is a wrapper fragment that holds the performance overview fragment in a view pager
 */
class PerformanceFragment (
    private val viewModelFactory: PerformanceFragmentViewModel.PerformanceViewModelFactory
) : BaseBindingFragment<PerformanceTabsBinding, PerformanceFragmentViewModel>(R.layout.home_performance_fragment) {

    override val viewModel: PerformanceFragmentViewModel by viewModels {
        // The factory gets the fragment's arguments, or Bundle.EMPTY when there are none.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // combineLatest emits only after both sources have emitted, and refreshSubject starts
        // without a value, so the status views stay as they are until a refresh state arrives.
        subscribeIoObserveMain(Observables.combineLatest(
            viewModel.observeStatsUpdatedTime(),
            viewModel.refreshSubject
        )).subscribe(
            {
                val lastUpdated = it.first
                val state = it.second
                // -1 is the preference default, meaning no time was ever stored. With -1 and a
                // refresh running, the else branch shows the progress bar and the updating text,
                // so formatElapsedTime only ever receives a stored time.
                if (lastUpdated == -1L && !state.isRefreshing) {
                    binding.progressBar.visibility = View.GONE
                    binding.updatedAtText.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = state.isRefreshing.toVisibilityOrGone()
                    binding.updatedAtText.visibility = View.VISIBLE
                    binding.updatedAtText.text = if (state.isRefreshing) {
                        getString(R.string.updating)
                    } else {
                        getString(
                            R.string.updated, formatElapsedTime(
                                lastUpdated,
                                requireContext()
                            )
                        )
                    }

                }
            },
            {
                handleThrowable(it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Adds a fixed stream entry to the redirected_from value that the view model also reports.
     */
    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "stream" to "Readiness",
        "redirected_from" to viewModel.getFromScreen()
    )

    /**
     * Clear Fragment adapter from view pager, associated with it.
     */
    override fun onDestroy() {
        super.onDestroy()

        // The null-aware access skips the reset when no binding exists at this point.
        nullableBinding?.performanceViewPager?.adapter = null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val holders = arrayListOf(
            PageFragmentHolder(
                title = getString(R.string.titile_performance_overview),
                fragmentName = PerformanceOverviewFragment::class.java.name,
                bundle = bundleOf(
                    "seriesType" to ProgramAccessType.ASSIGNED,
                    "fromScreen" to viewModel.getFromScreen(),
                )
            )
        )

        val pagerAdapter = PagerAdapter(
            this,
            parentFragmentManager.fragmentFactory,
            requireContext(),
            holders
        )

        binding.frameLayout.tabLayout.linkTabsWithPager(binding.performanceViewPager)
        // Tabs are set up from the same holders list as the adapter, so tab titles and pages line
        // up by index.
        binding.frameLayout.tabLayout.setupTabs(holders)

        binding.performanceViewPager.adapter = pagerAdapter
    }
}
