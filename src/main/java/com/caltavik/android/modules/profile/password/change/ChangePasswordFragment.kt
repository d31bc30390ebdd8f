/*
 * Runs the screen for changing a password, wiring its fields, dialogs and error display to streams
 * exposed by the view model. In subscribeToViewModel the fragment subscribes to the company
 * setting, the change result, the loading state and the loading subject, binds navigation, and
 * attaches watchers that clear a field's error on edit. Pressing Done on the confirm field calls
 * submit on the view model. Errors from the change stream pass through handleError, which shows a
 * message under the matching field or in a snackbar. The navigator is bound in
 * subscribeToViewModel and unbound in onStop.
 */
package com.caltavik.android.modules.profile.password.change

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import analytics.PlatformEvents
import app.ui2.BaseBindingFragment
import com.google.android.material.textfield.TextInputLayout
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.profile.R
import profilebinding.ChangePasswordFragmentBinding
import app.error.state.ErrorMessage
import fragment.showErrorSnackbar
import logging.Logger2
import app.navigation4.NavigationEventHandler
import profile.BR
import app.reviewer.di.ioToMain
import app.reviewer.di.subscribeIoObserveMain
import app.analytics2.Analytics
import app.util.ConfirmPasswordItem
import app.util.IncorrectPasswordError
import app.util.NewPasswordItem
import app.util.OldPasswordError
import app.util.PasswordChangedMessage
import app.util.PasswordMismatchMessage
import app.util.PasswordRequiredMessage
import app.util.SameOldNewPasswordError
import app.util.StrongPasswordRequiredMessage
import app.util.disableSelectionActionMode
import app.util.hideKeyboard
import viewmodel2.FragmentViewModelFactory

class ChangePasswordFragment(
    val viewModelFactory: ChangePasswordFragmentViewModel.ChangePasswordViewModelFactory,
    private val navigator: NavigationEventHandler
) : BaseBindingFragment<ChangePasswordFragmentBinding, ChangePasswordFragmentViewModel>(R.layout.change_password_fragment) {

    /**
     * Built lazily on first access; when the fragment has no arguments, an empty bundle goes to
     * the factory instead of null.
     */
    override val viewModel: ChangePasswordFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

// region Init events
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // All four subscriptions go into the base class's disposable container, so they are
        // disposed together with it.
        getDisposables().addAll(
            viewModel.getCompanySetting().subscribeIoObserveMain().subscribe {
                viewModel.setCompanySetting(it)
                // Strong passwords count as enabled only when strongPassword equals 1; a value of
                // 0, any other number, or a null setting all give false.
                viewModel.getStrongPasswordEnabled().set(it?.strongPassword == 1L)
                // Runs on every emission of the company setting, not once per screen.
                viewModel.trackPageLeave()
            },
            viewModel.passwordChangeResult.ioToMain()
                .subscribe(
                    { result: Result<Any> ->
                        if (result is Result.Success) {
                            // Only a success result is tracked as an analytics event; any other
                            // result is just logged, while an error from the stream itself goes to
                            // handleError.
                            Analytics.trackEvent(PlatformEvents.passwordChangedEvent())
                            Logger2.log("%s", "Password Changed Successfully")
                        } else {
                            Logger2.log("%s", "Failed to Changed Password")
                        }
                    },
                    { handleError(it.toGenericError()) }
                ),
            viewModel.getLoadingState().subscribe {
                // True shows the loading dialog and false dismisses it, so the dialog follows the
                // latest loading state.
                if (it) {
                    showLoadingDialog(CoreUiR.string.loading)
                } else {
                    dismissProgressDialog()
                }
            },
            viewModel.getLoadingSubject().subscribe {
                // Each emission hides the keyboard, but only while the fragment still has a
                // context; once it is detached, the emission is ignored.
                context?.let { ctx ->
                    hideKeyboard(ctx, requireActivity())
                }
            }
        )
        // Stays bound until onStop calls unbind.
        navigator.bind(this, viewModel.navigationEvents)

        binding.apply {
            oldPasswordEt.disableSelectionActionMode()
            newPasswordEt.disableSelectionActionMode()
            confirmPasswordEt.disableSelectionActionMode()
            // Each edit field is paired with its own TextInputLayout, so typing clears only that
            // field's error.
            addErrorClearingListener(oldPasswordEt, oldPasswordTil)
            addErrorClearingListener(newPasswordEt, newPasswordTil)
            addErrorClearingListener(confirmPasswordEt, confirmPasswordTil)
        }
    }

    // Clears the layout's error as soon as the user edits the field.
    private fun addErrorClearingListener(textView: TextView, inputLayout: TextInputLayout) {
        textView.addTextChangedListener(ErrorClearingWatcher(inputLayout))
    }

//    endregion

// region methods
    private fun submitPassword() {
        viewModel.submit()
    }

// endregion

// region Analytics Event

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(Pair("redirected_from", viewModel.getRedirectedFrom()))
    }

// endregion

// region Lifecycle

    override fun onStart() {
        super.onStart()
        // Returning true consumes the Done action; any other action returns false, so the system
        // handles it as usual.
        binding.confirmPasswordEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword()
                true
            } else {
                false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }
// endregion
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Exposes the view model to the layout's binding expressions under the viewModel variable.
        binding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * Does nothing without a context. Each field branch blanks the other two errors before setting
     * its own, so only one field shows an error. For example, PasswordMismatchMessage leaves the
     * old and new fields empty and puts the message under the confirm field.
     */
    override fun handleError(error: ErrorMessage) {
        context?.let {
            when (error) {
                // These two are matched by equality as single objects, while the next two branches
                // match by type with is.
                IncorrectPasswordError, OldPasswordError -> {
                    binding.newPasswordTil.error = ""
                    binding.confirmPasswordTil.error = ""
                    binding.oldPasswordTil.error = error.resolveTitle(it)
                }
                is SameOldNewPasswordError, is NewPasswordItem -> {
                    binding.oldPasswordTil.error = ""
                    binding.confirmPasswordTil.error = ""
                    binding.newPasswordTil.error = error.resolveTitle(it)
                }
                is ConfirmPasswordItem, is PasswordMismatchMessage -> {
                    binding.oldPasswordTil.error = ""
                    binding.newPasswordTil.error = ""
                    binding.confirmPasswordTil.error = error.resolveTitle(it)
                }
                PasswordRequiredMessage, StrongPasswordRequiredMessage, PasswordChangedMessage -> {
                    showErrorSnackbar(this, error)
                }
                else -> {
                    // Error types not listed above are only logged and never shown to the user.
                    Logger2.log("%s", "Please handle me")
                }
            }
        }
    }

    private class ErrorClearingWatcher(private val layout: TextInputLayout) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Fires on every text change, including text set from code, so any change removes the
            // error shown by handleError.
            layout.error = ""
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
