package com.caltavik.android.database.entities.content

/**
 * One transcription file of a media, such as its PDF; stored in mt_media's transcriptionList.
 */
data class Transcription(
    val path: String,
    val type: String
)
