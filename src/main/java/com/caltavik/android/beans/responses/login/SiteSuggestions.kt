/*
 * Site lookup result; the learning site is read from the name key, and exists defaults to false.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

data class SiteSuggestions(
                           @SerializedName("exists")
                           val exists: Boolean = false,
                           @SerializedName("name")
                           val learningSite: String? = null)
