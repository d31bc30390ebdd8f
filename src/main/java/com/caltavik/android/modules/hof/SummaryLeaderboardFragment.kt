/*
 * Hosts a summary page and an optional hall-of-fame page in a tabbed pager for one entity. On view
 * creation it shows loading and asks the view model whether the leaderboard is enabled. Whether
 * that check succeeds or fails, it builds the page list and wires tabs to pager, using the local
 * company flag on failure. Tab taps store the position in the view model, which drives the initial
 * tab and the summary page's auto e-sign flag. The close button either finishes a
 * ContentDetailActivity with a result or sends a back event through the navigator, which is bound
 * in subscribeToViewModel and unbound in onStop.
 */
package com.caltavik.android.modules.hof

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import viewevents.bindView
import app.databinding3.SummaryLeaderboardFragmentBinding
import app.factory.hof.LeaderboardNavigator
import app.factory.hof.LeaderboardTab
import app.navigation5.AppNavEvent
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import app.reviewer.di.subscribeIoObserveMain
import io.reactivex.rxkotlin.addTo
import app.session.AppSessionStore
import app.ui.setLtrLayoutDirection
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.linkTabsWithPager
import app.util.setCurrentPageDeferred
import app.util.setupTabs
import viewmodel2.FragmentViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity
import com.caltavik.android.modules.hof.summary.EntitySummaryFragment
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreUiR

class SummaryLeaderboardFragment(
    private val viewModelFactory: HOFViewModel.Factory,
    private val navigator: LeaderboardNavigator,
    private val userContext: AppSessionStore,
) : BaseBindingFragment<SummaryLeaderboardFragmentBinding, HOFViewModel>(R.layout.summary_leaderboard_fragment) {

    private lateinit var pagerViewAdapter: PagerAdapter

    override val viewModel by viewModels<HOFViewModel> {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    val entityId: String by lazy {
        // Missing arguments default to an empty string here, unlike the hall-of-fame container,
        // which throws.
        requireArguments().getString("entityId", "")
    }

    val seriesId: String by lazy {
        requireArguments().getString("seriesId", "")
    }

    val nextEntityId: String by lazy {
        // Falls back to "-1" when absent and is passed on unchanged to both tabs.
        requireArguments().getString("com.caltavik:ARG:Entity:NEXT_ENTITY_ID", "-1")
    }

    val isHallOfFame: Boolean by lazy {
        requireArguments().getBoolean("com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME", false)
    }

    private val isLeaderboardEnabled: Boolean
        get() {
            // A null setting counts as not disabled: null or false give true, and true gives
            // false; this is used only as the fallback when the view model check fails.
            return !(userContext.companySettings.disabledLeaderBoardForAll ?: false)
        }

    private fun addHofTab(pageFragmentHolderList: MutableList<PageFragmentHolder>, isHofEnabled: Boolean) {
        // Both conditions must hold; for example, isHallOfFame true with the leaderboard disabled
        // leaves only the summary tab.
        if (isHallOfFame && isHofEnabled) {
            val title = getString(R.string.titile_hall_of_fame)
            val bundle = bundleOf(
                "entityId" to entityId,
                "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to nextEntityId,
                "fromScreen" to viewModel.getFromScreen(),
            )
            pageFragmentHolderList += PageFragmentHolder(bundle = bundle, fragmentName = HofContainerFragment::class.java.name, title = title)
        }
    }

    private fun addSummaryTab(pageFragmentHolderList: MutableList<PageFragmentHolder>) {
        val title = getString(R.string.titile_entity_summary)
        val bundle = bundleOf(
            "entityId" to entityId,
            "seriesId" to seriesId,
            "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to nextEntityId,
            "SHOULD_SHOW_ESIGN_AUTOMATICALLY" to (viewModel.getSelectedTab() == LeaderboardTab.SUMMARY_TAB.ordinal),
            "fromContent" to true,
            "fromScreen" to viewModel.getFromScreen(),
        )

        pageFragmentHolderList += PageFragmentHolder(bundle = bundle, fragmentName = EntitySummaryFragment::class.java.name, title = title)
    }

    private fun closeScreen() {
        if (activity is ContentDetailActivity) {
            val output = Intent()
            val extras = requireActivity().intent.extras
            // The !! throws if the activity was started without extras; the same extras are handed
            // back as the RESULT_OK data.
            output.putExtras(extras!!)
            requireActivity().setResult(Activity.RESULT_OK, output)
            requireActivity().finish()
        } else {
            viewModel.navigationEvents.accept(AppNavEvent.GoBack())
        }
    }

    private fun setupTabsAndPager(pageFragmentHolderList: MutableList<PageFragmentHolder>, isHofEnabled: Boolean) {
        // Call order sets tab positions: summary is index 0, and hall of fame, when added, is
        // index 1; these are the positions onTabSelected stores.
        addSummaryTab(pageFragmentHolderList)
        addHofTab(pageFragmentHolderList, isHofEnabled)

        linkTabsWithPager(binding.frameLayout.tabLayout, binding.viewPager, CoreUiR.style.ActiveTabTextAppearance)
        // The stored tab index picks the initially selected tab, keeping the selection when the
        // view is rebuilt.
        setupTabs(binding.frameLayout.tabLayout, pageFragmentHolderList, viewModel.getSelectedTab())
        pagerViewAdapter = PagerAdapter(this, parentFragmentManager.fragmentFactory, requireContext(), pageFragmentHolderList)
        binding.viewPager.adapter = pagerViewAdapter
        binding.frameLayout.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentPageDeferred(tab.position)
                viewModel.setSelectedTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun subscribeToViewModel() {
        navigator.bind(this, viewModel.navigationEvents)
        binding.hofCloseBtn.bindView()
            .subscribe({
                closeScreen()
            }, {
                handleThrowable(it)
            }).addTo(getDisposables())
    }

    override fun getTrackingPageData() = emptyMap<String, String>()

    override fun onDestroy() {
        super.onDestroy()
        // bindingOrNull is used because the binding may already be released here; clearing the
        // adapter stops the pager from holding it and its pages.
        bindingOrNull?.viewPager?.adapter = null
    }

    override fun onStop() {
        super.onStop()
        // Pairs with navigator.bind in subscribeToViewModel so navigation events are not handled
        // while the fragment is stopped.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.setLtrLayoutDirection()
        val pageFragmentHolderList = mutableListOf<PageFragmentHolder>()
        viewModel.showLoading()
        viewModel.isLeaderboardEnabled(userContext.companySettings)
            .subscribeIoObserveMain()
            .subscribe({
                viewModel.hideLoading()
                setupTabsAndPager(pageFragmentHolderList, it)
            }, {
                viewModel.hideLoading()
                // On failure the tabs are still built from the company setting directly, and only
                // then is the error reported.
                setupTabsAndPager(pageFragmentHolderList, isLeaderboardEnabled)
                handleThrowable(it)
            }).addTo(getViewDisposables())
    }
}
