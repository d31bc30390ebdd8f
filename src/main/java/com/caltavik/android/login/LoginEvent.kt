/*
 * Closed set of login events, so a when over LoginEvent can list every case without an else
 * branch.
 */
package com.caltavik.android.login

import com.caltavik.android.deeplink.ResponseBranch

sealed class LoginEvent {

    object Initial : LoginEvent()

    data class LearningSite(val learningSite: String? = null) : LoginEvent()

    data class ResetPassword(val branchResponse: ResponseBranch) : LoginEvent()

    class VerificationCode(val verificationCode: String) : LoginEvent()

    /**
     * Fields are var, so an event can be changed after it is created.
     */
    data class LoginOption(
        var username: String? = null,
        var learningSite: String,
        var reLogin: Boolean = false
    ) : LoginEvent()

    object Cancel : LoginEvent()
}
