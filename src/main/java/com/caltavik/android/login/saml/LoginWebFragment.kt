/*
 * Runs a SAML login inside a WebView and hands the parsed login result to the activity-wide view
 * model. On view creation it wipes cookies and cache, restores the region cookie, installs an
 * SsoWebViewClient and a JavaScript bridge named "htmlData", then loads either the launch URL or,
 * for an e-sign login, a re-auth URL with headers. HTML that the page sends through the bridge
 * either becomes an error in the fragment's view model or is parsed into a login response, after
 * which cookies are wiped again. Every subscription is added to the view's disposables, and the
 * navigator is bound in subscribeToViewModel and unbound in onStop.
 */
package com.caltavik.android.login.saml

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.login.LoginActivityViewModel
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import com.caltavik.login.R
import databinding.FragmentLoginWebBinding
import app.error.state.ErrorMessage
import fragment.getArgumentsOrEmpty
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.navigation5.AppNavEvent
import app.navigation5.LoginDestination
import app.di.viewmodel.LoginNavigator
import app.reviewer.di.subscribeIoObserveMain
import app.login.di2.SsoWebViewClient
import app.ui2.BaseBindingFragment
import app.util.UserAgentProvider
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory

class LoginWebFragment constructor(
    private val viewModelFactory: LoginWebFragmentViewModel.Factory,
    val loginActivityViewModelFactory: LoginActivityViewModel.Factory,
    private val navigator: LoginNavigator,
    private val multiRegionSupportHelper: MultiRegionSupportHelper,
) :
    BaseBindingFragment<FragmentLoginWebBinding, LoginWebFragmentViewModel>(R.layout.fragment_login_web) {

    /**
     * Assigned in setupWebView during onViewCreated; handleError also reads it, so it must not run
     * before the view exists.
     */
    private lateinit var mtWebViewClient: SsoWebViewClient

    /**
     * Scoped to this fragment and built from its arguments, or from an empty bundle if there are
     * none; loginType() in the view model needs a "login_type" entry.
     */
    private val loginWebViewModel: LoginWebFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override val viewModel: LoginWebFragmentViewModel
        get() = loginWebViewModel

    /**
     * Shared with the activity; it holds the e-sign state and receives the final login response.
     */
    private val loginActivityViewModel: LoginActivityViewModel by activityViewModels {
        FragmentViewModelFactory(loginActivityViewModelFactory, this, getArgumentsOrEmpty())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadLoginPage(webView: WebView) {
        // The launch URL is fetched in both modes, but in e-sign mode it is ignored in favour of
        // the re-auth request. A missing e-sign transaction id becomes an empty string.
        viewModel.getLaunchUrl().subscribeIoObserveMain().subscribe({ launchUrl ->
            if (loginActivityViewModel.isLoginForESign()) {
                // Build Re-auth post callback URL
                val transactionId =
                    loginActivityViewModel.getESignVo()?.transactionId.orEmpty()
                val request = viewModel.buildReAuthRequest(transactionId)
                InstrumentInjector.trackWebView(webView)
                // The second element of the pair is sent as extra HTTP request headers.
                webView.loadUrl(request.first, request.second)
            } else {
                InstrumentInjector.trackWebView(webView)
                webView.loadUrl(launchUrl)
            }
        }, ::handleThrowable).addTo(getViewDisposables())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(view: WebView) {
        val cookieManager = CookieManager.getInstance()
        // Cookies are cleared before the region cookie is set; reversing the two would erase the
        // region cookie too.
        cookieManager.removeAllCookie()
        multiRegionSupportHelper.setRegionCookie()
        cookieManager.setAcceptCookie(true)
        view.clearCache(true)
        // Page scripts can call window.htmlData.showHTML(...) to hand content back to the app.
        view.addJavascriptInterface(
            HtmlBridge(getViewDisposables(), viewModel,
                cookieManager),
            "htmlData")

        // Create WebView client for Login activity
        mtWebViewClient =
            SsoWebViewClient(activity as Context,
                cookieManager,
                loginActivityViewModel.getReAuthChallengeSubject(), viewModel.postReAuthCallbackUrl(), multiRegionSupportHelper)

        // The client gets the activity's re-auth challenge subject and the same callback URL that
        // is embedded in the re-auth request.
        InstrumentInjector.setWebViewClient(view, mtWebViewClient)
        mtWebViewClient
            .loginErrorSubject
            .subscribe {
                // handleRedirectUrl turns the URL's loginError query parameter into an error
                // state.
                viewModel.handleRedirectUrl(it)
            }.addTo(getViewDisposables())

        mtWebViewClient
            .httpErrorSubject
            .subscribe {
                viewModel.handleHttpError(it)
            }.addTo(getViewDisposables())

        mtWebViewClient.ssoPageSubject.subscribe {
             // true means an SSO page is in progress, so the WebView is hidden behind the loading
             // view; false shows the WebView again. Every emission also records a page leave.
             if (it){
                 binding.webViewContainer.visibility = View.GONE
                 binding.loadingView.visibility = View.VISIBLE
             }
            else{
                binding.webViewContainer.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
            }
            viewModel.trackPageLeave()
        }
            .addTo(getViewDisposables())

        // JavaScript must be on for the htmlData bridge to be callable.
        view.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            databaseEnabled = true
            userAgentString = UserAgentProvider.appendToUserAgent(userAgentString)
        }

    }

    inner class HtmlBridge constructor(private val disposable: CompositeDisposable,
                                       private val viewModel: LoginWebFragmentViewModel,
                                       private val cookieManager: CookieManager) {
        @JavascriptInterface
        fun showHTML(response: String) {
            // Error pages take priority: in e-sign mode the failure is also reported as false on
            // the e-sign success subject. Empty content is ignored without setting any response.
            if (viewModel.handleErrorHtml(response)) {
                if (loginActivityViewModel.isLoginForESign()) {
                    loginActivityViewModel.getEsignSuccessSubject().onNext(false)
                }
                return
            } else if (response.isEmpty()) {
                return
            }

            val loginResponse = viewModel.parseLoginResponse(response)
            // The login type comes from the fragment's arguments before the response is passed to
            // the activity view model.
            loginResponse.loginType = viewModel.loginType()
            loginActivityViewModel.setLoginResponse(loginResponse)

            // After a successful login the session cookies are wiped and only the region cookie is
            // restored.
            cookieManager.removeAllCookie()
            multiRegionSupportHelper.setRegionCookie()
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it always sends a GoBack
     * navigation event.
     */
    private fun showErrorDialog(message: String) {
        with(AlertDialog.Builder(requireContext())) {

            setMessage(message)
                .setCancelable(false)
                .setPositiveButton(resources.getString(com.caltavik.core.ui.R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.navigationEvents.accept(AppNavEvent.GoBack())
                }

            val alert = this.create()
            alert.show()
        }
    }


    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // This pairs with navigator.unbind() in onStop.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(Pair("redirected_from", viewModel.getFromScreen()))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses are intercepted only in e-sign mode, where they send
        // BackToPreviousActivityDestination with code 1010. The callback is tied to this
        // fragment's lifecycle.
        if (loginActivityViewModel.isLoginForESign()) {
            // Add back press callback
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigationEvents
                        .accept(LoginDestination.BackToPreviousActivityDestination(1010))
                }
            }
            requireActivity().onBackPressedDispatcher
                .addCallback(this, onBackPressedCallback)

        }
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupWebView must run before loadLoginPage so the client, the bridge and the JavaScript
        // setting are in place before the first request.
        val wv = binding.root.findViewById<View>(R.id.wv_saml) as WebView
        setupWebView(wv)
        loadLoginPage(wv)

    }

    override fun handleError(error: ErrorMessage) {
        showErrorDialog(error.resolveTitle(requireContext()))
        // After showing the error title, the client's session is also cleared.
        mtWebViewClient.clearSession()
    }
}
