/*
 * Describes a learner's top submission: the learner's id and name, score out of maxScore, an
 * optional thumbnail, media links and voice-over data.
 */
package com.caltavik.android.beans.responses

import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.VoiceOverDataMap
import com.google.gson.annotations.SerializedName

/**
 * The JSON medias list is read into emailTaskMedias, and both scores default to zero.
 */
data class TopSubmissionResponse(
    val learnerId: String,

    val learnerName: String,

    val score: Int = 0,

    val maxScore: Int = 0,

    val thumb: String? = null,

    val topSubmissionMedia: TopSubmissionMedia,

    val voiceOverData: List<VoiceOverDataMap>? = null,

    @SerializedName("medias")
    val emailTaskMedias: List<Media>? = null
)
