/*
 * Lists the login outcomes that the splash screen reacts to. Only AutoLogin carries data: the
 * company URL and login response, which SplashActivity forwards unchanged into
 * SplashEffect.AutoLogin.
 */
package com.caltavik.android.splash

import com.caltavik.android.beans.responses.login.LoginResponse

sealed class LoginEvent {
    object Idle : LoginEvent()
    data class AutoLogin(val companyUrl: String, val loginResponse: LoginResponse) : LoginEvent()
    object DeviceRooted : LoginEvent()
    object RetryRequested : LoginEvent()
    object LoginRequested : LoginEvent()
    object LoginFailed : LoginEvent()
    object Unknown : LoginEvent()
    object LoginSucceeded : LoginEvent()
    object BranchSelected : LoginEvent()
    object DifferentBranch : LoginEvent()
    object Dismissed : LoginEvent()
}
