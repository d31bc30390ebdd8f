/*
 * Shows a web view screen whose view model is built by the given factory from the fragment's
 * arguments. An error marks the view model as not visible. Pressing back fetches coaching sessions
 * before sending a go-back event on the view model's navigation events.
 */
package com.caltavik.android.modules.webview

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.navigation5.AppNavEvent
import coaching.navigation.CoachingNavigator
import viewmodel2.FragmentViewModelFactory

class CompetencyAssessmentWebviewFragment(
    val viewModelFactory: CompetencyAssessmentWebviewFragmentViewModel.Factory,
    private val navigator: CoachingNavigator,
) : BaseWebviewFragment<CompetencyAssessmentWebviewFragmentViewModel>(navigator) {
    private val competencyViewModel: CompetencyAssessmentWebviewFragmentViewModel by viewModels {
        // A fragment created without arguments passes an empty Bundle, so the factory always
        // receives one.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override fun showError() {
        viewModel.setVisible(false)
    }

    /**
     * Points the base class at the lazily created competency view model.
     */
    override val viewModel get() = competencyViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to this fragment's view lifecycle, so it is removed with the view. It replaces the default
        // back handling, so coaching sessions are fetched before going back.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.fetchCoachingSessions()
                    // The back event is sent after fetchCoachingSessions is called, not after the
                    // fetch finishes.
                    viewModel.navigationEvents.accept(AppNavEvent.GoBack())
                }
            },
        )
    }
}
