/*
 * Holds a top submission's optional video, audio and ppt links plus a numeric type; only pptUrl
 * can be reassigned.
 */
package com.caltavik.android.beans.responses

import com.google.gson.annotations.SerializedName

data class TopSubmissionMedia(
    @SerializedName("videoUrl")
    val videoUrl: String? = null,

    @SerializedName("audioUrl")
    val audioUrl: String? = null,

    @SerializedName("pptUrl")
    var pptUrl: String? = null,

    @SerializedName("type")
    private val type: Int? = null
)
