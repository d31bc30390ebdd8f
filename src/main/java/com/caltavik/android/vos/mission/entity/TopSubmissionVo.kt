/*
 * Row model for one top submission in a list, carrying its score, optional media and a thumbnail
 * URL that can be replaced.
 */
package com.caltavik.android.vos.mission.entity

import com.caltavik.android.beans.responses.TopSubmissionMedia
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.VoiceOverDataMap
import com.caltavik.android.vos.RecyclerRowItem

data class TopSubmissionVo(
    private val id: String,
    val title: String,
    val score: Int,
    val maxScore: Int,
    val topSubmissionMedia: TopSubmissionMedia?,
    var thumbUrl: String?,
    val voiceOverDataMap: List<VoiceOverDataMap>?,
    val emailTaskMedias: List<Media>?,
) : RecyclerRowItem<String> {
    /**
     * The private id is readable from outside only through itemId.
     */
    override val itemId: String get() = id
}
