/*
 * Pairs a topic and content id with a locked flag and sync time.
 */
package com.caltavik.android.database.entities.content.course

data class TopicWelbeTra(
	val topicId: String,
	val contentId: String,
	val lockedState: Boolean,
	val syncTime: Long,
	val entityId: String
)
