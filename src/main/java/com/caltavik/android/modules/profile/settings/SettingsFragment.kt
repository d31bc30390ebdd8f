/*
 * Runs a settings screen: a data-bound layout whose view model supplies Rx streams, LiveData and a
 * Flow that this fragment turns into text, toggles, dialogs and navigation. initializeListeners
 * subscribes to the app version, sign-out, delete-request and Wi-Fi preference streams, then
 * observes loading state and collects the saved-content size. That size is cached in
 * savedContentSize and decides whether a delete request opens a bottom sheet or shows a toast. The
 * navigator is bound at the end of initializeListeners and unbound in onStop. Confirming the sheet
 * runs the view model's clear stream, then resets the label, starts cleanup and closes the sheet.
 */
package com.caltavik.android.modules.profile.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics
import app.ui2.BaseBindingFragment
import app.sync.CleanUpManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.core.ui.R
import com.caltavik.profile.R as ProfileR
import fragment.collectOnStarted
import profilebinding.DeleteSavedContentDialogBinding
import profilebinding.SettingsFragmentBinding
import app.navigation5.SettingsDestination
import app.error.state.ErrorMessage
import analytics.PlatformEvents
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.di.viewmodel.GoogleLoginManager
import app.activity.di.SettingsRepository
import profile.BR
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveMain
import ui.state2.UiState
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory

class SettingsFragment(
    private val factory: SettingsFragmentViewModel.SettingsViewModelFactory,
    private val navigator: SettingsRepository,
    private val googleLoginHelper: GoogleLoginManager,
    private val cleanUpRepository: CleanUpManager,
) : BaseBindingFragment<SettingsFragmentBinding, SettingsFragmentViewModel>(ProfileR.layout.settings_fragment) {

    /**
     * The view model is created from the injected factory, this fragment and its arguments,
     * falling back to Bundle.EMPTY so the factory never receives null.
     */
    override val viewModel by viewModels<SettingsFragmentViewModel> {
        FragmentViewModelFactory(factory, this, arguments ?: Bundle.EMPTY)
    }

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("stream" to "Readiness")

    override fun initializeListeners() {
        super.initializeListeners()
        // The count arrives later through savedContentSizeFlow, which is collected further down.
        viewModel.fetchSavedContentCount()
        // All four subscriptions go into the base class's disposable container, so they are
        // released together with it.
        getDisposables().addAll(
            viewModel.versionObservable.observeOnMain().subscribe(
                { version -> binding.appVersionTv.text = getString(ProfileR.string.app_version, version) },
                { throwable ->
                    handleThrowable(throwable)
                },
            ),
            // Signs out of Google first, then passes the original sign-out result on
            viewModel.checkToSignOutObservable
                .flatMapSingle { result ->
                    googleLoginHelper.checkSignedIn(requireActivity()).map { result }
                }
                .subscribeIoObserveMain()
                .subscribe(
                    { result ->
                        dismissDialog()
                        // A false result only closes the dialog; only true triggers the logout
                        // navigation.
                        if (result)
                            viewModel.navigationEvents.accept(SettingsDestination.LogoutApp(getTrackingPageName()))
                    },
                    { throwable ->
                        dismissDialog()
                        Logger2.e(throwable)
                        Toast.makeText(context, getString(R.string.error_unexpected), Toast.LENGTH_LONG).show()
                    },
                ),
            viewModel.deleteSavedContentObservable.subscribe(
                { request ->
                    if (savedContentSize > 0) {
                        // savedContentSize holds the last size collected from the flow, so before
                        // the first emission it is 0 and the toast is shown instead.
                        showClearCacheDialog()
                    } else {
                        Toast.makeText(
                            context,
                            getString(ProfileR.string.error_no_saved_content_to_delete),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                },
                { throwable -> Logger2.e(throwable) },
            ),
            viewModel.fetchSavedContentOverWiFiPreference().observeOnMain().subscribe(
                { pref ->
                    binding.wifiOnlyIv.setOn(pref)
                },
                { throwable -> Logger2.error(throwable, "While fetching the wifi preference") },
            ),
        )
        // A Loading state shows the sign-out progress dialog; any other state asks the view model
        // to hide loading.
        viewModel.viewStateLiveData.observe(this) { state ->
            if (state is UiState.Loading) {
                showLoadingDialog(R.string.loading, R.string.sign_out)
            } else {
                viewModel.hideLoading()
            }
        }
        collectOnStarted(viewModel.savedContentSizeFlow) { size ->
            savedContentSize = size
            // For example, a size of 0.4 shows the approx-one-MB text, while 0 or 2.5 fall through
            // to the formatted text, giving "0.00" or "2.50" in the default locale.
            binding.deleteSavedContentValueTv.text = if (size > 0f && size <= 1f) {
                getString(R.string.approx_one_mb)
            } else {
                getString(R.string.saved_content_size, String.format("%.2f", size))
            }
        }
        // The binding stays in place until onStop, which unbinds it.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onDestroyView() {
        dismissDialog()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(BR.viewModel, viewModel)
        // The delete row starts hidden here, regardless of what the layout sets.
        binding.deleteSavedContentTv.visibility = View.GONE
        // The licences row has no listener in the binding; its tap goes to the view model here.
        binding.licenseTextView.setOnClickListener { viewModel.onLicenceClicked() }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set again on each onStart, replacing the previous one.
        binding.wifiOnlyIv.setOnToggledListener { toggleableView, isOn ->
            Analytics.track(PlatformEvents.saveOnWifiClickedEvent(isOn))
            // The preference write runs once per toggle in the view model's scope.
            viewModel.viewModelScope.launch {
                viewModel.updateSavedContentOverWiFiPreference(isOn)
            }
        }
    }

    /**
     * Written only by the size collector and read when a delete request arrives.
     */
    private var savedContentSize: Float = 0f

    /**
     * Errors passed to this hook by the base class are ignored.
     */
    override fun handleError(error: ErrorMessage) {}

    private fun showClearCacheDialog() {
        val layoutInflater = layoutInflater
        // The fragment's root view serves only as the parent for layout params; the view is not
        // attached to it, because the sheet takes it.
        val binding =
            DeleteSavedContentDialogBinding.inflate(layoutInflater, view as ViewGroup, false)
        val view = binding.root
        val dialog = BottomSheetDialog(requireActivity())

        dialog.setContentView(view)
        // The sheet wraps the content in a parent only after setContentView, so this lookup must
        // come after that call.
        val mDialogSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        mDialogSheetBehavior.peekHeight = resources.getDimension(R.dimen.margin_480).toInt()

        binding.cancelTv.setOnClickListener { dismissSheetFromCancel(dialog, it) }
        binding.closeTv.setOnClickListener { dismissSheetFromClose(dialog, it) }
        binding.clearTv.setOnClickListener {
            onClearSavedContentClicked(dialog, it)
        }
        dialog.show()
    }

    private fun onClearSavedContentClicked(dialog: BottomSheetDialog, it: View) {
        // Each tap on clear adds a new subscription to the shared disposables.
        viewModel.clearCompletableObservable.subscribeIoObserveMain().subscribe(
            { onClearSucceeded(dialog) },
            { throwable -> Logger2.e(throwable) },
        ).addTo(getDisposables())
    }

    private fun onClearSucceeded(dialog: BottomSheetDialog) {
        Analytics.track(PlatformEvents.rateAppSuccessEvent())
        // The label is set to zero at once rather than waiting for the size flow to emit again.
        binding.deleteSavedContentValueTv.text = getString(R.string.saved_content_size, "${0}")
        felixCleanUpOnDelete(viewModel)
        dialog.cancel()
    }

    private fun dismissSheetFromClose(dialog: BottomSheetDialog, it: View) {
        dialog.cancel()
    }

    private fun dismissSheetFromCancel(dialog: BottomSheetDialog, view: View) {
        dialog.cancel()
    }

    private fun felixCleanUpOnDelete(viewModel: SettingsFragmentViewModel) {
        // The cleanup runs on the main dispatcher in the view model's scope, so it continues after
        // the sheet closes and stops only when that scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            cleanUpRepository.clearAll()
        }
    }
}
