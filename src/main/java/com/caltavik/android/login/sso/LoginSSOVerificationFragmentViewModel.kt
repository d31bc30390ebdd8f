/*
 * Backs the SSO verification fragment by reading verificationCode and fromScreen from the
 * SavedStateHandle. It records a page view as soon as it is created. It also wraps the
 * repository's verification-code login in a Result stream.
 */
package com.caltavik.android.login.sso

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import login.LoginApi
import app.result.mapToResult
import viewmodel2.AssistedFactory

class LoginSSOVerificationFragmentViewModel(
    private val handle: SavedStateHandle,
    private val loginRepository: LoginApi,
) : BaseNavigatorViewModel() {

    init {
        trackPageView()
    }

    interface Factory : AssistedFactory<LoginSSOVerificationFragmentViewModel>

    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to getFromScreen())

    override fun getTrackingPageName(): String = "do_not_track_me"

    fun loginResult() =
        loginRepository.loginWithVerificationCode(verificationCode, "3.3.0").mapToResult()

    /**
     * Read again on every access; a missing key yields an empty string, which is still sent to
     * loginWithVerificationCode.
     */
    private val verificationCode: String
        get() = handle.get<String>("verificationCode") ?: ""
}
