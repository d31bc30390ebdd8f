/*
 * Shows a list of certifications, or a no-internet retry panel when the device reports no network.
 * On subscribeToViewModel the fragment checks connectivity once, wires the retry click and builds
 * the RecyclerView adapter. When the network is available, it subscribes to the view model's
 * certifications stream and replaces the adapter's items on each emission. A retry click repeats
 * the connectivity check, so the panel shown depends on the network status at that moment, not on
 * later changes.
 */
package com.caltavik.android.modules.performance.certifications

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingKt.bindView
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.subscribeClicks
import app.reviewer.di.subscribeIoObserveMain
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.setVisibleOrGone
import app.util2.NetworkStatus
import com.caltavik.android.database.entities.user.Certification
import com.caltavik.readiness.performance.R
import com.caltavik.core.ui.R as CoreUiR
import bindings.CertificationsBinding
import ui.recycler.BindingRowAdapter
import viewmodel2.FragmentViewModelFactory

class CertificationsFragment(val viewModelFactory: CertificationsViewModel.Factory) :
    BaseBindingFragment<CertificationsBinding, CertificationsViewModel>(R.layout.fragment_certification_list) {

    /**
     * Fragment arguments, or an empty bundle when there are none, seed the view model's saved
     * state, which supplies the fromScreen value.
     */
    override val viewModel: CertificationsViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }



    private fun updateContentState() {
        if (!NetworkStatus.isNetworkAvailable(requireContext())) showRetry() else showData()
    }

    private lateinit var adapter: ItemListAdapter<String, Certification>

    private fun observeCertifications(){
        // Each call starts a new subscription and stores it in the fragment's disposables.
        // Emissions arrive on the main thread, where the adapter gets the full list and redraws
        // every row.
        getDisposables().addAll(viewModel.certifications.subscribeIoObserveMain().subscribe {
            adapter.updateItems(it)
            adapter.notifyDataSetChanged();
        })
    }

    private fun setupRetryClick() {
        // Click errors go to handleThrowable. A click only reruns the connectivity check, which
        // may switch to the data view and subscribe.
        getDisposables().add(bindView(binding.viewRetry.retryTv)
            .subscribeClicks()
            .subscribe(
                { updateContentState() }, ::handleThrowable
            ))
    }

    private fun showData() {
        binding.viewRetry.retryView.setVisibleOrGone(false)
        binding.viewData.setVisibleOrGone(true)
        observeCertifications()

    }

    private fun showRetry() {
        binding.viewRetry.retryView.setVisibleOrGone(true)
        binding.viewData.setVisibleOrGone(false)
        binding.viewRetry.retryImage.setImageResource(CoreUiR.drawable.ic_no_internet)
        binding.viewRetry.retryText.setText(CoreUiR.string.un_stable_internet_connection)
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf()

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        updateContentState()
        setupRetryClick()
        val builder = AdapterBuilder<String, Certification>()
        // There is one row type: any item that is a Certification is bound with the certifications
        // list item layout.
        builder.add(BindingRowAdapter({it is Certification}, R.layout.certifications_list_item))
        adapter= ItemListAdapter<String,Certification>(builder)
        binding.certificationsList.adapter = adapter
        binding.certificationsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.certificationsList.isNestedScrollingEnabled=false
    }

}
