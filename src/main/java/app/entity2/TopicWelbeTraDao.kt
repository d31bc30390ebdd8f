/*
 * Extends BaseDao for TopicWelbeTra with one linking call taking a Long topicId.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.course.TopicWelbeTra

interface TopicWelbeTraDao : BaseDao<TopicWelbeTra> {
    fun linkTopicWelbeTra(topicId: Long, levelNumber: String)
}
