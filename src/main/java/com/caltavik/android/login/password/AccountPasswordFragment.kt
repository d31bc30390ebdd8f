/*
 * Drives the password step of login. The fragment wires the password field, the next button, the
 * forgot-password link and the back and login-as links to a fragment-scoped view model and to a
 * view model shared with the login activity. subscribeToViewModel turns the view model's
 * LoginState streams (password reset, login and re-authentication) into UI changes: loading
 * indicators, inline field errors, and flipping a view flipper to a second panel. A successful
 * login response is handed to the activity view model, and re-auth challenges are pushed into the
 * activity's subject. Navigation events go through a LoginNavigator that is bound when subscribing
 * and unbound in onStop.
 */
package com.caltavik.android.login.password

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding3.widget.textChanges
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.login.LoginActivityViewModel
import com.caltavik.android.login.password.LoginState
import com.caltavik.login.R
import com.caltavik.core.ui.R as CoreUiR
import app.error.state.ErrorMessage
import app.error.state.IncorrectUsernameOrPassword
import app.error.state.ResetPasswordAttemptsExhausted
import contract.LoginUserInfo
import app.navigation5.LoginDestination.LoginLearningSiteDestination
import app.di.viewmodel.LoginNavigator
import app.ui2.BaseBindingFragment
import databinding.FragmentAccountPasswordBinding
import app.util.CalendarHelper
import app.util.disableSelectionActionMode
import app.util.hideKeyboardFromView
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import activity.setStatusBarColor
import fragment.getArgumentsOrEmpty
import fragment.showErrorSnackbar
import io.reactivex.rxkotlin.addTo
import logging.Logger
import app.reviewer.di.subscribeComputationObserveMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.observeOnIo
import viewmodel2.FragmentViewModelFactory
import java.util.Calendar

/**
 * The factories and the navigator come in through the constructor, so the fragment has to be
 * created by something that supplies them, not by the default no-argument path.
 */
class AccountPasswordFragment(
    private var viewModelFactory: LoginActivityViewModel.Factory,
    private var assistedViewModelFactory: AccountPasswordFragmentViewModel.ViewModelFactory,
    private val loginNavigator: LoginNavigator
) : BaseBindingFragment<FragmentAccountPasswordBinding, AccountPasswordFragmentViewModel>(R.layout.fragment_account_password) {
    /**
     * Created lazily on first access, using the fragment's arguments or an empty bundle when there
     * are none.
     */
    private val accountPasswordViewModel by viewModels<AccountPasswordFragmentViewModel> {
        FragmentViewModelFactory(assistedViewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Scoped to the activity, so the same instance is shared with the activity's other fragments.
     */
    private val activityViewModel by activityViewModels<LoginActivityViewModel> {
        FragmentViewModelFactory(viewModelFactory, this, getArgumentsOrEmpty())
    }


    /**
     * The e-sign transaction id is written into the arguments before super.onViewCreated runs;
     * when arguments is null the id is simply dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments)?.putString("transactionId", activityViewModel.getESignVo()?.transactionId)
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.viewModel = accountPasswordViewModel
            // Restores the white status bar and steps the flipper back one child, undoing the
            // showNext done in onResetPassword.
            it.incGreetingAccountPassword.ivBack.setOnClickListener { _ ->
                (activity as LoginActivity).setStatusBarColor(CoreUiR.color.white)
                it.vfParent.showPrevious()
            }
            // Only emits a navigation event; the LoginNavigator bound in subscribeToViewModel
            // performs the actual navigation.
            it.incGreetingAccountPassword.tvLoginAs.setOnClickListener {
                accountPasswordViewModel.navigationEvents.accept(
                    LoginLearningSiteDestination()
                )
            }

            // The e-sign flag is read from the activity view model on each click, so it reflects
            // the current flow.
            it.passwordLayoutContainer.tvLoginAsAnotherUser.setOnClickListener {
                accountPasswordViewModel.dispatchEsignState(activityViewModel.isLoginForESign())
            }

            it.passwordLayoutContainer.btnNextAccountPassword.setOnClickListener {
                accountPasswordViewModel.submitPasswordAction(activityViewModel.isLoginForESign())
            }

            // The forgot-password link is gone during e-sign login and visible otherwise.
            it.passwordLayoutContainer.tvForgetPassword.visibility =
                (!activityViewModel.isLoginForESign()).toVisibilityOrGone()

            it.passwordLayoutContainer.accountPasswordFragentPasswordEt.disableSelectionActionMode()
            // OR-ing in the underline flag keeps whatever paint flags are already set.
            it.passwordLayoutContainer.tvForgetPassword.paintFlags =
                it.passwordLayoutContainer.tvForgetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        accountPasswordViewModel.stateLiveData.observe(viewLifecycleOwner) {
            showGreeting(it)
        }

    }

    /**
     * Toggle shows the password error, LoggedIn stamps the response and hands it to the activity
     * view model, and Idle logs the failure; both the LoggedIn and Idle branches end with loading
     * switched off.
     */
    private fun onReceiveSubmitPasswordResult(status: LoginState) {
        when (status) {
            is LoginState.Toggle -> {
                showPasswordError()
            }
            is LoginState.LoggedIn -> {
                // apply changes loginType on the response object itself before that same object is
                // passed on.
                status.response.apply {
                    this.loginType = LoginType.CALTAVIK
                }.let { data ->
                    activityViewModel.setLoginResponse(data)
                }
                setLoading(false)
            }
            is LoginState.Idle -> {
                onLoginFailed()
            }
        }
    }

    /**
     * LoggedIn does nothing in this handler; the re-auth challenge reaches the activity through
     * the reAuthResultSubject subscription.
     */
    private fun onReceiveSubmitPasswordResultForReAuth(status: LoginState) {
        when (status) {
            is LoginState.Toggle -> {
                showPasswordError()
            }
            is LoginState.LoggedIn -> {

            }
            is LoginState.Idle -> {
                onLoginFailed()
            }
        }
    }

    private fun onLoginFailed() {
        Logger.log("User login unsuccessful")
        setLoading(false)
    }


    /**
     * For Toggle, status.value is used as the reset-password loading flag. LoggedIn and Idle both
     * fill in the greeting panel, flip to it and switch the accent status bar on, differing only
     * in the texts shown.
     */
    private fun onResetPassword(status: LoginState) {
        when (status) {
            is LoginState.Toggle -> {
                showResetPasswordState(status.value)
            }
            is LoginState.LoggedIn -> {
                binding?.let {
                    it.incGreetingAccountPassword.tvNotYouAccountPassword.text =
                        getString(R.string.got_you_covered)
                    it.incGreetingAccountPassword.tvLoginAs.paintFlags =
                        it.incGreetingAccountPassword.tvLoginAs.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // Moves to the next flipper child; the back button's showPrevious returns from
                    // it.
                    it.vfParent.showNext()
                    (activity as LoginActivity).setStatusBarColor(CoreUiR.color.colorAccent)


                }
                showResetPasswordState(false)
            }
            is LoginState.Idle -> {
                binding?.let {
                    it.incGreetingAccountPassword.tvNotYouAccountPassword.text =
                        getString(R.string.please_contact_admin_to_update_passowrd)
                    it.incGreetingAccountPassword.tvGreetingName.text =
                        getString(R.string.no_email_found)
                    it.incGreetingAccountPassword.tvLoginAs.paintFlags =
                        it.incGreetingAccountPassword.tvLoginAs.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    it.vfParent.showNext()
                    (activity as LoginActivity).setStatusBarColor(CoreUiR.color.colorAccent)
                }
                showResetPasswordState(false)
            }
        }
    }

    /**
     * Adjust-resize makes the window shrink when the keyboard opens rather than leaving the layout
     * at full size behind it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        activity?.setStatusBarColor(CoreUiR.color.white)
    }

    /**
     * The greeting is picked by hour of day. For example, 9 gives morning, 14 gives afternoon, and
     * both 2 and 20 give evening, because the else branch covers 0 to 2 and 16 to 23.
     */
    private fun showGreeting(r: LoginUserInfo) {
        val greetingString = when (CalendarHelper.getCurrentCalendar().get(Calendar.HOUR_OF_DAY)) {
            in 3..11 -> getString(CoreUiR.string.greeting_morning_msg, r.userName)
            in 12..15 -> getString(CoreUiR.string.greeting_afternoon_msg, r.userName)
            else -> getString(CoreUiR.string.greeting_evening_msg, r.userName)
        }
        binding?.passwordLayoutContainer?.tvGreetingPassword?.text = greetingString
        binding?.setUser(r)
        accountPasswordViewModel.trackPageLeave()
    }

    override val viewModel get() = accountPasswordViewModel

    /**
     * Pairs with the bind in subscribeToViewModel, so the navigator does not hold onto the
     * fragment once it stops.
     */
    override fun onStop() {
        super.onStop()
        loginNavigator.unbind()
    }

    /**
     * Only these two errors are shown inline on the password layout; every other error becomes a
     * snackbar.
     */
    override fun handleError(error: ErrorMessage) {
        if (error == ResetPasswordAttemptsExhausted || error == IncorrectUsernameOrPassword) {
            binding?.passwordLayoutContainer?.tlPassword?.error = error.resolveTitle(requireContext())
        } else {
            showErrorSnackbar(error)
        }
    }

    /**
     * Login and re-auth streams are subscribed on io and reset on computation, and all three are
     * observed on main because their handlers touch views. The re-auth result stays on io because
     * it only forwards data to a subject. Every subscription is added to getDisposables.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        loginNavigator.bind(this, accountPasswordViewModel.navigationEvents)

        accountPasswordViewModel.resetPasswordActions
            .subscribeComputationObserveMain()
            .subscribe(::onResetPassword, ::handleThrowable).addTo(getDisposables())


        accountPasswordViewModel.loginActions
            .subscribeIoObserveMain()
            .subscribe(::onReceiveSubmitPasswordResult, ::handleThrowable).addTo(getDisposables())

        accountPasswordViewModel.reAuthActions
            .subscribeIoObserveMain()
            .subscribe(::onReceiveSubmitPasswordResultForReAuth, ::handleThrowable).addTo(getDisposables())

        accountPasswordViewModel.reAuthResultSubject
            .subscribeIoObserveIo()
            .subscribe(
                { activityViewModel.getReAuthChallengeSubject().onNext(it.data.reAuthChallenge) },
                ::handleThrowable
            ).addTo(getDisposables())


        val passwordLayout = binding.passwordLayoutContainer
        // Each text change first clears the inline error on the main thread, then switches to io
        // before handing the text to the view model.
        passwordLayout.accountPasswordFragentPasswordEt
            .textChanges()
            .subscribeMainObserveMain()
            .doOnNext {
                passwordLayout.tlPassword.error = null
            }
            .observeOnIo()
            .subscribe(
                { accountPasswordViewModel.onPasswordTextChanged(it) },
                ::handleThrowable
            ).addTo(getDisposables())
    }

    /**
     * While loading, the field is disabled and the progress view replaces the next button; passing
     * false reverses both.
     */
    fun setLoading(isLoading: Boolean) {
        binding?.passwordLayoutContainer?.let {
            it.accountPasswordFragentPasswordEt.isEnabled = !isLoading
            it.errorProgress?.visibility = isLoading.toVisibilityOrGone()
            it.btnNextAccountPassword?.visibility = (!isLoading).toVisibilityOrGone()
        }
    }

    /**
     * Hides the keyboard and, while loading, disables the field and shows the reset progress in
     * place of the forgot-password link.
     */
    private fun showResetPasswordState(isLoading: Boolean) {
        binding?.passwordLayoutContainer?.let { item ->
            context?.let { it.hideKeyboardFromView(item.accountPasswordFragentPasswordEt) }
            context?.let { it.hideKeyboardFromView(item.accountPasswordFragentPasswordEt) }
            item.accountPasswordFragentPasswordEt.isEnabled = !isLoading
            item.pbResetPassword.visibility = isLoading.toVisibilityOrGone()
            item.tvForgetPassword.visibility = (!isLoading).toVisibilityOrGone()
        }
    }

    /**
     * Hides the keyboard, sets the field's error and puts the layout into the loading state
     * through setLoading.
     */
    private fun showPasswordError() {
        binding?.passwordLayoutContainer?.let { item ->
            context?.let { it.hideKeyboardFromView(item.accountPasswordFragentPasswordEt) }
            item.tlPassword.error = ""
            setLoading(true)
        }
    }

    /**
     * A single-entry map that reports the view model's screen name under redirected_from.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            Pair(
                "redirected_from",
                accountPasswordViewModel.getScreenName()), )
    }
}
