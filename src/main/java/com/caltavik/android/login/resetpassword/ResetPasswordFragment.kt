/*
 * Runs the reset-password screen by binding a fragment-scoped ResetPasswordFragmentViewModel's Rx
 * streams to the layout's views. onActivityCreated copies the username and an optional
 * ResponseBranch from the arguments into the view model. subscribeToViewModel then binds the
 * navigator to the view model's navigation events. It also clears the email error as the user
 * types, passes login responses to the activity-scoped LoginActivityViewModel, shows or hides a
 * loading dialog, and flips to the link-sent view when a reset succeeds. handleError sends each
 * error either to a field's error text or to a snackbar. All subscriptions go into
 * getDisposables(), and the navigator binding lasts until onStop.
 */
package com.caltavik.android.login.resetpassword

import activity.setStatusBarColor
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui2.BaseBindingFragment
import com.jakewharton.rxbinding3.widget.textChanges
import com.caltavik.android.deeplink.ResponseBranch
import com.caltavik.android.login.LoginActivityViewModel
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.login.R
import databinding.FragmentResetPasswordBinding
import app.error.state.ErrorMessage
import app.error.state.UnexpectedErrorGeneric
import fragment.getArgumentsOrEmpty
import fragment.showErrorSnackbar
import io.reactivex.rxkotlin.addTo
import app.navigation5.AppNavEvent
import app.navigation5.LoginDestination
import app.di.viewmodel.LoginNavigator
import app.reviewer.di.subscribeComputationObserveMain
import app.reviewer.di.subscribeIoObserveMain
import app.util.ConfirmPasswordItem
import app.util.InvalidEmailError
import app.util.LinkExpiredError
import app.error.state.LinkExpired
import app.util.NewPasswordItem
import app.util.PasswordChangedMessage
import app.util.PasswordMismatchMessage
import app.util.PasswordRequiredMessage
import app.util.StrongPasswordRequiredMessage
import app.util.UserNotRegisteredError
import app.util.UserNotRegisteredMessage
import app.util.disableSelectionActionMode
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import viewmodel2.FragmentViewModelFactory

class ResetPasswordFragment(
    val factory: LoginActivityViewModel.Factory,
    private val assetedViewModelFactory: ResetPasswordFragmentViewModel.Factory,
    private val loginNavigator: LoginNavigator
) :
    BaseBindingFragment<FragmentResetPasswordBinding, ResetPasswordFragmentViewModel>(R.layout.fragment_reset_password) {

    /**
     * Scoped to this fragment, with the fragment's arguments (or an empty Bundle) handed to the
     * factory.
     */
    private val fragmentViewModel: ResetPasswordFragmentViewModel by viewModels(ownerProducer = {this}, factoryProducer = {
        FragmentViewModelFactory(assetedViewModelFactory, this, arguments ?: Bundle.EMPTY)
    })
    /**
     * Scoped to the hosting activity, so the login response set below reaches the activity's
     * shared view model.
     */
    private val loginViewModel: LoginActivityViewModel by viewModels(ownerProducer = {requireActivity()}) {
        FragmentViewModelFactory(factory, this, getArgumentsOrEmpty())
    }


    override val viewModel: ResetPasswordFragmentViewModel
        get() = fragmentViewModel


    override fun subscribeToViewModel() {
        // Paired with unbind in onStop, so navigation events are only handled between this call
        // and the fragment stopping.
        loginNavigator.bind(this, viewModel.navigationEvents)
        super.subscribeToViewModel()
        // textChanges also emits the current text when subscribed, so any email error is cleared
        // once at setup and again on every edit.
        binding.emailEt.textChanges().subscribe({
            binding.emailLayout.error = ""
        }, ::handleThrowable).addTo(getDisposables())
        viewModel.loginResponseSubject.subscribeIoObserveMain().subscribe({

            loginViewModel.setLoginResponse(it)

        }, ::handleThrowable).addTo(getDisposables())
        viewModel.getLoadingState()
            .subscribe({
                // A true value opens the dialog with the registering-user text, and a false value
                // dismisses it.
                if (it!!) showLoadingDialog(R.string.registering_user)
                else dismissProgressDialog()
            }, ::handleThrowable)
            .addTo(getDisposables())

        // A false value is ignored, and the form stays visible so handleError can report problems.
        viewModel.passwordResetSubject.subscribeComputationObserveMain().subscribe({ success ->
            if (success) {
                binding.linkSentLayout.activationMessage.text = getString(R.string.activation_link_mail_msg)
                context?.let { context -> context.hideKeyboardFromView(requireView()) }
                with(binding) {
                    // OR-ing keeps the existing paint flags and adds an underline to the resend
                    // text.
                    linkSentLayout.resendText.paintFlags = linkSentLayout.resendText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // Moves the flipper to its next child, which shows the link-sent layout whose
                    // views were just filled in.
                    flipper.showNext()
                    activity?.let {
                        // The accent status bar marks the link-sent view, and it replaces the
                        // white set in onActivityCreated.
                        it.setStatusBarColor(CoreUiR.color.colorAccent)
                    }

                }
            }
        }, ::handleThrowable)
            .addTo(getDisposables())


        viewModel.submitSubject.subscribe({
            context?.let { context -> context.hideKeyboardFromView(requireView()) }
        }, ::handleThrowable).addTo(getDisposables())

        // The back button and the resend text both send the same learning-site destination.
        binding.linkSentLayout.backButton.setOnClickListener {
            viewModel.navigationEvents.accept(LoginDestination.LoginLearningSiteDestination())
        }

        binding.linkSentLayout.resendText.setOnClickListener {
            viewModel.navigationEvents.accept(LoginDestination.LoginLearningSiteDestination())
        }

        binding.submitButton.setOnClickListener {
            viewModel.navigationEvents.accept(AppNavEvent.GoBack())
        }

        binding.resetPasswordEt.disableSelectionActionMode()
        binding.passwordEt.disableSelectionActionMode()
    }

    /**
     * Tracking data holds a single entry naming the screen the user came from.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to viewModel.getFromScreen()
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            it.setStatusBarColor(CoreUiR.color.white)
        }
        arguments?.let {
            // The arguments must carry the username key, or the !! throws.
            viewModel.username = it.getString("Intent:com.caltavik.USER_NAME")!!
            // Only a present branch marks the flow as redirected; without one, responseBranch and
            // isRedirected keep their existing values.
            it.getParcelable<ResponseBranch>("Intent:com.caltavik.BRANCH_RESPONSE")?.let { branch ->
                viewModel.responseBranch = branch
                viewModel.isRedirected = true
            }
        }
    }

    override fun onStop() {
        super.onStop()
        loginNavigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
    }

    override fun handleError(error: ErrorMessage) {
        // With no context attached, the error is dropped, since the titles need a context to
        // resolve.
        context?.let { context ->
            when (error) {
                PasswordRequiredMessage,
                StrongPasswordRequiredMessage,
                NewPasswordItem -> {
                    binding.newPasswordLayout.error = error.resolveTitle(context)
                }
                PasswordMismatchMessage,
                ConfirmPasswordItem -> {
                    // The new-password error is cleared so that a mismatch appears only under the
                    // confirm field.
                    binding.newPasswordLayout.error = ""
                    binding.confirmPasswordLayout.error = error.resolveTitle(context)
                }
                UnexpectedErrorGeneric,
                LinkExpiredError,
                UserNotRegisteredMessage,
                UserNotRegisteredError,
                LinkExpired,
                PasswordChangedMessage -> {
                    // These listed errors get the same snackbar as the else branch.
                    this.showErrorSnackbar(error)
                }
                InvalidEmailError -> {
                    // The email error text comes from the view model, not from resolveTitle.
                    binding.emailLayout.error =  viewModel.getErrorText(error)
                }
                else -> {
                    this.showErrorSnackbar(error)
                }
            }
        }
    }
}
