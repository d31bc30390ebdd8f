package com.caltavik.android.beans.request

/** Body of `POST /mapi/v24/login/googlessonew/auth`: the Google ID token and the client it was issued for. */
data class GoogleSSOLoginRequest(
    val token: String,
    val clientId: String,
    val deviceId: String,
    val deviceVersion: String,
    val appVersion: String
)
