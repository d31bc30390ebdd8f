package com.caltavik.android.vos.entity

import com.caltavik.android.database.entities.content.course.Coordinate
import com.caltavik.android.database.enums.TopicState
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo

/**
 * One topic of a course level: its place on the map, its state for the learner and its learning
 * objects.
 */
data class CourseTopicVo(
    val order: Int?,
    val unlockStrategy: Int?,
    val state: TopicState,
    val name: String,
    val levelId: String,
    val welbeTraList: List<WelbeTraVo>,
    val posXY: Coordinate?
)
