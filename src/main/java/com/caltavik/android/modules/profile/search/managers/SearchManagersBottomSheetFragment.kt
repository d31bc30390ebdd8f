/*
 * A bottom sheet that searches for managers as the user types, lists the view model's results, and
 * emits the tapped manager's details through a relay. Debounced text changes go to the view
 * model's search, its results subject feeds the paged adapter, and each emission of its loading
 * subject hides the keyboard. The adapter is read only inside click and result callbacks, so it
 * must be assigned before the first of those arrives.
 */
package com.caltavik.android.modules.profile.search.managers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeOnMain
import app.ui.base.BaseBottomSheet
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import com.jakewharton.rxbinding3.widget.textChanges
import com.caltavik.android.database.entities.user.ManagerDetails
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.profile.R
import profilebinding.SearchManagersFragmentBinding
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import ui.recycler.BindingRowAdapter
import viewmodel2.FragmentViewModelFactory
import profile.search.managers.ManagerRowItem
import profile.search.managers.StartTypingVo
import java.util.concurrent.TimeUnit

class SearchManagersBottomSheetFragment(
val viewModelFactory: SearchManagersBottomSheetFragmentViewModel.SearchManagersViewModelFactory
): BaseBottomSheet<SearchManagersBottomSheetFragmentViewModel>() {

private lateinit var binding: SearchManagersFragmentBinding
private  lateinit var itemizedPagedRecyclerAdapter: ItemizedPagedRecyclerAdapter<String, RecyclerRowItem<String>>

/**
 * Emits the ManagerDetails of each tapped manager row to outside subscribers; a PublishSubject, so
 * subscribers miss clicks from before they subscribed.
 */
val itemClickRelay = PublishSubject.create<ManagerDetails>()
/**
 * Builds the view model from the injected factory, passing an empty bundle when the fragment has
 * no arguments.
 */
override val viewModel by viewModels<SearchManagersBottomSheetFragmentViewModel> {
    FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
}

override fun observeViewModel() {
    super.observeViewModel()
    subscribeSearch()
    subscribeItems()
    subscribeHidden()
    subscribeItemClicks()
}

private fun subscribeItemClicks() {
    binding.recyclerView.itemClickObserver
        .observeOnMain()
        .map {
           // Turns the clicked position into the adapter's item, so the check below can drop rows
           // that are not managers, such as the start-typing placeholder.
           itemizedPagedRecyclerAdapter.getItem(it.position)
        }
        .subscribe(
            {
                when(it){
                    is ManagerRowItem -> {
                        itemClickRelay.onNext(it.managerDetails)
                    }
                }
            },
            {handleThrowable(it)}
        )
        .addTo(compositeDisposable)
}

private fun subscribeHidden() {
    viewModel.loadingSubject
        .observeOnMain()
        .subscribe(
            {
                // The context check skips hiding the keyboard once the fragment is detached.
                context?.let { it.hideKeyboardFromView(requireView()) }
            },
            { handleThrowable(it) }
        )
        .addTo(compositeDisposable)
}

private fun subscribeSearch() {
    binding.searchEt
        .textChanges()
        .skipInitialValue()
        .debounce(500, TimeUnit.MILLISECONDS)
        .subscribeOnMain()
        .observeOnIo()
        .subscribe(
            { viewModel.search(it.toString()) },
            { handleThrowable(it) }
        )
        .addTo(compositeDisposable)
}

private fun subscribeItems() {
    viewModel.resultsSubject
        .observeOnMain()
        .subscribe(
            {
                itemizedPagedRecyclerAdapter.submitList(it)
            },
            {
                handleThrowable(it)
            }
        )
        .addTo(compositeDisposable)
}

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back presses and outside taps do not dismiss the sheet; the close button below is its only
    // dismiss path here.
    isCancelable = false
}

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View {
    binding = SearchManagersFragmentBinding.inflate(inflater)
    return binding.root
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>().apply {
        // Each row type gets its own layout: manager rows and the start-typing placeholder.
        add(BindingRowAdapter({it is ManagerRowItem}, R.layout.search_manager_item))
        add(BindingRowAdapter({it is StartTypingVo}, R.layout.search_manager_start_syping))
    }
    itemizedPagedRecyclerAdapter =  ItemizedPagedRecyclerAdapter(adapterBuilder)
    binding.recyclerView.adapter = itemizedPagedRecyclerAdapter
    binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
    binding.closeButton.setOnClickListener {
        dismiss()
    }
}
}
