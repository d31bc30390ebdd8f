/*
 * Links a session number to an optional media id and its later-set Media.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.entities.content.Media

data class MissionMediaVo(
    val sessionNumber: String,
    val mediaId: String?
) {
    var media: Media? = null
}
