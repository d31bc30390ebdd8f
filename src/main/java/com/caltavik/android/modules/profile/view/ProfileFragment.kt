/*
 * Shows the learner's name, designation and username on the profile screen and hands its
 * ViewModel's navigation events to a ProfileNavigationTarget. The ViewModel is built by
 * FragmentViewModelFactory from the fragment's arguments, and the layout binds to it for clicks.
 * subscribeToViewModel subscribes to the profile stream on IO and renders on the main thread,
 * keeping the disposable in the base class, and binds the navigator, which onStop unbinds. The
 * feedback and help rows are hidden when HelpConfig disables them.
 */
package com.caltavik.android.modules.profile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.caltavik.profile.R
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import profilebinding.HomeProfileFragmentBinding
import viewmodel2.FragmentViewModelFactory
import javax.inject.Inject
import logging.Logger2
import app.profile.ProfileNavigationTarget
import app.reviewer.di.subscribeIoObserveMain
import app.session.AppSessionStore
import app.session.HelpConfig
import app.ui2.BaseBindingFragment
import app.util.HtmlUtils

class ProfileFragment(
    private val viewModelFactory: ProfileFragmentViewModel.ProfileViewModelFactory,
    private var navigator: ProfileNavigationTarget,
    private val deeplinkUrlBuilder: DeeplinkUrlBuilder
) : BaseBindingFragment<HomeProfileFragmentBinding, ProfileFragmentViewModel>(R.layout.home_profile_fragment) {

    /**
     * Missing arguments become Bundle.EMPTY, so the factory always receives a non-null bundle.
     */
    override val viewModel: ProfileFragmentViewModel by viewModels { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }

    @Inject
    lateinit var userContext: AppSessionStore
    @Inject
    lateinit var whiteLabelConfigProvider: HelpConfig

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Every emission re-renders all fields, so later profile updates refresh the screen;
        // errors are only logged.
        getDisposables().addAll(viewModel.observeProfile().subscribeIoObserveMain().subscribe(
            {
                val account = it.first
                val profile = it.second
                binding.nameText.text = profile.name
                // Profile field with short key "dg" is shown below the name
                val dept = profile.profileFields.find {
                    it.shortKey == "dg"
                }
                // When no field has that key, dept is null and the designation text is cleared.
                binding.designationText.text = dept?.value
                binding.usernameText.text = HtmlUtils.firstNonBlank(account.username, account.email)
                binding.profile = profile
            }, { x -> Logger2.e(x) }
        ))
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "stream" to "Readiness"
        )
    }

    /**
     * An empty override, so errors passed to the base fragment are ignored on this screen.
     */
    override fun handleError(error: ErrorMessage) {
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the bind in subscribeToViewModel.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // These checks only hide rows; when a feature is enabled, the row keeps whatever
        // visibility the layout gives it.
        if (!whiteLabelConfigProvider.isFeedbackEnabled()) {
            binding.feedbackView.visibility = View.GONE
        }
        if (!whiteLabelConfigProvider.isHelpSectionEnabled()) {
            binding.helpView.visibility = View.GONE
        }
    }
}
