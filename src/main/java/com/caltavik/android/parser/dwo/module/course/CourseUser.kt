/*
 * Holds one user's progress through a course as Gson parses it, with child ids grouped as
 * completed, active or locked.
 */
package com.caltavik.android.parser.dwo.module.course

import com.google.gson.annotations.SerializedName

/**
 * JSON playableObjectId becomes userCourseId and type becomes typeName; only the completed and
 * locked lists and refMedia are var, so they can be replaced after parsing.
 */
data class CourseUser(
    @SerializedName("type") val typeName: String,
    val groupId: String,
    val state: String,
    val reattemptVersion: Int,
    @SerializedName("playableObjectId") val userCourseId: String,
    val childrenType: String,
    var completedChildIds: List<String>,
    val activeChildIds: List<String>,
    var lockedChildIds: List<String>,
    val starttime: Int,
    val completiontime: Int,
    @SerializedName("refMediaObjects") var refMedia: List<String>?
)
