/*
 * Shows recently assigned items either as a two-row horizontal grid or as a vertical list, chosen
 * from the fragment arguments. onViewCreated builds the matching adapter and layout manager, then
 * collects the view model's flow while started and pushes each emission into the shared
 * ItemListAdapter. subscribeToViewModel binds the navigator, requests a load sized for the layout
 * and turns recycler clicks into navigation events fed back into the view model's stream. onStop
 * unbinds the navigator.
 */
package com.caltavik.android.modules.dashboard.assigned

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ModuleClickEvents
import databinding.RecentlyAssignedListBinding
import app.error.state.ErrorMessage
import app.navigation5.ContentDestination
import app.navigation5.NavigationEvent
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.ui.entity.ProgramListItem
import app.ui2.BaseBindingFragment
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.readiness.dashboard.R
import com.caltavik.core.ui.R as CoreR
import dashboard.EntityGridAdapter
import dashboard.EntityListAdapter
import dashboard.NavigationHandler
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import viewmodel2.FragmentViewModelFactory

class RecentlyAssignedFragment(
    private val viewModelFactory: RecentlyAssignedViewModel.RecentlyAssignedViewModelFactory,
    private val navigator: NavigationHandler
) : BaseBindingFragment<RecentlyAssignedListBinding, RecentlyAssignedViewModel>(R.layout.recently_assigned_list_fragment) {
    /**
     * When no arguments are set, the factory gets an empty bundle, so it never receives null.
     */
    override val viewModel: RecentlyAssignedViewModel by viewModels {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments
                ?: Bundle.EMPTY
        )
    }
    /**
     * Assigned by whichever setup method runs in onViewCreated. The click mapping reads it at
     * click time, so clicks must not arrive before then.
     */
    private lateinit var itemizedNonPagedRecyclerAdapter: ItemListAdapter<String, DashboardVo>
    /**
     * Stays null in list mode, so the safe call in the collector skips the grid configuration.
     */
    private var gridAdapter: EntityGridAdapter? = null

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to viewModel.fromScreen)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    /**
     * Every clicked entity is tracked before its destination is built.
     */
    private fun buildEntityRequest(entityVo: EntityVo): NavigationEvent {
        ModuleClickEvents.trackModuleClicked(entityVo, "recently assigned")
        return ContentDestination.EntityDetailSeries(
            entityVo.seriesId,
            entityVo.id,
            entityVo.entityType,
            fromScreen = trackingPageName,
            section = 5
        )
    }

    /**
     * Expects a non-null item, because the !! throws on null.
     */
    private fun buildProgramRequest(programListItem: ProgramListItem?): NavigationEvent {
        return ContentDestination.SeriesDetail(
            seriesId = programListItem!!.programSummary.programId,
            visibilityType = programListItem.programSummary.accessType,
            fromScreen = trackingPageName,
        )
    }

    // A view type of 1 under either key selects the list layout
    private fun isGridLayout(): Boolean {
        // getInt returns 0 for a missing key, so arguments without either key still select the
        // grid. A null bundle returns true before requireArguments could throw.
        return arguments == null || !(requireArguments().getInt("com.caltavik:ARG:EntityList:VIEW_TYPE") == 1 ||
                requireArguments().getInt(getString(CoreR.string.viewType)) == 1)
    }

    private fun setupGridLayout() {
        val builder = AdapterBuilder<String, DashboardVo>()
        itemizedNonPagedRecyclerAdapter = ItemListAdapter(builder)
        gridAdapter = EntityGridAdapter()
        builder.add(gridAdapter!!)
        // A span count of 2 with horizontal orientation gives two rows that scroll sideways.
        binding.recyclerView.layoutManager =
            NpaGridLayoutManager(
                requireContext(),
                2,
                LinearLayoutManager.HORIZONTAL,
                false
            )
    }

    private fun setupListLayout() {
        val builder = AdapterBuilder<String, DashboardVo>()
        itemizedNonPagedRecyclerAdapter = ItemListAdapter(builder)
        builder.add(EntityListAdapter())
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        // Only the list layout clears the recycler's padding.
        binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel?.let { viewModel ->
            navigator.bind(this, viewModel.navigationEvents)
            // The grid asks for 12 items, and the list passes -1.
            viewModel.loadRecentlyAssigned(if (isGridLayout()) 12 else -1)
            disposables.addAll(
                binding.recyclerView.itemClickObserver.map {
                    // Any item that is not an EntityVo is cast to ProgramListItem, and that cast
                    // throws for any other type.
                    val item = itemizedNonPagedRecyclerAdapter.getItemAt(it.position)
                    if (item is EntityVo)
                        buildEntityRequest(item)
                    else
                        buildProgramRequest(item as ProgramListItem)

                }.subscribe(viewModel.navigationEvents)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isGridLayout()) {
            setupGridLayout()
        } else {
            setupListLayout()
        }
        binding.recyclerView.adapter = itemizedNonPagedRecyclerAdapter
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.recentlyAssignedFlow.collectLatest {
                // Lists shorter than three count as one for configureLayout. For example, 2 items
                // give 1, while 5 items give 5.
                val itemCount = if (it.size < 3) 1 else it.size
                binding.recyclerView.configureLayout(itemCount, 2)
                if (isGridLayout()) {
                    // The grid adapter gets the real size, the cap of 12 used for loading, and 2
                    // rows.
                    gridAdapter?.setLayoutConfig(it.size, 12, 2)
                }
                // Items are pushed only after the layout has been configured for this emission.
                itemizedNonPagedRecyclerAdapter.updateItems(it)
            }
        }
    }

    /**
     * Errors passed here produce no visible change.
     */
    override fun handleError(error: ErrorMessage) {
    }

    /** The start-to-stop bag of the base fragment. */
    private val disposables @JvmName("startToStopDisposables") get() = getDisposables()

    private val trackingPageName @JvmName("trackingPage") get() = getTrackingPageName()

    private val RecentlyAssignedViewModel.fromScreen get() = getFromScreen()
}
