package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * exists defaults to false, and learningSite, read from name, to null.
 */
data class SiteSuggestions(
                           @JsonKey("exists")
                           val exists: Boolean = false,
                           @JsonKey("name")
                           val learningSite: String? = null)
