package com.caltavik.android.beans.responses.login

import kl.c_2

data class ActivationRequest(@field:c_2("device_id") private val device: String, @field:c_2("app_version") private val appVersion: String, @field:c_2("username") private val username: String, @field:c_2("device_version") private val deviceVersion: String, @field:c_2("verification") private val verification: String)
