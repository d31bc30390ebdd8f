package com.caltavik.android.vos.entity

/**
 * A course's map: its levels in order, each with its topics (EntityLocalDataSource.getCourseMap).
 */
data class CourseMapVo(
    val entityId: String,
    val list: List<CourseLevelVo>
)
