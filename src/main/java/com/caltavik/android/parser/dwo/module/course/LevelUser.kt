/*
 * Holds one user's progress through a level, with child ids split into completed, active and
 * locked lists.
 */
package com.caltavik.android.parser.dwo.module.course

import com.caltavik.android.database.entities.media.MediaObj
import app.annotations.FieldMarker
import com.google.gson.annotations.SerializedName

/**
 * JSON playableObjectId maps to userLevelId.
 */
data class LevelUser(
    val groupId: String,
    val state: String,
    val reattemptVersion: Int,
    @SerializedName("playableObjectId") val userLevelId: String,
    var completedChildIds: List<String>,
    val activeChildIds: List<String>,
    var lockedChildIds: List<String>,
    @FieldMarker
    var refMediaIds: List<String>?
) {
    /**
     * This body property is outside equals, hashCode and copy; Gson fills it from refMediaObjects,
     * while refMediaIds stays a separate id list.
     */
    @SerializedName("refMediaObjects")
    var refMedia: List<MediaObj>? = null
}
