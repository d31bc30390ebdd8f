package com.caltavik.android.database.entities.courses

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caltavik.android.parser.dwo.module.course.CourseStatic
import com.caltavik.android.parser.dwo.module.course.CourseUser

/**
 * A course: its static definition and the learner's record of it, a row of mt_courses keyed by the
 * static id.
 */
@Entity(tableName = "mt_courses")
data class Course(
    @PrimaryKey
    val id: String,
    @Embedded
    var courseStatic: CourseStatic?,
    @Embedded
    var courseUser: CourseUser?
) {
    constructor(courseStatic: CourseStatic, user: CourseUser?) : this(courseStatic.staticId, courseStatic, user)
}
