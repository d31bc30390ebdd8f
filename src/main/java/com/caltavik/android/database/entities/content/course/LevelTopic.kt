/*
 * Links a topic to a level with its display order, lock flag, sync time and entity id.
 */
package com.caltavik.android.database.entities.content.course

data class LevelTopic (
    val levelId: String,
    val topicId: String,
    val displayOrder: Int,
    val isLocked: Boolean,
    val syncTime: Long,
    val entityId: String
)
