/*
 * Request body whose five private fields Gson writes under snake_case keys; @field puts each
 * annotation on the backing field, which is where Gson reads it.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

data class ActivationRequest(@field:SerializedName("device_id") private val device: String, @field:SerializedName("app_version") private val appVersion: String, @field:SerializedName("username") private val username: String, @field:SerializedName("device_version") private val deviceVersion: String, @field:SerializedName("verification") private val verification: String)
