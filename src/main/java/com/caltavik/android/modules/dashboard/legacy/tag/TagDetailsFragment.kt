/*
 * Shows the programs for one tag in a vertical list and turns taps on program rows into
 * series-detail navigation. The view model supplies the row items and the tag data.
 * subscribeToViewModel binds the navigator to the view model's navigation events, requests a
 * refresh, streams rows into the adapter and feeds tap destinations back into those same events.
 * setupRecyclerView, run from onViewCreated, must create the adapter before any row update or
 * click reaches it. Both subscriptions go into the base fragment's start-to-stop bag, and the
 * navigator is unbound in onStop.
 */
package com.caltavik.android.modules.dashboard.legacy.tag

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.binding.TagDetailsFragmentBinding
import app.ui.entity.ProgramListItem
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.readiness.dashboard.R
import app.dashboard3.FeaturedNavigator
import app.dashboard3.TagDetailsTitleItem
import app.util.handleThrowable
import app.ui2.BaseBindingFragment
import io.reactivex.rxkotlin.addTo
import app.navigation5.SearchDestination
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import ui.recycler.BindingRowAdapter
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeOnIo
import app.reviewer.di.throttleFirst
import viewmodel2.FragmentViewModelFactory

class TagDetailsFragment constructor(
    private val viewModelFactory: TagDetailsFragmentViewModel.Factory,
    private val navigator: FeaturedNavigator
) :
    BaseBindingFragment<TagDetailsFragmentBinding, TagDetailsFragmentViewModel>(R.layout.featured_category_fragment) {

    /**
     * Assigned only in setupRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    private lateinit var itemizedPagedNonPagedRecyclerAdapter: ItemListAdapter<String, RecyclerRowItem<String>>

    /** The start-to-stop bag of the base fragment. */
    private val disposables @JvmName("startToStopDisposables") get() = getDisposables()

    private val trackingPageName @JvmName("trackingPage") get() = getTrackingPageName()

    override val viewModel: TagDetailsFragmentViewModel by viewModels {
        // Falls back to an empty bundle when no arguments were set, so the factory never receives
        // null.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Holds a single key naming the screen that the view model reports as this page's origin.
     */
    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to viewModel.getFromScreen())

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_tag_details, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The search item only sends a tracking event and reports the click as handled; every other
     * item goes to the base fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.menuSearchFrmTags) {
            viewModel.sendTrackingEvent()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onStop() {
        super.onStop()
        // Pairs with the bind in subscribeToViewModel.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
        viewModel.refresh()
        viewModel.observeRowItems()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe({
                // Runs on the main thread because of observeOnMain, handing each emitted list to
                // the adapter.
                itemizedPagedNonPagedRecyclerAdapter.updateItems(it)
            }, ::handleThrowable)
            .addTo(disposables)
        // Each tap position is looked up in the adapter and only ProgramListItem rows pass, so a
        // tap on the title row leads nowhere.
        binding.tagRecyclerView.itemClickObserver.throttleFirst()
            .map { itemizedPagedNonPagedRecyclerAdapter.getItemAt(it.position) }
            .ofType(ProgramListItem::class.java)
            .map {
                // Combines the tapped row's program id and access type with the tag id, the tag
                // name and this page's tracking name as the origin.
                SearchDestination.SearchSeriesDetail(
                    seriesId = it.programSummary.programId,
                    visibilityType = it.programSummary.accessType,
                    tagID = viewModel.getTagId(),
                    name = viewModel.getTagName(),
                    fromScreen = trackingPageName,
                )
            }
            .subscribe(viewModel.navigationEvents)
            .addTo(disposables)
    }

    private fun setupRecyclerView() {
        // Each row adapter picks its layout by predicate: title items get the title layout and
        // program items get the series layout.
        val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()
        itemizedPagedNonPagedRecyclerAdapter = ItemListAdapter(adapterBuilder)
        adapterBuilder.add(
            BindingRowAdapter(
                predicate = { it is TagDetailsTitleItem },
                itemLayout = R.layout.tag_details_title_item
            )
        )
        adapterBuilder.add(
            BindingRowAdapter(
                predicate = { it is ProgramListItem },
                itemLayout = R.layout.recently_assigned_list_item_series
            )
        )
        binding.tagRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.tagRecyclerView.adapter = itemizedPagedNonPagedRecyclerAdapter
    }
}
