/*
 * Shows a paged leaderboard for one entity read from the fragment arguments, and lets the user
 * jump to the top or to their own row, filter rows, and switch between sectional rankings.
 * subscribeToViewModel binds the navigator, loads the entity and the filter list, and passes each
 * distinct paged list from the view model to linkAdapter. requestLeaderboardData builds every
 * request from entityId, the Hall of Fame flag, the view model's topRankReached and rankingEnabled
 * flags and the first selected filter, then hands it to applyRanking. After each list arrives, a
 * delayed postLayoutScroll updates the two jump buttons and scrolls. The adapter is created in
 * onViewCreated, and linkAdapter, refreshVisibility and the span lookup all read it.
 */
package com.caltavik.android.modules.hof.leaderboard

import analytics.LeaderboardTracker
import analytics.ModuleProgressEvents
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseBindingFragment
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import com.caltavik.android.vos.leaderboard.SectionalRanking
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.content.R
import viewmodel.contentErrorConsumer
import app.databinding3.HofLeaderboardFragmentBinding
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory
import filter.FilterBottomSheetFragment
import filter.FilterViewType
import io.reactivex.rxkotlin.addTo
import app.leaderboard.GroupSelectionSheet
import app.leaderboard.LeaderboardAdapter
import app.factory.hof.LeaderboardNavigator
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import app.reviewer.di.onThrottledClick
import app.reviewer.di.firstAsSingle
import app.reviewer.di.observeOnMain
import app.reviewer.di.onMainThread
import app.reviewer.di.subscribeIoObserveMain
import androidx.navigation.Navigation
import timber.log.Timber
import app.tracking2.TrackingPage
import java.util.concurrent.TimeUnit

/**
 * The view model factory, navigator and row adapter are passed in through the constructor; the row
 * adapter also receives the top-rank highlight flag before each list is submitted.
 */
class LeaderboardFragment(
    private val viewModelFactory: LeaderboardFragmentViewModel.LeaderboardFactory,
    private val leaderboardFragmentNavigator: LeaderboardNavigator,
    private val leaderboardRowAdapterFactory: LeaderboardAdapter
) :
    BaseBindingFragment<HofLeaderboardFragmentBinding, LeaderboardFragmentViewModel>(R.layout.hof_leaderboard_fragment), TrackingPage {
    /**
     * The view model is built with the fragment's arguments, or with an empty bundle when there
     * are none.
     */
    override val viewModel: LeaderboardFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }
    /**
     * Null when the key is absent; onViewCreated indexes it by selectedItemIndex and showGroupList
     * indexes it by group id.
     */
    private val sectionalRankings by lazy {
        requireArguments().getParcelableArrayList<SectionalRanking>(ARGS_LEADERBOARD_SECTIONS)
    }
    private val isHallOfFame by lazy { requireArguments().getBoolean(ARGS_IS_HALL_OF_FAME, false) }
    private val isAggregatedEnabled by lazy { requireArguments().getBoolean(ARGS_IS_AGGREGATED_ENABLED, false) }
    /**
     * The non-null assertion makes a missing entity id throw on first access.
     */
    private val entityId by lazy { requireArguments().getString("entityId")!! }
    /**
     * getInt returns 0 when the key is absent, so the first section is used by default.
     */
    private val selectedItemIndex by lazy {
        requireArguments().getInt(ARGS_ITEM_POSITION)
    }
    /**
     * Three columns; the span lookup set in onViewCreated decides how many columns each row takes.
     */
    private var layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    /**
     * Holds the filters returned by the bottom sheet; refreshVisibility and requestLeaderboardData
     * read only the selected values of element 0.
     */
    private var selectedFilters = ArrayList<Filter>()
    lateinit var itemizedPagedRecyclerAdapter: ItemizedPagedRecyclerAdapter<String, LeaderBoardVo>
    /**
     * Stays null until fetchFilters emits; selected filter values are matched back to these
     * entries by shortKey.
     */
    private var leaderboardFilters: List<LeaderboardFilter>? = null

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.also { vm ->
            leaderboardFragmentNavigator.bind(this, vm.navigationEvents)
            // Only the first emission is taken, and it is stored on the view model; the tracking
            // calls below and getTrackingPageData do nothing while it is still null.
            vm.fetchEntity(entityId)
                .firstAsSingle()
                .subscribeIoObserveMain()
                .subscribe(
                    { vm.entity = it },
                    ::handleThrowable
                )
                .addTo(getDisposables())

            // debounce emits only after 400 ms without a tap, so a burst of taps jumps once, after
            // the last tap.
            binding.jumpToTop.clicks()
                .debounce(THROTTLE_DURATION_FAST, TimeUnit.MILLISECONDS)
                .onMainThread()
                .subscribe(
                    {
                        vm.entity?.let { LeaderboardTracker.trackLeaderboardJumpToTop(it) }
                        handleJumpToTop()
                    },
                    ::handleThrowable
                )
                .addTo(getDisposables())

            binding.jumpToYou.clicks()
                .debounce(THROTTLE_DURATION_FAST, TimeUnit.MILLISECONDS)
                .onMainThread()
                .subscribe(
                    {
                        vm.entity?.let { LeaderboardTracker.trackLeaderboardJumpToYou(it) }
                        handleJumpToYou()
                    },
                    ::handleThrowable
                )
                .addTo(getDisposables())

            // throttleFirst acts on the first tap and drops further taps for the next 400 ms.
            binding.filterLeaderButton.clicks()
                .throttleFirst(THROTTLE_DURATION_FAST, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        // Every fetched filter is offered pre-selected, and its position in the
                        // list is its id.
                        val leaderboardFilterValue = leaderboardFilters?.mapIndexed { index, leaderboardFilter ->
                            FilterValue(id = index, leaderboardFilter.value, value = leaderboardFilter.shortKey).apply { isSelected = true }
                        } as ArrayList<FilterValue>
                        showFilterBottomSheet(
                            arrayListOf(
                                Filter(
                                    id = 1,
                                    name = getString(R.string.filter_by),
                                    type = FilterViewType.MULTI_SELECT,
                                    values = leaderboardFilterValue,
                                )
                            )
                        )
                    },
                    ::handleThrowable
                )
                .addTo(getDisposables())

            // distinctUntilChanged skips a list equal to the previous one, so the adapter is not
            // given the same data again; errors go to the content error consumer instead of
            // handleThrowable.
            vm.observeLeaderboard().distinctUntilChanged()
                .subscribeIoObserveMain()
                .subscribe(
                    { linkAdapter(it) },
                    { viewModel.contentErrorConsumer().accept(it) }
                )
                .addTo(getDisposables())

            vm.fetchFilters(
                entityId
            )
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        leaderboardFilters = it
                        // The button state is updated as soon as filters arrive, and again in
                        // linkAdapter after each list.
                        updateFilterButtonState(it)
                    },
                    ::handleThrowable
                )
                .addTo(getDisposables())

            // The safe call is there because onThrottledClick may return no disposable.
            binding.groupSelector.onThrottledClick {
                showGroupList()
            }?.addTo(getDisposables())
            binding.vm = viewModel
        }
    }

    override fun getUniqueId(): String = viewModel.getUniqueId()

    /**
     * Tracking data is the module-viewed event's parameters plus the stream and redirected_from
     * entries, or an empty map until the entity has loaded.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return viewModel.entity
                ?.let { module ->
                    ModuleProgressEvents.trackModuleViewed(module).eventParams.toMutableMap().also { map ->
                        map["stream"] = STREAM_TYPE
                        map["redirected_from"] = viewModel.getFromScreen()
                    }
                }
            ?: emptyMap()
    }

    override fun onDestroyView() {
        // Removes the scroll listener added in onViewCreated, which calls refreshVisibility and
        // reads the binding.
        binding?.leaderboardRecyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // A request is sent only when the request subject holds none, so coming back to the screen
        // keeps the current request instead of sending a new one.
        if(!viewModel.requestSubject.hasValue()) { requestLeaderboardData() }
    }

    override fun onStop() {
        super.onStop()
        // Releases the navigator bound in subscribeToViewModel and clears the view model's tracked
        // events.
        leaderboardFragmentNavigator.unbind()
        viewModel.clearTrackedEvents()
    }

    private fun refreshVisibility() {
        // With a filter applied, both jump buttons stay hidden. With rows loaded, jump-to-you
        // shows while the user's row is off screen, and jump-to-top shows while it is on screen,
        // which also hides jump-to-you. With no rows, both are hidden.
        if(!selectedFilters.isNullOrEmpty() && !selectedFilters[0].selectedValues.isNullOrEmpty()) {
            setJumpToYouVisible(false)
            setJumpToTopVisible(false)
        } else if (itemizedPagedRecyclerAdapter.itemCount > 0) {
            val isVisible = isSelectedItemVisible(layoutManager)
            setJumpToYouVisible(!isVisible)
            if (isVisible)
                setJumpToTopVisible(isVisible)
        } else {
            setJumpToYouVisible(false)
            setJumpToTopVisible(false)
        }
    }

    private fun handleJumpToTop() {
        // Clearing rankingEnabled lets the next request carry filters, and stops postLayoutScroll
        // from scrolling to the user's row.
        viewModel.rankingEnabled = false
        setJumpToTopVisible(false)
        // Scrolls to the top when a rank-1 row is already loaded; otherwise a new request is sent.
        if (hasRankOneItem()) {
            binding.leaderboardRecyclerView.scrollToPosition(0)
        } else {
            refreshLeaderboard()
        }
    }

    private fun handleJumpToYou() {
        viewModel.rankingEnabled = true
        setJumpToYouVisible(false)
        // A negative selectedIndex means the user's row position is unknown, so the list is
        // requested again with rankingEnabled set. Otherwise topRankReached is set, which the next
        // request sends as showTopResult and the span lookup uses for the podium layout.
        if (viewModel.selectedIndex < 0) {
            refreshLeaderboard()
        } else {
            viewModel.topRankReached = true
            scrollToSelectedItem()
        }
    }

    private fun hasRankOneItem(): Boolean {
        // The return inside the lambda exits hasRankOneItem at the first row with rank 1; rows
        // that are not LeaderBoardVo are skipped.
        itemizedPagedRecyclerAdapter.currentList!!.map { item ->
            (item as? LeaderBoardVo)?.let {
                if (it.rank == 1) return true
            }
        }
        return false
    }

    private fun isSelectedItemVisible(linearLayoutManager: LinearLayoutManager): Boolean {
        if (itemizedPagedRecyclerAdapter.itemCount <= 0) {
            return false
        }

        // For example, with rows 4 to 9 visible, positions 4 through 9 are checked against
        // viewModel.userId. Positions outside the adapter range, such as -1 when nothing is laid
        // out, are skipped.
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisible = linearLayoutManager.findLastVisibleItemPosition()

        var viewPosition = firstVisible
        while (viewPosition <= lastVisible) {
            if (viewPosition in 0 until itemizedPagedRecyclerAdapter.itemCount)
                (itemizedPagedRecyclerAdapter.getItem(viewPosition) as? LeaderBoardVo)?.let {
                    if (viewModel.userId == it.id) {
                        return true
                    }
                }
            // Stops after the last visible position has been checked.
            if (viewPosition == lastVisible) {
                break
            }
            viewPosition++
        }

        return false
    }

    private fun requestLeaderboardData() {
        var request = LeaderboardViewRequestVo(
            entityId = entityId, isHallOfFame = isHallOfFame,
            showTopResult = viewModel.topRankReached
        )
        // Filters are added only while rankingEnabled is false. Each selected value is matched to
        // a cached filter by shortKey and unmatched values are dropped; if none match, the request
        // goes out unfiltered.
        if (selectedFilters.isNotEmpty() && !viewModel.rankingEnabled) {
            val modifiedFilters = selectedFilters[0].selectedValues.mapNotNull { filterValue ->
                leaderboardFilters?.find { it.shortKey == filterValue.value }
            }.let { ArrayList(it) }
            if (modifiedFilters.isNotEmpty()) {
                request = request.copy(filters = modifiedFilters)
            }
        }
        viewModel.applyRanking(request)
    }

    private fun linkAdapter(pagingData: PagedList<LeaderBoardVo>) {
        // The highlight flag is set before the list is submitted, so rows bound from this list use
        // it.
        leaderboardRowAdapterFactory.setHighlightTopRanks(viewModel.topRankReached)
        itemizedPagedRecyclerAdapter.submitList(pagingData)
        updateFilterButtonState(leaderboardFilters ?: arrayListOf())
        // The 100 ms delay lets the submitted rows lay out before the visibility check and scroll
        // read item positions.
        postDelayed({ postLayoutScroll() }, 100L)
    }

    private fun postLayoutScroll() {
        refreshVisibility()
        // Scrolling to the user's row takes priority; the top of the list is used only when
        // topRankReached is set and the user's position is not.
        if (viewModel.rankingEnabled && viewModel.selectedIndex >= 0) {
            scrollToSelectedItem()
        } else if (viewModel.topRankReached) {
            binding.leaderboardRecyclerView.scrollToPosition(0)
        }
    }

    private fun refreshLeaderboard() {
        requestLeaderboardData()
    }

    private fun updateFilterButtonState(filterValues: List<LeaderboardFilter>) {
        // The filter button is hidden when there are no filters, and always on aggregated or Hall
        // of Fame screens; otherwise it is shown.
        if (filterValues.isEmpty() || isAggregatedEnabled || isHallOfFame) {
            binding.filterLeaderButton.hide()
            return
        }
        (leaderboardFilters?.mapIndexed { index, it ->
            FilterValue(id = index, it.value, value = it.shortKey).apply { isSelected = true }
        } as ArrayList<FilterValue>).let {
            if (it.isNotEmpty()) { binding.filterLeaderButton.show() } else { binding.filterLeaderButton.hide() }
        }
    }

    private fun setJumpToTopVisible(visible: Boolean) {
        // The two jump buttons never show together: showing one hides the other. Hiding calls
        // nothing else, so the two setters do not call each other back and forth.
        if (visible) {
            binding.jumpToTop.setVisibility(View.VISIBLE)
            setJumpToYouVisible(false)
        } else {
            binding.jumpToTop.setVisibility(View.GONE)
        }
    }

    private fun setJumpToYouVisible(visible: Boolean) {
        if (visible) {
            binding.jumpToYou.setVisibility(View.VISIBLE)
            setJumpToTopVisible(false)
        } else {
            binding.jumpToYou.setVisibility(View.GONE)
        }
    }

    private fun showFilterBottomSheet(filterList: List<Filter>) {
        val fragment = FilterBottomSheetFragment()
        // The sheet receives the filter list, its title and the current selection, so earlier
        // choices appear already checked.
        val args = bundleOf(
            EXTRA_ARGS_SHOW_FILTER to true,
            EXTRA_ARGS_FILTER_LIST to filterList,
            EXTRA_ARGS_TITLE to getString(R.string.filter_by),
            EXTRA_ARGS_SELECTED_FILTER to selectedFilters
        )
        fragment.arguments = args

        // When the fragment has no fragmentManager, the sheet is not shown.
        fragmentManager?.let { fm ->
            getDisposables().add(fragment.showForResult(fm, fragment.tag).subscribe { pairFilters ->
                viewModel.entity?.let {
                    LeaderboardTracker.trackLeaderboardFiltered(FilterViewType.MULTI_SELECT.name, it)
                }
                // The returned filters replace the previous selection rather than being added to
                // it.
                selectedFilters.clear()
                selectedFilters.addAll(pairFilters)
                updateFilterState(pairFilters)
                fragment.dismissSheet()
            })
        }
    }

    private fun showGroupList() {
        // Returns early when a group sheet is already open, so only one is shown.
        val dialog = childFragmentManager.findFragmentByTag("groups")
        if ((dialog as? GroupSelectionSheet) != null) return
        val bottomSheet = GroupSelectionSheet()
        // Each group's id is its index in sectionalRankings; the group equal to the view model's
        // current ranking is marked selected.
        val args = sectionalRankings?.mapIndexed { index, ranking ->
            Groups(groupId = index, value = ranking.displayName, isSelected = ranking == viewModel.ranking)
        }
        bottomSheet.arguments = bundleOf("groupList" to args)
        bottomSheet.showForResult(childFragmentManager, "groups")
            .observeOnMain()
            .subscribe(
                { pair ->
                    val selectedGroup = pair.first
                    val rankings = sectionalRankings!!
                    // The chosen group id is used as an index back into sectionalRankings, and a
                    // new request is sent for that ranking.
                    viewModel.ranking = rankings[selectedGroup.groupId]
                    binding.selectedGroupName.setText(selectedGroup.value)
                    requestLeaderboardData()
                    bottomSheet.dismiss()
                },
                ::handleThrowable
            )
            .addTo(getDisposables())
    }

    private fun scrollToSelectedItem() = binding.leaderboardRecyclerView.scrollToPosition(viewModel.selectedIndex)

    private fun updateFilterState(pairFilters: List<Filter>) {
        // The filter badge is set from the returned filters, and the view model receives them
        // together with the cached leaderboard filters.
        binding.filterLeaderButton.badgeCount = pairFilters
        viewModel.applyFilters(pairFilters.toMutableList(), leaderboardFilters)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry sends the last request again if there is one; otherwise it builds a new request.
        binding.emptyResults.retryButton.setOnClickListener {
            val requestVo = viewModel.requestSubject.value as? LeaderboardViewRequestVo
            if (requestVo != null) {
                viewModel.applyRanking(requestVo)
            } else {
                requestLeaderboardData()
            }
        }
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = itemizedPagedRecyclerAdapter.getItem(position) as? LeaderBoardVo
                // For example, while topRankReached is set, a rank-2 row takes 1 of the 3 columns,
                // so ranks 1 to 3 share one line; a rank-4 row, or any row when the flag is off,
                // takes all 3 columns.
                return if (viewModel.topRankReached && item != null && (item.rank <= 3 && item.rank >= 1)) {
                    1
                } else {
                    3
                }
            }
        })
        binding.leaderboardRecyclerView.setLayoutManager(layoutManager)
        itemizedPagedRecyclerAdapter = ItemizedPagedRecyclerAdapter(AdapterBuilder(leaderboardRowAdapterFactory))
        binding.leaderboardRecyclerView.setAdapter(itemizedPagedRecyclerAdapter)
        binding.leaderboardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any exception from refreshVisibility is logged rather than thrown from the
                // scroll callback.
                try {
                    refreshVisibility()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })
        // The group selector is shown only on aggregated screens, and its label starts as the
        // section at selectedItemIndex.
        if (isAggregatedEnabled) {
            binding.groupSelectorLayout.setVisibility(View.VISIBLE)
            binding.selectedGroupName.setText((sectionalRankings)!![selectedItemIndex].value)
        } else {
            binding.groupSelectorLayout.setVisibility(View.GONE)
        }
        // On Hall of Fame screens, the view model's ranking is fixed to the section at
        // selectedItemIndex.
        if(isHallOfFame) {
            viewModel.ranking = (sectionalRankings)!![selectedItemIndex]!!
        }
        binding.backButton.setOnClickListener { Navigation.findNavController(view).navigateUp() }
    }

    companion object {
        private const val STREAM_TYPE = "Learning Apps"
        /**
         * The 400 ms window is shared by the debounce on the jump buttons and the throttleFirst on
         * the filter button.
         */
        private const val THROTTLE_DURATION_FAST = 400L
        /**
         * Argument keys this fragment reads from its own arguments.
         */
        private const val ARGS_LEADERBOARD_SECTIONS = "com.caltavik:ARGS:AggregatedLeaderboardFragment:LEADERBOARD_SECTIONS"
        private const val ARGS_IS_HALL_OF_FAME = "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME"
        private const val ARGS_IS_AGGREGATED_ENABLED = "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_AGGREGATED_ENABLED"
        private const val ARGS_ITEM_POSITION = "com.caltavik:ARGS:SELECTED_ITEM_INDEX"
        /**
         * Argument keys written into the filter bottom sheet's bundle.
         */
        private const val EXTRA_ARGS_SHOW_FILTER = "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER"
        private const val EXTRA_ARGS_FILTER_LIST = "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST"
        private const val EXTRA_ARGS_TITLE = "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE"
        private const val EXTRA_ARGS_SELECTED_FILTER = "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER"
    }
}
