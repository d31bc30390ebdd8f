/*
 * Ties a playback position to a slide number.
 */
package com.caltavik.android.database.entities.content

data class VoiceOverDataMap(
    val position: Long,
    val slideNum: Int
)
