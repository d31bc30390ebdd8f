package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JsonKey gives each wire key, so device is sent as device_id.
 */
data class ResetPasswordRequest(
        @JsonKey("device_id")
        private val device: String,
        @JsonKey("app_version")
        private val appVersion: String,
        @JsonKey("password")
        private val password: String,
        @JsonKey("device_version")
        private val deviceVersion: String,
        @JsonKey("verification")
        private val verification: String
)
