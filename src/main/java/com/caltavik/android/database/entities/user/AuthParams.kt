package com.caltavik.android.database.entities.user

/**
 * The device and session tokens of a learner account, embedded in learner_account.
 */
data class AuthParams(
    var deviceId: String,
    var accessToken: String,
    var accessTokenExpiry: Long,
    var refreshToken: String,
    var refreshTokenExpiry: Long,
    var deviceVersion: String,
    var appVersion: String,
    var sessionKey: String
)
