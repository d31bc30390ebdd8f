package com.caltavik.android.login

import com.caltavik.android.deeplink.ResponseBranch

/** The first login screen LoginActivity shows, as LoginActivityViewModel works it out from the intent and the stored account. */
sealed class ScreenType {
    /** An active account re-authenticating (e-sign): routed by the stored login type. */
    object Initial : ScreenType()

    /** Back from the set-up page: the post-login chain runs with the stored login type. */
    object Setup : ScreenType()

    data class ResetPassword(val branchResponse: ResponseBranch) : ScreenType()

    data class VerificationCode(val verificationCode: String) : ScreenType()

    data class LoginOption(val username: String?, val learningSite: String, val reLogin: Boolean) : ScreenType()

    data class LearningSite(val learningSite: String? = null) : ScreenType()
}
