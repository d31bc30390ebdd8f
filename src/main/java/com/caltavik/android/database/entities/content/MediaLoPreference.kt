/*
 * Holds a learning object's media display preferences, where the JSON key allowReflow fills
 * isResponsivePDFEnabled.
 */
package com.caltavik.android.database.entities.content

import com.google.gson.annotations.SerializedName

data class MediaLoPreference(
    val defaultLanguage: String,
    val hideTranscription: Boolean,
    val hideClosedCaption: Boolean,
    @field:SerializedName("allowReflow")
    val isResponsivePDFEnabled: Boolean?
)
