package com.caltavik.android.beans.request

/** Body of `POST /mapi/v24/refresh_tokens`. */
data class RefreshTokenRequest(
    val learnerId: String,
    val refreshToken: String,
    val deviceId: String
)
