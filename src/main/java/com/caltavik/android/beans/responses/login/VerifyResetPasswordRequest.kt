package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * verificationCode goes out under the key verification.
 */
data class VerifyResetPasswordRequest(
    @JsonKey("verification")
    val verificationCode: String
)
