package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

/**
 * SerializedName gives each wire key, so device is sent as device_id.
 */
data class ResetPasswordRequest(
        @SerializedName("device_id")
        private val device: String,
        @SerializedName("app_version")
        private val appVersion: String,
        @SerializedName("password")
        private val password: String,
        @SerializedName("device_version")
        private val deviceVersion: String,
        @SerializedName("verification")
        private val verification: String
)
