/*
 * Holds a level's shared definition as Gson parses it, keeping media both as id strings and as
 * full MediaObj objects.
 */
package com.caltavik.android.parser.dwo.module.course

import com.caltavik.android.database.entities.media.MediaObj
import com.caltavik.android.database.enums.EvaluationType
import com.caltavik.android.parser.dwo.module.Children
import app.annotations.FieldMarker
import com.google.gson.annotations.SerializedName

/**
 * Constructor fields take part in equals, hashCode and copy; syncTime, staticRefMediaIds and
 * childViewType are var so they can be filled in after parsing.
 */
data class LevelStatic(
    val type: Int,
    @SerializedName("id") val staticLevelId: String,
    val isPublished: Int,
    val children: List<Children>,
    val version: Int?,
    @SerializedName("gameId") val entityId: String,
    val unlockStrategy: Int,
    val evaluationType: EvaluationType,
    val name: String?,
    val desc: String?,
    val mapId: String,
    val searchTextAnalyzed: String,
    val map_type: String,
    val published: Boolean,
    val displayIndex: Int?,
    @FieldMarker
    var staticRefMediaIds: List<String>?,
    var syncTime: Long,
    var childViewType: ChildViewType?
) {
    /**
     * Declared in the body, so the refMediaObjects list is left out of equals, hashCode, toString
     * and copy, and a copy starts with it at null.
     */
    @SerializedName("refMediaObjects")
    var staticRefMedia: List<MediaObj>? = null
}
