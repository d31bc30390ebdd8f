package com.caltavik.android.beans.request

/** Body of `POST /mapi/v24/login/crossapp/auth`; a refresh also names the session's cname and learner. */
data class ValidateAccessTokenRequest(
    val accessToken: String,
    val domain: String,
    val deviceId: String,
    val deviceVersion: String,
    val appVersion: String,
    var loggedInCname: String?,
    var loggedInUser: String?
)
