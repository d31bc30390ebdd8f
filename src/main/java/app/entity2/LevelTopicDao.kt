/*
 * Extends BaseDao for LevelTopic with one bulk delete taking a list of ids.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.course.LevelTopic

interface LevelTopicDao : BaseDao<LevelTopic> {
    fun deleteByIds(levels: List<String>)
}
