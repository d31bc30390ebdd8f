/*
 * Builds one tab and one pager page per enabled session type from the same sessionTypes list, so
 * tab positions and page positions match. Picking a tab sends the type's enum ordinal to the view
 * model and moves the pager. The view model's TabState then comes back through bindTabs, which
 * writes each tab's count and selects the tab whose ordinal equals currentPos. Listeners and
 * collectors are attached before loadData and onReady run. Each page is created by class name
 * through the child fragment factory, with its session type, review type and source screen as
 * arguments.
 */
package com.caltavik.android.reviewer.coaching.allsession.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.DeeplinkNavigator
import app.ui2.BaseBindingFragment
import app.util.setTabSelectedStyle
import coaching.dashboard.binding.CoachingDashboardBaseBinding
import com.caltavik.android.reviewer.coaching.allsession.feedback.FeedbackReviewAllCoachingFragment
import com.caltavik.android.reviewer.coaching.allsession.receivedreview.ReceivedReviewAllCoachingFragment
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.google.android.material.tabs.TabLayout
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import viewmodel2.FragmentViewModelFactory

/**
 * The coaching dashboard's "see all" screen for one review type (the dashboard's tab): its active and closed
 * sessions, a tab each with its count.
 */
class ViewAllCoachingHomeFragment(
    private val assistedViewModelFactory: ViewAllCoachingHomeViewModel.Factory,
    private val navigator: DeeplinkNavigator,
) : BaseBindingFragment<CoachingDashboardBaseBinding, ViewAllCoachingHomeViewModel>(
    R.layout.coaching_all_session_home_fragment,
) {

    /**
     * The view model is built from the assisted factory with this fragment's arguments, or with an
     * empty bundle when there are none.
     */
    override val viewModel: ViewAllCoachingHomeViewModel by viewModels {
        FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /** The session types the company shows, in tab order. */
    private val sessionTypes by lazy {
        // listOfNotNull drops each type whose flag is off, so with pending disabled only CLOSED
        // remains, at tab position 0. Being lazy, the list is read only after the view model
        // exists.
        listOfNotNull(
            CoachingSession.SessionType.ACTIVE.takeIf { viewModel.isPendingEnabled() },
            CoachingSession.SessionType.CLOSED.takeIf { viewModel.isCompletedEnabled() },
        )
    }

    /**
     * Navigation events are bound here and released in onStop, so they only reach the navigator
     * between the two calls.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setReviewType(viewModel.getReviewType())
        binding.mToolbar.setNavigationOnClickListener { viewModel.navigateBack() }
        setupTabs()
        binding.mViewPager.adapter = SessionPagesAdapter()
        // A pull to refresh runs onReady again; the spinner is cleared only when getRefreshResults
        // emits.
        binding.mRefreshLayout.setOnRefreshListener { viewModel.onReady() }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getRefreshResults().collectLatest { binding.mRefreshLayout.isRefreshing = false }
        }
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Any state other than TabState leaves the tabs untouched.
            viewModel.getUiStateFlow().collectLatest { state ->
                if (state is SessionTabState.TabState) bindTabs(state)
            }
        }
        viewModel.loadData()
        viewModel.onReady()
    }

    private fun setupTabs() {
        with(binding.mTabsBinding.tabLayout) {
            // addTab with false leaves every tab unselected, so no selection fires here; the first
            // selection comes from bindTabs.
            sessionTypes.forEach { sessionType ->
                val tab = newTab()
                tab.tag = sessionType
                tab.setCustomView(com.caltavik.domain.ui.R.layout.custom_tab_item)
                addTab(tab, false)
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.customView as View).setTabSelectedStyle(true)
                    // The view model gets the enum ordinal, not the tab position, so with only
                    // CLOSED shown the closed tab at position 0 still sends CLOSED's ordinal.
                    viewModel.selectSessionType((tab.tag as CoachingSession.SessionType).ordinal)
                    // The pager is moved by tab position, which matches because both are indexed
                    // by sessionTypes.
                    binding.mViewPager.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.customView as View).setTabSelectedStyle(false)
                }

                // Picking the current tab again changes nothing.
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
    }

    /** Each tab's title carries its count; the tab of the state's session type is the one selected. */
    private fun bindTabs(state: SessionTabState.TabState) {
        with(binding.mTabsBinding.tabLayout) {
            for (position in 0 until tabCount) {
                val tab = getTabAt(position) ?: continue
                val sessionType = tab.tag as CoachingSession.SessionType
                // Anything other than ACTIVE gets the closed title; the count for that type comes
                // from state.forSessionType.
                val title = if (sessionType == CoachingSession.SessionType.ACTIVE) R.string.active_count else R.string.closed_count
                (tab.customView as View).findViewById<AppCompatTextView>(R.id.titleTv).text =
                    getString(title, state.forSessionType(sessionType))
                // Comparing ordinals matches the value sent in onTabSelected. The isSelected check
                // keeps a tab that is already selected from going through selectTab, which would
                // otherwise set the type on the view model again and again.
                if (sessionType.ordinal == state.currentPos && !tab.isSelected) selectTab(tab)
            }
        }
    }

    /** A page for each session type: the review type's list of those sessions. */
    private inner class SessionPagesAdapter : FragmentStateAdapter(this) {
        /**
         * Must match the tab count, since both are built from sessionTypes.
         */
        override fun getItemCount() = sessionTypes.size

        override fun createFragment(position: Int): Fragment =
            childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, pageClassName()).apply {
                arguments = bundleOf(
                    "coachingSessionType" to sessionTypes[position],
                    "coachingSessionReviewType" to viewModel.getReviewType(),
                    "fromScreen" to viewModel.getFromScreen(),
                )
            }

        /**
         * The when covers every review type, so a new type cannot compile until it has a page
         * here; the self-review page is named by a string.
         */
        private fun pageClassName() = when (viewModel.getReviewType()) {
            CoachingSession.ReviewType.FEEDBACK_REVIEW -> FeedbackReviewAllCoachingFragment::class.java.name
            CoachingSession.ReviewType.RECEIVED_REVIEW -> ReceivedReviewAllCoachingFragment::class.java.name
            CoachingSession.ReviewType.SELF_REVIEW ->
                "com.caltavik.android.reviewer.coaching.allsession.selfreview.SelfReviewAllCoachingFragment"
        }
    }
}
