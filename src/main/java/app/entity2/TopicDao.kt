/*
 * Extends BaseDao for Topic with reads per course or per cno and level number, as Topics or
 * TopicVO views, plus id-list reads, deletes and vararg updates.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.course.Topic
import com.caltavik.android.vos.content.TopicVO
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface TopicDao : BaseDao<Topic> {
    fun observeTopics(courseId: String): Single<List<Topic>>
    fun getTopicsByIds(topicIds: List<String>): List<Topic>
    fun deleteByIds(topicIds: List<String>)
    fun updateTopics(vararg topics: Topic)
    fun streamTopics(cno: String, levelNumber: Int): Observable<List<Topic>>
    /**
     * maxLevel is a Long, while levelNumber in the stream methods is an Int.
     */
    fun getTopicIds(cno: String, maxLevel: Long):List<String>
    fun observeTopicVos(cno: String, levelNumber: Int): Flowable<List<TopicVO>>
}
