/*
 * Shows the scheduled maintenance screen. The view model supplies a stream of maintenance configs,
 * and each config it emits rewrites the toolbar title, the time window, the message and a status
 * page link. onViewCreated styles the system bars and hides the action bar. Back then closes the
 * activity stack with a cancelled result instead of returning to an earlier screen. The
 * subscription is held in the base class's disposables.
 */
package com.caltavik.android.modules.fullscreen

import activity.setNavigationBarColor
import activity.setStatusBarColor
import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.ui2.BaseBindingFragment
import com.caltavik.android.widgets.removeLinkUnderlines
import com.caltavik.maintenance.R
import io.reactivex.rxkotlin.addTo
import maintenance.BR
import maintenancebinding.ScheduledMaintenanceViewBinding
import app.reviewer.di.subscribeMainObserveMain
import app.util.handleThrowable
import util.htmlLink
import util.parseHtml
import viewmodel2.FragmentViewModelFactory
import java.util.Date
import java.util.TimeZone

class MaintenanceFragment(
    val viewModelFactory: MaintenanceFragmentViewModel.Factory,
) : BaseBindingFragment<ScheduledMaintenanceViewBinding, MaintenanceFragmentViewModel>(com.caltavik.maintenance.R.layout.scheduled_maintenance_view) {

    override val viewModel: MaintenanceFragmentViewModel by viewModels {
        // The arguments go through to the view model factory. A fragment created without arguments
        // gets an empty bundle instead of null.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Without LinkMovementMethod, the link placed in statusPageTv below would show but would
        // not respond to taps.
        binding.statusPageTv.movementMethod = LinkMovementMethod.getInstance()
        viewModel.observeMaintenanceConfig()
            .subscribeMainObserveMain()
            .subscribe({ config ->
                binding.setVariable(BR.config, config)
                // The title is set again for each config, on top of the call in onViewCreated.
                binding.toolbar.setTitle(viewModel.companyName)
                // The short zone name follows whether daylight saving is in effect now,
                // e.g. "PDT" in summer and "PST" otherwise.
                binding.maintenanceTimingTv.text =
                    getString(
                        R.string.maintenance_timing,
                        viewModel.formatTime(config.startTime),
                        viewModel.formatTime(config.endTime),
                        TimeZone.getDefault().let { it.getDisplayName(it.inDaylightTime(Date()), TimeZone.SHORT) },
                    )
                binding.messageTv.text = config.message
                // htmlLink builds a link from the status page label and config.statusUrl. That
                // link is inserted into the status sentence, and parseHtml turns the result into
                // styled text.
                binding.statusPageTv.text =
                    parseHtml(getString(R.string.maintenance_status_text, htmlLink(getString(R.string.status_page), config.statusUrl)))
                // The function receives a SpannableString built from the text that was just set.
                binding.statusPageTv.removeLinkUnderlines(
                    SpannableString.valueOf(binding.statusPageTv.text),
                )
            }, ::handleThrowable).addTo(getDisposables())
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Only the previous screen is tracked here.
        return mapOf("redirected_from" to viewModel.getFromScreen())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // White status bar and black navigation bar while this screen is shown.
        this.activity?.setStatusBarColor(com.caltavik.core.ui.R.color.white)
        this.activity?.setNavigationBarColor(com.caltavik.core.ui.R.color.black)
        (this.activity as? AppCompatActivity)?.supportActionBar?.hide()
        binding.toolbar.setTitle(viewModel.companyName)
        // This fragment is the lifecycle owner, so the callback is active only while the fragment
        // is at least started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.apply {
                        // The caller receives RESULT_CANCELED. finishAffinity then closes this
                        // activity together with the activities below it in the task that share
                        // its affinity.
                        setResult(Activity.RESULT_CANCELED)
                        finishAffinity()
                    }
                }
            },
        )
    }
}
