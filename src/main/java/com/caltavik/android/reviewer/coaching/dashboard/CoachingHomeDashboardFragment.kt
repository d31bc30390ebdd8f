/*
 * Shows a tabbed coaching dashboard with one child fragment per review type. Each emission of the
 * view model's review tabs rebuilds the tab row. It keeps the view model's current review type
 * selected, or falls back to the first tab when that type is absent. Selecting a tab swaps the
 * matching child fragment into the container, reports the switch to analytics and stores the type
 * back in the view model. A second collector calls onReady on the view model each time the network
 * state's first value turns true.
 */
package com.caltavik.android.reviewer.coaching.dashboard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import analytics.CoachingAnalytics
import app.coaching.destination.DefaultCoachingNavigator
import app.coaching.destination.ReviewTabsState
import app.error.state.ErrorMessage
import app.session.AppSessionStore
import app.ui2.BaseBindingFragment
import app.util.setTabSelectedStyle
import coaching.dashboard.binding.AllSessionsTabsBaseBinding
import com.google.android.material.tabs.TabLayout
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.GiveFeedbackCoachingDashboardFragment
import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.ReceivedReviewCoachingDashboardFragment
import com.caltavik.android.reviewer.coaching.dashboard.selfreview.SelfReviewCoachingDashboardFragment
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.ReviewType
import com.caltavik.felix.coaching.dashboard.beans.ReviewTabMetadata.ReviewTab
import fragment.launchWithRepeatOnLifecycle
import fragment.showErrorToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import viewmodel2.FragmentViewModelFactory

class CoachingHomeDashboardFragment(
    private val assistedViewModelFactory: CoachingHomeDashboardViewModel.Factory,
    private val userContext: AppSessionStore,
    private val navigator: DefaultCoachingNavigator,
    private val networkChangeReceiver: NetworkChangeReceiver,
) : BaseBindingFragment<AllSessionsTabsBaseBinding, CoachingHomeDashboardViewModel>(
    R.layout.dashboard_coaching_fragment,
) {

    /**
     * Fragment arguments go to the assisted factory, with an empty Bundle when there are none, so
     * the factory never receives null.
     */
    override val viewModel: CoachingHomeDashboardViewModel by viewModels {
        FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * showTabFragment passes this class name to the fragment factory. It must stay in step with
     * getTabTitle, so every review type has both a screen and a label.
     */
    private fun getFragmentClassName(reviewType: ReviewType): String {
        return when (reviewType) {
            ReviewType.FEEDBACK_REVIEW -> GiveFeedbackCoachingDashboardFragment::class.java.name
            ReviewType.RECEIVED_REVIEW -> ReceivedReviewCoachingDashboardFragment::class.java.name
            ReviewType.SELF_REVIEW -> SelfReviewCoachingDashboardFragment::class.java.name
        }
    }

    private fun getTabTitle(reviewType: ReviewType): String {
        return when (reviewType) {
            ReviewType.FEEDBACK_REVIEW -> getString(R.string.title_give_feedback)
            ReviewType.RECEIVED_REVIEW -> getString(R.string.title_view_recieved_feedback)
            ReviewType.SELF_REVIEW -> getString(R.string.title_self_review)
        }
    }

    /**
     * For an empty list this is always true, which is why bindTabs also checks that the tabs are
     * not empty before falling back.
     */
    private fun isTypeMissing(reviewType: ReviewType?, list: List<ReviewTab>): Boolean =
        list.none { it.reviewType == reviewType }

    private fun setupTabListener() {
        with(binding.frameLayout.tabLayout) {
            this.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        (tab.customView as View).setTabSelectedStyle(true)
                        // The child fragment is shown before the view model's type changes, so the
                        // analytics call still reads the previous type as its source. When nothing
                        // was selected yet, source and target are the same tab type.
                        showTabFragment(tab.tag as ReviewType)
                        CoachingAnalytics.trackTabClicked(
                            viewModel.reviewType ?: tab.tag as ReviewType,
                            tab.tag as ReviewType,
                        )
                        // Stored so the next bindTabs keeps this tab selected instead of falling
                        // back to the first one.
                        viewModel.selectReviewType(tab.tag as ReviewType)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        (tab.customView as View).setTabSelectedStyle(false)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                },
            )
        }
    }

    private fun bindTabs(reviewTabsState: ReviewTabsState) {
        // Read once before rebuilding, so every new tab is compared against the same previous
        // selection.
        val selectedType = viewModel.reviewType
        binding.frameLayout.tabLayout.removeAllTabs()
        reviewTabsState.tabs.map { reviewTab ->
            with(binding.frameLayout.tabLayout) {
                val tab = this.newTab()
                tab.tag = reviewTab.reviewType
                tab.setCustomView(com.caltavik.domain.ui.R.layout.custom_tab_item)
                val tabView = tab.customView as View
                tabView.findViewById<AppCompatTextView>(R.id.titleTv).text = getTabTitle(reviewTab.reviewType)
                // Only the tab matching the stored type is added as selected. For tabs
                // [FEEDBACK_REVIEW, SELF_REVIEW] with SELF_REVIEW stored, only the second tab is
                // added selected, and that selection goes through the listener to show its
                // fragment.
                addTab(tab, selectedType == reviewTab.reviewType)
            }
        }
        // Fall back to the first tab when the current review type is not among the tabs
        if (reviewTabsState.tabs.isNotEmpty() &&
            isTypeMissing(selectedType, reviewTabsState.tabs)
        ) {
            with(binding.frameLayout.tabLayout) {
                // Selecting the first tab goes through the listener, which shows its fragment and
                // stores its type. The clear that follows undoes that stored type.
                selectTab(getTabAt(0))
            }
            // Not kept as the user's choice: tabs that come in later (a sync's count before the server's counts of
            // every side) pick their first tab again, until the user picks one.
            viewModel.clearSelectedReviewType()
        }
    }

    @SuppressLint("CommitTransaction")
    fun showTabFragment(tabType: ReviewType) {
        // Child fragments are tagged with the enum name. If a fragment for this type is already
        // present, nothing is done, so the shown fragment is not recreated. replace removes the
        // other tab's fragment, so switching back to a type creates a new instance.
        val fragment = childFragmentManager.findFragmentByTag(tabType.name)
        if (fragment != null) return
        childFragmentManager.beginTransaction().replace(
            R.id.fragmentContainerView,
            childFragmentManager.fragmentFactory.instantiate(
                CoachingHomeDashboardFragment::class.java.classLoader!!,
                getFragmentClassName(tabType),
            ).apply {
                // Each child fragment receives the view model's redirectedFrom under the key
                // "fromScreen".
                arguments = bundleOf(
                    "fromScreen" to viewModel.redirectedFrom,
                )
            },
            tabType.name,
        ).commit()
    }

    override fun getTrackingPageData(): MutableMap<String, String> {
        return hashMapOf(
            "stream" to "coaching",
            "tab_type" to "coaching",
            "redirected_from" to viewModel.redirectedFrom,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.reviewTabs().collectLatest {
                bindTabs(it)
            }
        }

        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only the first value of the network state is used. distinctUntilChanged makes
            // onReady run once per change to true, not on every repeated true emission.
            networkChangeReceiver.stateFlow
                .map { it.first }
                .distinctUntilChanged()
                .collectLatest {
                    if (it) {
                        viewModel.onReady()
                    }
                }
        }

        // The listener is registered once per view; bindTabs only replaces tabs, so the same
        // listener serves every rebuild.
        setupTabListener()
    }

    /**
     * The base class handles the error first, then a toast shows the error.
     */
    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        showErrorToast(error)
    }
}
