package com.caltavik.android.modules.entity.details.course.map

import app.binding.CourseMapBaseBinding
import com.caltavik.android.database.entities.content.course.Coordinate
import com.caltavik.android.database.entities.content.course.MapConfig
import com.caltavik.android.database.enums.TopicState
import com.caltavik.android.vos.entity.CourseLevelVo
import com.caltavik.android.vos.entity.CourseTopicVo

// The course map reads these names of its binding, its levels and their topics.

/** The button that leaves the map for the course's list. */
val CourseMapBaseBinding.togglemapview get() = toggleMapView

/** The topic the learner is at on this level: its first one in progress; null when none is. */
val CourseLevelVo.activeTopic: CourseTopicVo?
    get() = topicList.firstOrNull { it.state == TopicState.IN_PROGRESS }

/** Where the topic sits on a custom map: the point of the map's path at the topic's place in its level. */
fun CourseTopicVo.getCoordinateofTopic(mapConfig: MapConfig): Coordinate? =
    order?.let { mapConfig.path?.getOrNull(it) }
