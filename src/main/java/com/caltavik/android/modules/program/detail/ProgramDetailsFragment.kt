/*
 * Renders a program's detail screen: a collapsible header with description, rating, pin and stat
 * views, and a tab strip over a ViewPager2 of child fragments. onViewCreated starts the flow and
 * LiveData collectors, and fetchPrograms feeds each non-null program into bindProgram. bindProgram
 * picks setupTabs or setupModulesOnlyTab, and both build pages through setupPager. The tab
 * layout's tag stores how many tabs were last built, which lets later program emissions skip the
 * rebuild. Rx click streams wired in subscribeToViewModel go into getDisposables(), and the app
 * bar offset listener is only attached between onResume and onPause.
 */
package com.caltavik.android.modules.program.detail

import analytics.SeriesAnalyticsEvents
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ui2.BaseBindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.ratingChanges
import com.caltavik.android.modules.certificate.list.CertificateListFragment
import com.caltavik.android.modules.program.modules.ProgramModulesFragment
import com.caltavik.android.modules.program.overview.ProgramOverviewFragment
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.program.R
import app.databinding.SeriesDetailsBinding
import app.error.state.latestValue
import app.session.FelixSdkManager
import fragment.collectOnStarted
import fragment.launchWithRepeatOnLifecycle
import fragment.launchWithRepeatOnLifecycleAndHandler
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger
import app.program.di.NavigationTarget
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import app.program.factory.ProgramPinStateVo
import app.reviewer.di.observeOnIo
import app.reviewer.di.onThrottledClick
import app.reviewer.di.subscribeOnMain
import app.reviewer.di.throttleFirst
import app.util2.ModuleType as ScreenName
import app.analytics2.Analytics
import app.ui.loadImageWithRadius
import app.util.clicksAsFlow
import app.util.disableUserInput
import app.util.dpToPxInt
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.logDebug
import logging.logError
import app.util.toHtmlSpanned
import app.util.updateTabStyles
import viewmodel2.FragmentViewModelFactory
import ui.state2.UiState
import app.coaching.review4.HtmlWebViewFactory

/** The header content that holds the overview; its binding keeps no field for it. */
private val SeriesDetailsBinding.contentLayout: View? get() = overviewBinding.root.parent as? View

/**
 * Implements AppBarLayout.OnOffsetChangedListener so onOffsetChanged can track how far the header
 * has collapsed; the listener is registered in onResume.
 */
class ProgramDetailsFragment(
    private val viewModelFactory: ProgramDetailsFragmentViewModel.Factory,
    private val navigator: NavigationTarget,
    private val felixSdkHelper: FelixSdkManager,
) :
    BaseBindingFragment<SeriesDetailsBinding, ProgramDetailsFragmentViewModel>(
        R.layout.program_details_fragment
    ),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Kept as a field so setupPager can check itemCount against the saved tab index and onDestroy
     * can drop it.
     */
    private var pagerAdapter: PagerAdapter? = null

    /**
     * Waits for the next layout pass to read the title's visibility. The title view's tag holds
     * the last visibility handled, so a repeat call with the same visibility does nothing.
     * Example: on the first pass the tag is null and the title is VISIBLE, so they differ; the tag
     * becomes VISIBLE and the content gets a 20dp top margin. A later GONE sets the margin back to
     * 0.
     */
    private fun adjustContentMargin() {
        bindingOrNull?.titleView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes it fire only once per adjustContentMargin call
                // instead of on every layout.
                bindingOrNull?.titleView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val newVisibility = bindingOrNull?.titleView?.visibility
                // if previous visibility is same as current visibility, return
                if (bindingOrNull?.titleView?.tag as Int? == newVisibility) return
                // if previous visibility is different from current visibility, adjust the margin
                bindingOrNull?.titleView?.tag = bindingOrNull?.titleView?.visibility
                val isTitleGone = bindingOrNull?.titleView?.visibility == View.GONE
                if (isTitleGone) {
                    val layoutParams =
                        bindingOrNull?.contentLayout?.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    bindingOrNull?.contentLayout?.layoutParams = layoutParams
                } else {
                    val layoutParams =
                        bindingOrNull?.contentLayout?.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, requireContext().dpToPxInt(20), 0, 0)
                    bindingOrNull?.contentLayout?.layoutParams = layoutParams
                }
            }
        })
    }

    private fun setPinStateListener() {
        // Collects only while RESUMED, and collectLatest drops any pin state still being applied
        // when a newer one arrives.
        launchWithRepeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.pinnedState.collectLatest { pinState ->
                // the pin is hidden while searching
                if (viewModel.isSubscribeFlagSet()) {
                    updatePinIcon(pinState.copy(isVisible = false))
                } else {
                    updatePinIcon(pinState)
                }
            }
        }
    }

    /**
     * Visibility and icon are set separately, so a hidden pin still gets the right icon for when
     * it reappears.
     */
    private fun updatePinIcon(pinState: ProgramPinStateVo) {
        binding?.pinButton?.visibility = if (pinState.isVisible) View.VISIBLE else View.GONE
        if (pinState.isPinned) {
            binding?.pinButton?.setImageResource(R.drawable.ic_pinned_blue)
        } else {
            binding?.pinButton?.setImageResource(R.drawable.ic_pin)
        }
    }

    /**
     * Scoped to this fragment, and the factory gets the arguments or an empty bundle, so it never
     * receives null.
     */
    override val viewModel: ProgramDetailsFragmentViewModel by viewModels(
        ownerProducer = { this }, factoryProducer = {
            FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
        }
    )

    /**
     * Hides the description and "view more" when the spanned text is null or blank, or when the
     * raw desc reads "null" in any letter case. Example: desc "NULL" lowercases to "null", so both
     * views are hidden.
     */
    private fun setBinding(program: InsideProgram.Program) {
        val description = program.desc.toHtmlSpanned()
        if (description.isNullOrBlank() || program.desc!!.lowercase(Locale.ROOT) == "null") {
            binding.descriptionText.visibility = View.GONE
            binding.viewMoreView.visibility = View.GONE
        } else {
            binding.descriptionText.visibility = View.VISIBLE
            binding.viewMoreView.visibility = View.VISIBLE
            binding.descriptionText.text = description
        }
    }

    private fun observeSearchMode() {
        // True shows the search UI; false or null restores the normal header.
        viewModel.subscribeFlag.observe(viewLifecycleOwner) {
            if (it == true) {
                setUpSearchModeEnabledUI()
            } else {
                setUpSearchModeDisabledUI()
            }
        }
    }

    /**
     * Skips the rebuild when the tag equals the number of tabs, so a new list of the same size
     * keeps the existing tabs and pages. The tag records tabs.size even when an OVERVIEW tab is
     * skipped for lack of a page id.
     */
    private fun setupTabs(program: InsideProgram.Program, tabs: List<InsideProgram.Tab>) {
        // already set up
        if (binding.tabLayoutBinding.tabLayout.tag as? Int == tabs.size)
            return
        binding.tabLayoutBinding.root.visibility = View.VISIBLE
        binding.tabLayoutBinding.tabLayout.tag = tabs.size
        binding.tabLayoutBinding.tabLayout.removeAllTabs()
        val holderList: MutableList<PageFragmentHolder> = mutableListOf()
        logDebug(ScreenName.PROGRAM_DETAIL.getName(), "tabs :$tabs")
        tabs.forEach { tab ->
            when (tab) {
                InsideProgram.Tab.OVERVIEW -> {
                    // The overview tab and its page are added only when overviewPageId is
                    // non-null, so tab positions can be fewer than the entries in tabs.
                    program.overviewPageId?.let { it ->
                        binding.tabLayoutBinding.tabLayout.addTab(
                            binding.tabLayoutBinding.tabLayout.newTab()
                                .setCustomView(getString(R.string.overview).createTabView()),
                            false
                        )
                        // seriesIds is passed as the id wrapped in literal double quotes. Example:
                        // id 42 becomes "\"42\"".
                        holderList.add(
                            PageFragmentHolder(
                                bundle = bundleOf(
                                    "page_id" to it,
                                    "localContextMap" to mapOf(
                                        "seriesIds" to "\"${program.id}\""
                                    )
                                ),
                                fragmentName = ProgramOverviewFragment::class.java.name
                            )
                        )
                    }
                }

                InsideProgram.Tab.MODULE -> {
                    binding.tabLayoutBinding.tabLayout.addTab(
                        binding.tabLayoutBinding.tabLayout.newTab()
                            .setCustomView(getString(R.string.search_filter_entities).createTabView()),
                        false
                    )
                    // The modules page reuses this fragment's own arguments unchanged.
                    holderList.add(
                        PageFragmentHolder(
                            bundle = requireArguments(),
                            fragmentName = ProgramModulesFragment::class.java.name
                        )
                    )
                }

                InsideProgram.Tab.CERTIFICATES -> {
                    binding.tabLayoutBinding.tabLayout.addTab(
                        binding.tabLayoutBinding.tabLayout.newTab()
                            .setCustomView(getString(R.string.certifications).createTabView()),
                        false
                    )
                    // The certificates page is keyed by program id and carries the screen the user
                    // came from.
                    holderList.add(
                        PageFragmentHolder(
                            bundle = bundleOf(
                                "resource_id" to program.id,
                                "fromScreen" to viewModel.getFromScreen()
                            ),
                            fragmentName = CertificateListFragment::class.java.name
                        )
                    )
                }

                else -> {}
            }
        }
        // The pager is built after the tabs so each page index matches the tab added at the same
        // position; the first tab is styled as selected.
        setupPager(holderList)
        binding.tabLayoutBinding.tabLayout.updateTabStyles(0)
    }

    /**
     * Restores the toolbar and the app bar height, and re-emits a visible pin whose pinned flag
     * comes from the latest program, or false if none has loaded.
     */
    private fun setUpSearchModeDisabledUI() {
        binding.toolbar.visibility = View.VISIBLE
        binding.appBar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lifecycleScope.launch {
            val pinned = viewModel.programState.latestValue()?.isPinned ?: false
            viewModel.pinnedState.emit(ProgramPinStateVo(true, pinned))
        }
        context?.hideKeyboardFromView(requireView())
    }

    private fun setUpSearchModeEnabledUI() {
        binding.toolbar.visibility = View.GONE
        // A height of 0 collapses the whole app bar while searching.
        binding.appBar.layoutParams.height = 0
        lifecycleScope.launch {
            viewModel.pinnedState.emit(ProgramPinStateVo(false))
        }
    }

    /**
     * Creates a new adapter on every call. Swiping is off, so pages change only through tabs and
     * code. The saved tab index is restored only when it is inside the adapter. Example: index 2
     * with two pages fails 2 > 2, so the pager stays on page 0.
     */
    private fun setupPager(holderList: List<PageFragmentHolder>) {
        val fragmentFactory = parentFragmentManager.fragmentFactory
        pagerAdapter = PagerAdapter(this, fragmentFactory, requireContext(), holderList)
        binding.dataPager.adapter = pagerAdapter
        binding.dataPager.isUserInputEnabled = false
        viewModel.tabIndex.latestValue()?.let { targetIndex ->
            if ((pagerAdapter?.itemCount ?: 0) > targetIndex) {
                if (binding.dataPager.currentItem != targetIndex) {
                    binding.dataPager.setCurrentItem(targetIndex)
                }
            }
        }
    }

    private fun setupFabButton() {
        // Each filter button click emits true into the view model's loadingFlag.
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            binding.filterButton.clicksAsFlow().collectLatest {
                viewModel.loadingFlag.emit(true)
            }
        }
        // The button's visibility follows canShowFabButton for as long as the fragment is started.
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.canShowFabButton().collectLatest { visible ->
                binding.filterButton.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Rating changes are debounced by 500ms and repeated values are dropped. skip(1) discards the
     * first debounced value, which is the initial rating that RxBinding's ratingChanges emits on
     * subscription.
     */
    private fun setupRating() {
        val highFilter = binding.ratingBar.ratingChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .skip(1)
            .distinctUntilChanged()
            .subscribeOnMain()
            .observeOnIo()

        highFilter.subscribe({ rating ->
            val normalized = if (rating < 1f) {
                binding.ratingBar.rating = 1f
                1f
            } else {
                rating
            }
            Logger.tag("program").log("Rating Changed : $rating")
            viewModel.updateRatings(normalized)
        }, ::handleThrowable).addTo(getDisposables())
    }

    private fun setupRefreshLayout() {
        // A pull to refresh refetches the program, and the spinner follows pageState.isRefreshing
        // while started.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchProgram()
        }
        collectOnStarted(viewModel.pageState) { refresh ->
            binding.swipeRefresh.isRefreshing = refresh.isRefreshing
        }
    }

    private fun observeUiState() {
        // Each details state is handed to ProgramSubscriptionSheet.render with the host activity.
        viewModel.detailsLiveData.observe(viewLifecycleOwner) { pinnedTypeUiState ->
            ProgramSubscriptionSheet.render(
                viewModel,
                requireActivity(),
                pinnedTypeUiState
            )
        }
    }

    private fun setupTabListener() {
        // Selecting a tab moves the pager, tells the view model the new index and restyles the
        // tabs. Together with setupPageChangeListener, this keeps tab and page in sync in both
        // directions.
        binding.dataPager.disableUserInput()
        binding.tabLayoutBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.dataPager.setCurrentItem(tab.position)
                viewModel.onTabChanged(tab.position)
                binding.tabLayoutBinding.tabLayout.updateTabStyles(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupPageChangeListener() {
        binding.dataPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting a tab that is already selected only fires onTabReselected, which does
                // nothing, so the two listeners don't loop.
                binding.tabLayoutBinding.tabLayout.getTabAt(position)?.select()
            }
        })
    }

    /**
     * Returns early when the description is the literal text "null". Otherwise it tracks a click
     * event if a program is loaded and shows the description, or an empty string, in an HTML
     * dialog tagged "Info".
     */
    private fun showDescriptionDialog() {
        val desc = viewModel.programState.latestValue()?.desc
        if (desc?.lowercase(Locale.ROOT) == "null") return
        viewModel.programState.latestValue()?.let { program ->
            Analytics.track(
                (SeriesAnalyticsEvents.seriesDescriptionClickedEvent(
                    program.id
                ))
            )
        }
        HtmlWebViewFactory.createWebView(
            context = requireContext(),
            titleRes = R.string.descriptions,
            subtitleRes = com.caltavik.core.ui.R.string.empty,
            description = desc.orEmpty()
        ).show(childFragmentManager, "Info")
    }

    /**
     * Callers pass the app bar offset as tabIndex, so refresh is enabled only when the bar is
     * fully expanded (offset 0) and the state isn't UiState.Error.
     */
    private fun updateRefreshEnabled(state: UiState?, tabIndex: Int) {
        binding.swipeRefresh.isEnabled =
            tabIndex == 0 && state !is UiState.Error
    }

    private fun fetchPrograms() {
        // Binds each non-null program while STARTED. Failures are logged together with whether the
        // SDK instance exists.
        launchWithRepeatOnLifecycleAndHandler(Lifecycle.State.STARTED, {
            viewModel.programFlow.filterNotNull().collectLatest { program ->
                bindProgram(program)
            }
        }) { e ->
            logError(
                "ProgramDetailsFragment : fetchPrograms failed to load :  Felix Created :" +
                    (felixSdkHelper.felixSdk != null),
                e
            )
        }
    }

    /**
     * Builds a throwaway tab only to inflate the custom tab layout and set its title, then returns
     * that view for the caller to attach to a different tab.
     */
    private fun String.createTabView(): View {
        binding.tabLayoutBinding.tabLayout.newTab().apply {
            setCustomView(com.caltavik.domain.ui.R.layout.custom_tab_item)
            val view = customView as View
            view.findViewById<AppCompatTextView>(R.id.titleTv).text = this@createTabView
            return view
        }
    }

    private fun setupModulesOnlyTab() {
        // already set up
        if (binding.tabLayoutBinding.tabLayout.tag as? Int == 1)
            return
        binding.tabLayoutBinding.tabLayout.tag = 1
        binding.tabLayoutBinding.tabLayout.removeAllTabs()
        // The tab strip is hidden, so the single modules page fills the pager.
        binding.tabLayoutBinding.root.visibility = View.GONE
        val holderList: MutableList<PageFragmentHolder> = mutableListOf()
        holderList.add(
            PageFragmentHolder(
                bundle = requireArguments(),
                fragmentName = ProgramModulesFragment::class.java.name
            )
        )
        setupPager(holderList)
    }

    /**
     * Rx subscriptions made here go into getDisposables(). The navigator bound here is unbound in
     * onStop.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        setDescriptionListener()
        setupRating()
        onCloseClick()
        setupPinClick()
        setupContainerScroll()
        setupTabClickScroll()
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to viewModel.getFromScreen(), "stream" to "Readiness")
    }

    private fun setupTabClickScroll() {
        // A title click jumps to the certificates page only when the view model knows its index.
        binding?.seriesTitle?.onThrottledClick {
            viewModel.getCertificatesTabIndex()?.let { index ->
                binding.dataPager.setCurrentItem(index)
            }
        }?.addTo(getDisposables())
    }

    private fun onCloseClick() {
        // Close and back clicks are merged and throttled, so a double tap triggers only one back
        // press.
        binding.closeButton.clicks()
            .mergeWith(binding.backButton.clicks()).throttleFirst().subscribe({
                activity?.onBackPressed()
            }, ::handleThrowable).addTo(getDisposables())
    }

    private fun setupContainerScroll() {
        // Tapping the overview header jumps the pager to the modules page.
        binding?.overviewBinding?.root?.onThrottledClick {
            binding.dataPager.setCurrentItem(viewModel.getModuleTabIndex())
        }?.addTo(getDisposables())
    }

    private fun setupPinClick() {
        // The pin's icon and visibility update through pinnedState, not here.
        binding?.pinButton?.onThrottledClick {
            viewModel.pinSeries()
        }?.addTo(getDisposables())
    }

    /**
     * Setting binding.program drives the companion binding adapters. The click event goes through
     * trackEventOnce. adjustContentMargin runs last so it sees the title's visibility after this
     * bind.
     */
    private fun bindProgram(program: InsideProgram.Program) {
        val screenName = ScreenName.PROGRAM_DETAIL
        logDebug(
            screenName.getName(),
            "Program Loaded : ${program.id} sections count : ${program.sections.size} tabs : ${program.tabs}"
        )
        binding.program = program
        binding.coordinatorLayout.visibility = View.VISIBLE
        binding.ratingGroup.visibility =
            if (viewModel.canShowRating()) View.VISIBLE else View.GONE
        viewModel.trackEventOnce(
            SeriesAnalyticsEvents.seriesClickedEvent(
                program.id,
                program.avgRating,
                program.accessType.name
            )
        )
        setBinding(program)
        val isTabPresent = program.hasTabs()
        // divider2 and the tab strip are mutually exclusive: divider2 shows only when the program
        // has no tabs.
        binding.divider2.visibility = if (isTabPresent) View.GONE else View.VISIBLE
        binding.tabLayoutBinding.root.visibility = if (isTabPresent) View.VISIBLE else View.GONE
        binding.tabDivider.visibility = if (isTabPresent) View.VISIBLE else View.GONE
        logDebug(screenName.getName(), "isTabPresent :$isTabPresent")
        if (isTabPresent) {
            setupTabs(program, program.tabs)
        } else {
            setupModulesOnlyTab()
        }
        adjustContentMargin()
    }

    private fun setBadgeCountListener() {
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // The filter button badge shows the view model's filters value.
            viewModel.filters.collectLatest { filters ->
                binding.filterButton.badgeCount = filters
            }
        }
    }

    private fun setDescriptionListener() {
        // Taps on the description text and on "view more" share one throttled stream that opens
        // the description dialog.
        binding.descriptionText.clicks()
            .mergeWith(binding.viewMoreView.clicks())
            .throttleFirst().subscribe { showDescriptionDialog() }.addTo(getDisposables())
    }

    /**
     * Offsets run from 0 (expanded) to -totalScrollRange (collapsed). Example: with a range of
     * 300, an offset of -300 disables refresh and shows the program name in the toolbar, and 0
     * re-enables refresh and clears the title. Offsets in between leave both as they are.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        viewModel.setAppBarOffset(verticalOffset)
        if (abs(verticalOffset) == binding.appBar.totalScrollRange) {
            viewModel.setRefreshEnabled(false)
            val name = bindingOrNull?.program?.name
            bindingOrNull?.toolbarTitle?.text = name
        } else if (verticalOffset == 0) {
            viewModel.setRefreshEnabled(true)
            bindingOrNull?.toolbarTitle?.text = ""
        }
        updateRefreshEnabled(
            viewModel.viewStateLiveData.value,
            verticalOffset
        )
    }

    private fun setupExpandedObserver() {
        // The expanded state is observed through LiveData so it is applied only while the view
        // lifecycle is active.
        viewModel.expandedFlow.asLiveData().observe(viewLifecycleOwner) { isExpanded ->
            binding.appBar.setExpanded(isExpanded)
        }
    }

    override fun onDestroy() {
        // Clears the adapter from the pager, if the view still exists, and drops the field.
        super.onDestroy()
        bindingOrNull?.dataPager?.adapter = null
        pagerAdapter = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so offsets are only handled while the fragment is resumed.
        binding.appBar.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.appBar.addOnOffsetChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Clears the view model's tracked events and unbinds the navigator bound in
        // subscribeToViewModel.
        viewModel.clearTrackedEvents()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Re-emits the latest pin state so the collectors started for this new view receive it.
        viewModel.pinnedState.latestValue()?.let {
            viewModel.pinnedState.tryEmit(it)
        }
        // Refresh availability is recomputed from each view state and the stored app bar offset.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            updateRefreshEnabled(it, viewModel.getAppBarOffset())
        }
        setupExpandedObserver()
        setupRefreshLayout()
        setPinStateListener()
        fetchPrograms()
        setBadgeCountListener()
        setupFabButton()
        setupTabListener()
        setupPageChangeListener()
        observeUiState()
        observeSearchMode()
    }

    companion object {
        /**
         * Returns the first MODULES stat, or null if there is none.
         */
        private fun findModuleStat(program: InsideProgram.Program): InsideProgram.ProgramStat? {
            return program.statsList.find { it.type == InsideProgram.ProgramStatsType.MODULES }
        }

        @BindingAdapter(value = ["certificateStat"])
        @JvmStatic
        fun bindCertificateCountText(textView: AppCompatTextView, program: InsideProgram.Program?) {
            // The count is hidden for a null program, an empty stats list, or no CERTIFICATES
            // stat; otherwise it shows that stat's total.
            if (program == null || program.statsList.isNullOrEmpty()) {
                textView.visibility = View.GONE
                return
            }
            val stat = program.statsList.find { it.type == InsideProgram.ProgramStatsType.CERTIFICATES }
            if (stat == null) {
                textView.visibility = View.GONE
                return
            }
            textView.visibility = View.VISIBLE
            textView.text = stat.total.toString()
        }

        @BindingAdapter(value = ["moduleStat"])
        @JvmStatic
        fun bindModuleCountText(textView: AppCompatTextView, program: InsideProgram.Program?) {
            if (program == null || program.statsList.isNullOrEmpty()) {
                textView.visibility = View.GONE
                return
            }
            val stat = findModuleStat(program)
            if (stat == null) {
                textView.visibility = View.GONE
                return
            }
            textView.visibility = View.VISIBLE
            val context = textView.context
            // Shows progress once anything is completed. Example: 3 of 10 formats the completed
            // string with 3 and 10, while 0 completed formats the module count with 10 only.
            val message = if (stat.completedCount > 0) {
                context.getString(R.string.completed_module_status).format(
                    stat.completedCount, stat.total
                )
            } else {
                context.getString(com.caltavik.core.ui.R.string.module_count).format(
                    stat.total
                )
            }
            textView.text = message
        }

        @BindingAdapter(value = ["statGroup"])
        @JvmStatic
        fun bindStatsGroupVisibility(viewGroup: ViewGroup, program: InsideProgram.Program?) {
            if (program == null || program.statsList.isNullOrEmpty()) {
                viewGroup.visibility = View.GONE
                return
            }
            val stat = findModuleStat(program)
            if (stat == null) {
                viewGroup.visibility = View.GONE
                return
            }
            viewGroup.visibility = View.GONE
        }

        @BindingAdapter(value = ["thumbnail"])
        @JvmStatic
        fun bindThumbnailImage(imageView: AppCompatImageView, program: InsideProgram.Program?) {
            // The thumbnail is hidden when the URL is null or empty; otherwise it loads with an
            // 8px corner radius.
            if (program == null || program.thumbUrl.isNullOrEmpty()) {
                imageView.visibility = View.GONE
                return
            }
            imageView.visibility = View.VISIBLE
            imageView.loadImageWithRadius(program.thumbUrl, 8.0f)
        }
    }
}
