package com.caltavik.android.vos.entity

import com.caltavik.android.database.entities.content.course.MapConfig
import com.caltavik.android.parser.dwo.module.course.ChildViewType

/**
 * One level of a course map: its topics and the map it is drawn on (null when the level names none).
 */
data class CourseLevelVo(
    val id: String,
    val name: String,
    val topicList: List<CourseTopicVo>,
    val map_config: MapConfig?,
    val levelChildViewType: ChildViewType
)
