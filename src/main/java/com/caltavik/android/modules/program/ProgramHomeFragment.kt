/*
 * Hosts three tabs of assigned, subscribed and public programs, each a ProgramsListFragment paged
 * in a ViewPager2 that gets its access type and the origin screen through its argument bundle.
 * Other code asks for a tab by setting the view model's pendingTab. While the view exists, the
 * fragment observes it and selects that tab in the tab layout, which linkTabsWithPager ties to the
 * pager. Page changes are reported to Analytics as tab-click events. The observer is attached in
 * onViewCreated and removed in onDestroyView, and the pager adapter is cleared in onDestroy.
 */
package com.caltavik.android.modules.program

import analytics.SeriesEvents
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.Analytics
import app.databinding.TabbedPagerBinding
import app.ui2.BaseBindingFragment
import app.util.linkTabsWithPager
import app.util.setupTabs
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import com.caltavik.android.modules.program.list.ProgramsListFragment
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.program.R
import ui.fragments.PositionVisibilityFilter
import viewmodel2.FragmentViewModelFactory

class ProgramHomeFragment(private val factory: ProgramHomeFragmentViewModel.Factory) :
    BaseBindingFragment<TabbedPagerBinding, ProgramHomeFragmentViewModel>(
        R.layout.home_series_fragment
    ), PositionVisibilityFilter {
    override val viewModel by viewModels<ProgramHomeFragmentViewModel> {
        // Fragment arguments, or Bundle.EMPTY when none were set, go to the factory together with
        // this fragment.
        FragmentViewModelFactory(factory, this, arguments ?: Bundle.EMPTY)
    }

    // Selects a requested tab once, then clears the request.
    private fun observeSelectedTab() {
        with(viewModel) {
            pendingTab.observe(viewLifecycleOwner, Observer {
                it?.let {
                    // The request is cleared before acting so that it fires once. Clearing
                    // notifies this observer again with null, which the let skips. An index with
                    // no tab makes getTabAt return null, so nothing is selected.
                    pendingTab.value = null
                    binding.frameLayout.tabLayout.getTabAt(it).also {
                        it?.select()
                    }
                }
            })
        }
    }

    override fun isPositionVisible(pos: Int): Boolean {
        // The result is true only if the pager's current item equals pos after the select. For
        // example, pos 5 with three tabs selects nothing and returns false.
        binding.frameLayout.tabLayout.getTabAt(pos)?.select()
        return binding?.viewPager?.currentItem == pos
    }

    /**
     * The fragment itself reports no page data.
     */
    override fun getTrackingPageData(): Map<String, String> = mapOf()

    override fun onDestroy() {
        super.onDestroy()
        bindingOrNull?.viewPager?.adapter = null
    }

    override fun onDestroyView() {
        viewModel.pendingTab.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSelectedTab()
        // The order of adds sets the page indexes 0, 1 and 2, which the analytics callback below
        // matches against ProgramAccessType ordinals.
        val list = arrayListOf<PageFragmentHolder>()
        list.add(
            PageFragmentHolder(
                bundle = bundleOf(
                    "seriesType" to ProgramAccessType.ASSIGNED,
                    "fromScreen" to viewModel.getFromScreen()
                ),
                fragmentName = ProgramsListFragment::class.java.name,
                title = getString(R.string.titile_series_assigned)
            )
        )
        list.add(
            PageFragmentHolder(
                bundle = bundleOf(
                    "seriesType" to ProgramAccessType.SUBSCRIBED,
                    "fromScreen" to viewModel.getFromScreen(),
                ),
                fragmentName = ProgramsListFragment::class.java.name,
                title = getString(R.string.title_series_subscribed)
            )
        )

        list.add(
            PageFragmentHolder(
                bundle = bundleOf(
                    "seriesType" to ProgramAccessType.PUBLIC,
                    "fromScreen" to viewModel.getFromScreen()
                ),
                fragmentName = ProgramsListFragment::class.java.name,
                title = getString(R.string.titile_series_public)
            )
        )
        linkTabsWithPager(binding.frameLayout.tabLayout, binding.viewPager)
        // setupTabs and the adapter share this list, so tab titles and pages follow one order.
        setupTabs(binding.frameLayout.tabLayout, list)
        val adapter = PagerAdapter(
            this,
            parentFragmentManager.fragmentFactory, requireContext(), list
        )
        binding.viewPager.adapter = adapter
        // ViewPager2 keeps one page on each side of the shown page alive, so moving to a
        // neighbouring tab does not rebuild its list.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The page index is compared with each type's ordinal, so tab order and enum
                // declaration order must agree for the event to name the shown tab. Any position
                // other than those two ordinals reports PUBLIC.
                Analytics.track(
                    when (position) {
                        ProgramAccessType.ASSIGNED.ordinal -> {
                            SeriesEvents.seriesPanelTabClickedEvent(
                                ProgramAccessType.ASSIGNED
                            )
                        }
                        ProgramAccessType.SUBSCRIBED.ordinal -> {
                            SeriesEvents.seriesPanelTabClickedEvent(
                                ProgramAccessType.SUBSCRIBED
                            )
                        }
                        else -> {
                            SeriesEvents.seriesPanelTabClickedEvent(ProgramAccessType.PUBLIC)
                        }
                    }
                )
            }
        })
    }
}
