/*
 * Holds a course's shared definition as Gson parses it, with the JSON keys id, gameId and
 * refMediaObjects mapped to staticId, entityId and staticRefMedia.
 */
package com.caltavik.android.parser.dwo.module.course

import com.caltavik.android.database.enums.EvaluationType
import com.caltavik.android.parser.dwo.module.Children
import com.google.gson.annotations.SerializedName

/**
 * Only syncTime and staticRefMedia are var, so code can set them after parsing; here
 * refMediaObjects is kept as plain string ids.
 */
data class CourseStatic(
    val type: Int,
    @SerializedName("id") val staticId: String,
    val isPublished: Int,
    val children: List<Children>,
    val version: Int?,
    @SerializedName("gameId") val entityId: String,
    val unlockStrategy: Int,
    val evaluationType: EvaluationType,
    val published: Boolean,
    @SerializedName("refMediaObjects") var staticRefMedia: List<String>?,
    var syncTime: Long
)
