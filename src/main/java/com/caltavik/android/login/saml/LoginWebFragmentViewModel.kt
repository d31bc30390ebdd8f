/*
 * Supplies the data and error handling behind the SAML WebView login. It reads "login_type" and
 * "fromScreen" from saved state and gets the launch URL from LoginUrlProvider. It builds the
 * e-sign re-auth URL and headers from the session store. It turns page HTML and redirect URLs into
 * error states on errorSubject, or parses the HTML into a LoginResponse. A page view is tracked
 * once, when the view model is created.
 */
package com.caltavik.android.login.saml

import android.net.Uri
import android.webkit.WebResourceResponse
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.core.beans.error.ErrorResponse
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.toErrorState
import io.reactivex.Single
import app.session.AppSessionStore
import app.login.di2.LoginUrlProvider
import viewmodel2.AssistedFactory

class LoginWebFragmentViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val loginUrlProvider: LoginUrlProvider,
    private val userContext: AppSessionStore,
    private val gson: Gson,
) : BaseNavigatorViewModel() {

    init {
        trackPageView()
    }

    fun getLaunchUrl(): Single<String> {
        return loginUrlProvider.getLaunchURL(loginType())
    }

    fun parseLoginResponse(response: String): LoginResponse {
        return gson.fromJson(response, LoginResponse::class.java)
    }

    fun loginType(): String {
        // The !! throws if the "login_type" argument is missing; the launch URL, the re-auth URL
        // and the login response all depend on it.
        return savedStateHandle.get<String>("login_type")!!
    }

    /**
     * Build and return Re-auth request URL and headers
     * @param transactionId: Transaction ID sent with the re-auth request
     */
    fun buildReAuthRequest(transactionId: String): Pair<String, Map<String, String>> {
        val authParams = userContext.account.authParams

        // Each %s is filled in as-is, with no encoding. redirect_url is the full
        // postReAuthCallbackUrl(), built on the same company host.
        val reAuthUrl = String.format("https://%s/mapi/login/re-auth/saml/%s?transaction_id=%s&redirect_url=%s&device_id=%s&device_version=%s&app_version=%s",
            userContext.companyUrl,
            loginType(), transactionId, postReAuthCallbackUrl(),
            authParams.deviceId, authParams.deviceVersion, authParams.appVersion)
        // The request headers are the account's own headers and are used unchanged.
        val requestHeader = userContext.account.header

        return Pair(reAuthUrl, requestHeader)
    }

    fun postReAuthCallbackUrl(): String {
        return String.format("https://%s/esign/post-reauth-callback-mobile", userContext.companyUrl)
    }

    fun handleErrorHtml(html: String): Boolean {
        if (html.isEmpty()) {
            return false
        }
        // check error
        if (gson.toJson(html)?.contains("errorCode") == true) {
            // If the text mentions errorCode but cannot be parsed as an ErrorResponse, the method
            // returns false and the caller treats it as a login response.
            val error = try { gson.fromJson(html, ErrorResponse::class.java) } catch (e: JsonParseException) { null }
            if (error != null) {
                // The enum constant's name is what gets mapped to an error state.
                errorSubject.accept(error.errorCode.name.toErrorState())
                return true
            }
        }
        return false
    }

    fun handleRedirectUrl(url: String) {
        try {
            val finalUrl = Uri.parse(url).buildUpon().build()
            // A loginError parameter with an empty value maps "" to an error state. A URL without
            // that parameter, or one that fails to parse, falls back to UnexpectedErrorNoDataIcon.
            if (finalUrl.queryParameterNames.contains("loginError")) {
                errorSubject.accept((finalUrl.getQueryParameter("loginError") ?: "").toErrorState())
            } else {
                errorSubject.accept(UnexpectedErrorNoDataIcon)
            }
        } catch (e: Exception) {
            errorSubject.accept(UnexpectedErrorNoDataIcon)
        }
    }

    fun handleHttpError(errorResponse: WebResourceResponse) {
        // Todo: No http error handling at the moment - Please add implementation if needed
    }

    /**
     * A missing "fromScreen" argument yields an empty string, so the tracking map never holds
     * null.
     */
    override fun getFromScreen(): String = savedStateHandle.get<String?>("fromScreen").orEmpty()

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(Pair("redirected_from", getFromScreen()))
    }

    interface Factory : AssistedFactory<LoginWebFragmentViewModel>
}
