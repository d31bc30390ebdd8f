package com.caltavik.android.beans.request

/** Body of `POST /mapi/v24/login`: the learner's password login on this device. */
data class UsernameLoginRequest(
    val username: String,
    val password: String,
    val deviceId: String,
    val deviceVersion: String,
    val appVersion: String
)
