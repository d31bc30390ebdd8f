package com.caltavik.android.beans.request.login

/** Body of `POST /mapi/v24/login/code?verificationCode=`. */
data class VerificationCodeLoginRequest(
    val deviceId: String,
    val deviceVersion: String,
    val appVersion: String
)
