/*
 * Shows a paged list of certificates inside the parent program screen and shares its refresh state
 * with that screen. onViewCreated builds the row adapter and links the refresh state, and
 * initializeListeners wires the navigator, the paged data and row clicks. Refresh state goes both
 * ways: a refreshing parent state is pushed into this view model, and this view model's uiState is
 * written back to the parent's pageState. The adapter is lateinit, so it must be assigned in
 * setupRecyclerView before anything reads it.
 */
package com.caltavik.android.modules.certificate.list

import ui.recycler.BindingRowAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseBindingFragment
import app.certificate.CertificateListItem
import app.certificate.CertificateNavigator
import app.certificate.CertificateOfflineItem
import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.program.R
import app.databinding.RecyclerBindingBase
import app.program.factory.ProgramSectionDividerVo
import app.reviewer.di.throttleFirst
import fragment.collectOnStarted
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory

class CertificateListFragment(
    private val parentViewModelFactory: ProgramDetailsFragmentViewModel.Factory,
    private val viewModelFactory: CertificateListFragmentViewModel.Factory,
    private val navigator: CertificateNavigator
) : BaseBindingFragment<RecyclerBindingBase, CertificateListFragmentViewModel>(R.layout.certificate_list_fragment) {

    /**
     * Scoped to this fragment's own ViewModelStore; the factory gets this fragment's arguments, or
     * an empty Bundle when there are none.
     */
    override val viewModel: CertificateListFragmentViewModel by createViewModelLazy(
        CertificateListFragmentViewModel::class,
        { viewModelStore },
        factoryProducer = { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }
    )

    // Shared with the parent program screen; created with this fragment's arguments.
    val parentViewModel: ProgramDetailsFragmentViewModel by createViewModelLazy(
        ProgramDetailsFragmentViewModel::class,
        { requireParentFragment().viewModelStore },
        factoryProducer = { FragmentViewModelFactory(parentViewModelFactory, requireParentFragment(), arguments ?: Bundle.EMPTY) }
    )

    /**
     * Reading this before setupRecyclerView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemizedPagedRecyclerAdapter: ItemizedPagedRecyclerAdapter<String, RecyclerRowItem<String>>

    private fun setupRecyclerView() {
        // Each BindingRowAdapter takes the rows whose item matches its type check and inflates its
        // own layout, so one list mixes certificates, section dividers and offline entries.
        itemizedPagedRecyclerAdapter = ItemizedPagedRecyclerAdapter(
            AdapterBuilder<String, RecyclerRowItem<String>>().apply {
                // Certificate rows are the only rows the click handler below acts on.
                add(BindingRowAdapter(
                    { it is CertificateListItem },
                    R.layout.certificate_list_item
                ))

                add(
                    BindingRowAdapter(
                        { it is ProgramSectionDividerVo },
                        R.layout.program_section_divider
                    )
                )

                add(BindingRowAdapter(
                    { it is CertificateOfflineItem },
                    R.layout.certificate_list_item_offline
                ))

            }
        )
        binding.recyclerView.apply {
            // Vertical and not reversed, so items appear top to bottom in adapter order.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = itemizedPagedRecyclerAdapter
        }
    }

    /**
     * Analytics data for this page, with the screen the user came from taken from the view model.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "stream" to "Readiness",
            "redirected_from" to viewModel.getFromScreen()
        )
    }

    override fun initializeListeners() {
        super.initializeListeners()

        // Navigation events reach the navigator only while it is bound; onStop unbinds it.
        navigator.bind(this, viewModel.navigationEvents)

        // Each new paging snapshot replaces the adapter content, and trackPageLeave is called
        // after each submission.
        collectOnStarted(viewModel.getCertifications()) {
            itemizedPagedRecyclerAdapter.submitData(it)
            viewModel.trackPageLeave()
        }

        // throttleFirst drops quick repeated taps, so one double tap opens one item.
        binding.recyclerView.itemClickObserver
            .throttleFirst()
            .subscribe({
                val item = itemizedPagedRecyclerAdapter.getItem(it.position)
                // Divider and offline rows fall through here and are ignored.
                if (item is CertificateListItem) {
                    viewModel.onItemClick(item)
                }
            }, { it.handleThrowable() })
            .addTo(getDisposables())

        viewModel.onScreenViewed()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupRefreshLayout()
    }

    // Keeps the refresh state in sync between the parent program screen and this list.
    private fun setupRefreshLayout() {
        // Unlike collectOnStarted, this collector stays active while the fragment is stopped, so
        // a refresh started from the parent still reaches this list.
        viewLifecycleOwner.lifecycleScope.launch {
            parentViewModel.pageState.collect {
                // Only refreshing states are copied down; other parent states leave this list's
                // uiState as it is.
                if (it.isRefreshing) {
                    viewModel.uiState.tryEmit(it)
                    // Starts this list's reload once the refreshing state has been emitted.
                    viewModel.onReady()
                }
            }
        }

        collectOnStarted(viewModel.uiState) {
            // Writing the list's state back lets the parent screen see this list's refresh state.
            parentViewModel.pageState.value = it
        }
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }
}
