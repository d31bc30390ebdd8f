/*
 * Side effects that SplashActivity pushes into loginEventSubject; AutoLogin copies both fields of
 * LoginEvent.AutoLogin.
 */
package com.caltavik.android.splash

import com.caltavik.android.beans.responses.login.LoginResponse

sealed class SplashEffect {
    object NavigateToLogin : SplashEffect()

    object NavigateToHome : SplashEffect()

    object ShowLoading : SplashEffect()

    data class AutoLogin(val companyUrl: String, val loginResponse: LoginResponse) : SplashEffect()
}
