/*
 * Links a level to a course with its display order, lock flag, sync time and entity id.
 */
package com.caltavik.android.database.entities.content.course

data class CourseLevel (
    val courseId: String,
    val levelId: String,
    val displayOrder: Int,
    val isLocked: Boolean,
    val syncTime: Long,
    val entityId: String
)
