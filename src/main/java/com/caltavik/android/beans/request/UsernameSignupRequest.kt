package com.caltavik.android.beans.request

/** Body of `POST /mapi/v24/register`. */
data class UsernameSignupRequest(
    val username: String,
    val email: String,
    val password: String,
    val deviceId: String,
    val deviceVersion: String,
    val appVersion: String
)
