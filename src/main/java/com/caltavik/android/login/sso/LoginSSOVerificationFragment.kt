/*
 * Runs the SSO verification step of login and reports its outcome to the activity-scoped login
 * view model. When it subscribes, it binds the navigator to the fragment view model's navigation
 * events and starts the verification-code login. On success, the response is tagged as SAML and
 * passed to the activity. On error, it navigates back and publishes a login error. A back press is
 * intercepted and shows a confirmation sheet instead of leaving directly.
 */
package com.caltavik.android.login.sso

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.login.toLoginError
import com.caltavik.android.login.LoginActivityViewModel
import com.caltavik.core.ui.R as CoreR
import com.caltavik.login.R
import databinding.FragmentLoginSsoVerificationBinding
import app.util.handleThrowable
import fragment.getArgumentsOrEmpty
import io.reactivex.rxkotlin.addTo
import app.navigation5.AppNavEvent
import app.di.viewmodel.LoginNavigator
import app.reviewer.di.subscribeIoObserveIo
import app.ui2.BaseBindingFragment
import viewmodel2.FragmentViewModelFactory

class LoginSSOVerificationFragment(
    private val viewModelFactory: LoginSSOVerificationFragmentViewModel.Factory,
    var factory: LoginActivityViewModel.Factory,
    private val navigator: LoginNavigator,
) : BaseBindingFragment<FragmentLoginSsoVerificationBinding, LoginSSOVerificationFragmentViewModel>(
    R.layout.fragment_login_sso_verification,
) {

    /**
     * Built from this fragment's own arguments, which are Bundle.EMPTY when absent, so the view
     * model reads verificationCode and fromScreen from the bundle given to this fragment.
     */
    override val viewModel: LoginSSOVerificationFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Scoped to the activity, so setLoginResponse and errorSubject below reach the same instance
     * the login activity and its other fragments use.
     */
    private val loginActivityViewModel: LoginActivityViewModel by activityViewModels {
        FragmentViewModelFactory(factory, this, getArgumentsOrEmpty())
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Bound before the login stream starts, because the error branch pushes GoBack through
        // these events; onStop undoes this binding.
        navigator.bind(this, viewModel.navigationEvents)

        viewModel.loginResult()
            .subscribeIoObserveIo()
            .subscribe({
                // Both outcomes end with trackPageLeave; only errors reaching the stream outside a
                // Result go to handleThrowable.
                when (it) {
                    is Result.Success -> {
                        it.data.apply {
                            // apply changes the response object itself, so the activity receives
                            // it already marked as a SAML login.
                            loginType = LoginType.SAML
                        }.run {
                            loginActivityViewModel.setLoginResponse(this)
                        }
                    }
                    is Result.Error -> {
                        viewModel.navigationEvents.accept(AppNavEvent.GoBack())
                        loginActivityViewModel.errorSubject.accept(it.throwable.toLoginError())
                    }
                }
                viewModel.trackPageLeave()
            }, ::handleThrowable)
            .addTo(getDisposables())
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Owned by this fragment's lifecycle and enabled from the start, so while the fragment is
        // active, back opens the confirmation instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    userConfirmation()
                }
            },
        )
    }

    // Asks the user to confirm aborting the login; on confirmation the activity is closed.
    private fun userConfirmation() {
        val bottomSheet = BaseFormBottomFragment.createInfoSheet(
            requireContext(),
            leftButtonLabel = CoreR.string.cancel,
            rightButtonLabel = CoreR.string.confirm,
            titleRes = R.string.abort_login,
            description = "<br>${getString(CoreR.string.confirm_action)} <br><br><br>",
            infoGravity = 17,
        )

        bottomSheet.show(childFragmentManager, "confirm")
        // Each back press shows a new sheet and adds another subscription, kept until the
        // fragment's disposables are cleared; only SECOND_BUTTON_CLICKED passes the filter.
        bottomSheet.buttonEvents
            .map { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
            .filter { it }
            .subscribe({
                requireActivity().finish()
            }, ::handleThrowable)
            .addTo(getDisposables())
    }
}
