package com.caltavik.android.parser.dwo.module.course

import kl.c_2

/**
 * completedChildIds, lockedChildIds and refMedia are var and part of equals and hashCode, so
 * reassigning them changes equality.
 */
data class CourseUser(
    @c_2("type") val typeName: String,
    val groupId: String,
    val state: String,
    val reattemptVersion: Int,
    @c_2("playableObjectId") val userCourseId: String,
    val childrenType: String,
    var completedChildIds: List<String>,
    val activeChildIds: List<String>,
    var lockedChildIds: List<String>,
    val starttime: Int,
    val completiontime: Int,
    @c_2("refMediaObjects") var refMedia: List<String>?
)
