/*
 * Bundles a course topic with its items, a private index and a prevTotalCount value.
 */
package com.caltavik.android.database.entities.content.course

import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.entity.CourseTopicVo

class Section(
    private val index: Int,
    val prevTotalCount: Int,
    val topicVo: CourseTopicVo,
    val items: List<WelbeTraVo>
)
