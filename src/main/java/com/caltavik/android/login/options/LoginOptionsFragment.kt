/*
 * Shows the login-method picker. The view model's state delivers a logo, the learning-site text
 * and a list of login methods. These become a username field plus one tinted button for each
 * remaining method, and taps on those buttons go back to the view model. Rx subscriptions made in
 * subscribeToViewModel handle the rest: they open launch URLs, show and clear username errors,
 * hide the keyboard, pass Google login results to the activity-scoped view model, and track a
 * loading flag that disables input. onPause signs out of Google, and onStop resets the loading
 * flag, removes the state observers and unbinds the navigator.
 */
package com.caltavik.android.login.options

import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy

import analytics.AuthEventTracker

import app.ui2.BaseBindingFragment

import app.session.HelpConfig

import databinding.FragmentLoginOptionsBinding
import app.login.databinding.LoginOptionsBaseBinding

import errorhandling.errorConsumer

import app.error.state.ErrorMessage

import fragment.getArgumentsOrEmpty

import app.ui.loadImageDefault

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import logging.Logger2

import app.login.di2.LoginUrlProvider

import app.di.viewmodel.LoginNavigator

import app.reviewer.di.subscribeIoObserveMain

import result.ViewState

import app.analytics2.Analytics

import util.formatLoginType
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.startActivitySafely
import systembars.setNavigationBarColor
import systembars.setStatusBarColor
import app.util.toVisibilityOrGone

import viewmodel2.FragmentViewModelFactory

import com.caltavik.android.beans.responses.login.LoginMethod
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.LoginCanceledException
import com.caltavik.android.login.LoginActivityViewModel
import com.caltavik.android.modules.webview.ShareIntentHelper
import com.caltavik.login.R

/**
 * Login screen listing the available login methods. It shows the username field for the CALTAVIK
 * method and one button for each other method.
 */
class LoginOptionsFragment(
    private val viewModelFactory: LoginOptionsFragmentViewModel.Factory,
    private var factory: LoginActivityViewModel.Factory,
    private val navigator: LoginNavigator,
    private val whiteLabelConfigProvider: HelpConfig,
    private val loginHelper: LoginUrlProvider
) : BaseBindingFragment<FragmentLoginOptionsBinding, LoginOptionsFragmentViewModel>(R.layout.fragment_login_options) {

    /**
     * Holds the latest value from loadingSubject, and option buttons ignore taps while it is true.
     * onStop resets it to false, so a loading state left over from before the stop cannot block
     * taps later.
     */
    private var isLoading = false

    /**
     * Scoped to this fragment's own ViewModelStore and built from the fragment arguments, or from
     * Bundle.EMPTY when there are none.
     */
    override val viewModel: LoginOptionsFragmentViewModel by createViewModelLazy(
        LoginOptionsFragmentViewModel::class,
        { viewModelStore },
        factoryProducer = { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }
    )

    /**
     * Scoped to the host activity's ViewModelStore rather than this fragment's, and used here to
     * receive the Google login response.
     */
    private val activityViewModel: LoginActivityViewModel by createViewModelLazy(
        LoginActivityViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { FragmentViewModelFactory(factory, this, getArgumentsOrEmpty()) }
    )

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Unbound again in onStop.
        navigator.bind(this, viewModel.navigationEvents)

        // switchMapMaybe drops a pending URL lookup when a newer login type arrives, so only the
        // latest type's URL is opened. If the Maybe completes empty, nothing is opened.
        viewModel.loginTypeSubject
            .switchMapMaybe { loginType ->
                loginHelper.getLaunchURL(loginType).toMaybe()
            }
            .subscribeIoObserveMain()
            .subscribe({ url ->
                ShareIntentHelper.openUrl(requireContext(), Uri.parse(url))
            }, ::handleThrowable)
            .addTo(getDisposables())

        // Errors show on the username field. Loading leaves the screen as it is. Success fills the
        // logo and learning-site text and then rebuilds the method buttons.
        viewModel.stateResult.observe(this) { state ->
            when (state) {
                is ViewState.Error -> {
                    val (_, error) = state
                    binding.loginOptionsFragmentUsernameTil.error =
                        viewModel.getErrorMessage(error)
                }
                is ViewState.Loading -> Unit
                is ViewState.Success -> {
                    val (_, data) = state
                    binding.run {
                        loginOptionsFragmentCompanyImageIv.loadImageDefault(data.logoImageUrl)
                        loginOptionsFragmentLearningSiteTv.text = data.learningSite
                    }
                    renderLoginMethods(data.loginMethods)
                    // Called only after renderLoginMethods has added the views for this state.
                    viewModel.onLoginOptionsRendered()
                }
            }
        }

        viewModel.textChangesSubject
            .subscribe {
                // A false emission clears an existing username error, and true leaves it
                // untouched. The null check skips the assignment when no error is shown.
                if (!it && binding.run { loginOptionsFragmentUsernameTil.error != null })
                    binding.loginOptionsFragmentUsernameTil.error = null
            }
            .addTo(getDisposables())

        viewModel.googleLoginSubject
            .subscribe {
                // Runs on every googleLoginSubject emission and is skipped when the fragment has
                // no context.
                context?.hideKeyboardFromView(requireView())
            }
            .addTo(getDisposables())

        viewModel.loginResultSubject
            .subscribeIoObserveMain()
            .subscribe {
                when (it) {
                    is Result.Success -> {
                        it.data.apply {
                            // Marks the response as a Google login before handing that same object
                            // to the activity view model, so the type is already set when the
                            // activity side reads it.
                            loginType = LoginType.GOOGLE
                            it.data.let(activityViewModel::setLoginResponse)
                        }
                    }
                    is Result.Error -> {
                        it.throwable.let { throwable ->
                            if (throwable !is LoginCanceledException) {
                                viewModel.errorConsumer().accept(throwable)
                            } else {
                                Logger2.log("Google logon canceled do not do anything ")
                            }
                        }
                    }
                }
            }
            .addTo(getDisposables())

        viewModel.loadingSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // true disables the continue button, hides its label and shows the progress bar.
                // false reverses all three.
                isLoading = it
                binding.loginOptionsFragmentContinueBtn.isEnabled = !it
                binding.loginOptionsFragmentContinueTv.visibility = (!it).toVisibilityOrGone()
                binding.loginOptionsFragmentProgressBar.visibility = it.toVisibilityOrGone()
            }, ::handleThrowable)
            .addTo(getDisposables())
    }

    /**
     * Attaches the screen this fragment was reached from to page tracking.
     */
    override fun getTrackingPageData() = mapOf(
        "redirected_from" to viewModel.getFromScreen()
    )

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of letting the
        // keyboard cover the layout.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Status and navigation bars are both set to the same white colour resource.
        val white = com.caltavik.core.ui.R.color.white
        requireActivity().setStatusBarColor(white)
        requireActivity().setNavigationBarColor(white)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results whose data Intent is null are dropped and never reach the view model.
        data?.let { viewModel.onActivityResult(requestCode, resultCode, it) }
    }

    override fun onPause() {
        super.onPause()

        activity?.let {
            // Runs on every pause, not only when the fragment is leaving.
            viewModel.signOutGoogle(it)
        }
    }

    override fun onStop() {
        super.onStop()
        isLoading = false
        // removeObservers(this) removes only the observers registered with this fragment as owner.
        viewModel.stateResult.removeObservers(this)
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)

        // Underline the terms of service and privacy policy links
        binding.loginOptionsFragmentTermsOfServiceTv.run {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding.loginOptionsFragmentPrivacyPolicyTv.run {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // The learning-site text is hidden when help is available and shown otherwise. Both
        // branches set visibility explicitly, so a value from an earlier state never carries over.
        if (whiteLabelConfigProvider.isHelpAvailable()) {
            binding.loginOptionsFragmentLearningSiteTv.visibility = View.GONE
        } else {
            binding.loginOptionsFragmentLearningSiteTv.visibility = View.VISIBLE
        }

        // Both footer links send the same analytics event and then open their own URL from the
        // help config.
        binding.loginOptionsFragmentTermsOfServiceTv.setOnClickListener {
            Analytics.track(
                AuthEventTracker.trackPrivacyAndTermsClicked()
            )
            openUrl(whiteLabelConfigProvider.getTermsOfServiceUrl())
        }

        binding.loginOptionsFragmentPrivacyPolicyTv.setOnClickListener {
            Analytics.track(
                AuthEventTracker.trackPrivacyAndTermsClicked()
            )
            openUrl(whiteLabelConfigProvider.getPrivacyUrl())
        }
    }

    override fun handleError(error: ErrorMessage) {
        viewModel.handleError(error)
    }

    /**
     * Clears the container first, so re-rendering never duplicates buttons. It returns before
     * adding anything when there is no context, and skips methods whose type is null. For example,
     * [CALTAVIK] shows the username field with its hint and no buttons, while [CALTAVIK, GOOGLE]
     * shows the field without the hint plus one Google button.
     */
    private fun renderLoginMethods(list: List<LoginMethod>) {
        binding.loginOptionsFragmentLoginOptionsLl.removeAllViews()
        val context = context ?: return
        list.forEach {
            var title: String
            val loginType = it.type ?: return@forEach
            when (loginType) {
                LoginType.CALTAVIK -> {
                    // An empty string replaces any earlier error message on the username field.
                    binding.loginOptionsFragmentUsernameTil.error = ""
                    binding.loginOptionsFragmentUsernameContainer.visibility = View.VISIBLE
                    // The username hint is set only when CALTAVIK is the sole method.
                    if (list.size == 1) {
                        binding.loginOptionsFragmentUsernameTil.hint =
                            getString(R.string.login_options_username_hint)
                    }
                    // CALTAVIK uses the username field and gets no button.
                    return@forEach
                }
                LoginType.SAML -> {
                    // SAML uses a fixed title. Every other type uses a title built from its
                    // formatted type name.
                    title = getString(R.string.login_option_title_company_id)
                }
                else -> {
                    title = getString(
                        R.string.login_option_title,
                        formatLoginType(loginType)
                    )
                }
            }
            // A non-empty mobileDisplayText overrides whatever title was chosen above, including
            // the SAML one.
            if (!it.mobileDisplayText.isNullOrEmpty()) {
                title = it.mobileDisplayText!!
            }
            // Mutates the LoginMethod itself. Every button defaults to the SAML icon and plain
            // blue, and only GOOGLE replaces both.
            it.icon = R.drawable.ic_saml
            it.color = ContextCompat.getColor(context, R.color.login_option_blue)
            if (it.type == LoginType.GOOGLE) {
                it.icon = R.drawable.ic_google
                it.color = ContextCompat.getColor(context, R.color.login_option_blue_google)
            }
            binding.loginOptionsFragmentLoginOptionsLl.addLoginOptionView(title, it)
        }
    }

    private fun LinearLayout.addLoginOptionView(
        title: String,
        method: LoginMethod
    ) {
        // Inflated without a parent, so the layout params passed to addView below are the ones
        // that apply.
        val ifs = layoutInflater.inflate(R.layout.login_options_item, null)
        val binding: LoginOptionsBaseBinding? = DataBindingUtil.bind(ifs)
        // No tint is applied when color is null. renderLoginMethods always sets a colour before
        // calling this.
        method.color?.let {
            ifs.background = createButtonBackground(it)
        }
        binding?.let {
            it.loginOptionsTitleTv.text = title
            // The !! depends on renderLoginMethods having set icon for every method it passes in.
            it.loginOptionsIv.setImageResource(method.icon!!)
        }
        ifs.setOnClickListener {
            // Taps are ignored while a login is loading, so a second method cannot start during an
            // active one.
            if (!isLoading) {
                viewModel.onLoginMethodClicked(this@LoginOptionsFragment, method)
            }
        }
        addView(
            ifs,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Uses the dimension in pixels as a float, and toInt truncates it, so 10.5f
                // becomes a 10px top margin.
                topMargin =
                    this@LoginOptionsFragment.resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_10)
                        .toInt()
            }
        )
    }

    /**
     * MULTIPLY multiplies each pixel of the drawable by the colour, so white areas take the colour
     * and darker areas stay darker. Returns null when the drawable cannot be loaded, and the
     * caller then assigns a null background.
     */
    private fun createButtonBackground(@ColorInt color: Int) =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_option_button)?.apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }

    /**
     * Does nothing when the fragment has no activity. Otherwise the VIEW intent goes through
     * startActivitySafely.
     */
    private fun openUrl(url: String) {
        val uri: Uri = Uri.parse(url)
        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        activity?.run {
            startActivitySafely(intent)
        }
    }
}
