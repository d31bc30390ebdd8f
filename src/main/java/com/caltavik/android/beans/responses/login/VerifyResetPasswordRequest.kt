/*
 * Sends the reset verification code under the verification JSON key.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

data class VerifyResetPasswordRequest(
    @SerializedName("verification")
    val verificationCode: String
)
