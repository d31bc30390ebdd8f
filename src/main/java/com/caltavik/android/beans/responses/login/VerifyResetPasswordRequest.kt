package com.caltavik.android.beans.responses.login

import json.JsonKey

/**
 * verificationCode goes out under the key verification.
 */
data class VerifyResetPasswordRequest(
    @JsonKey("verification")
    val verificationCode: String
)
