/*
 * Declares UserActivity queries: blocking reads of all activities or of one learner's activities
 * for an entity, plus Flowable streams of mission media and support documents, the latter also
 * keyed by welbeTraId.
 */
package app.database.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.activities.UserActivity
import com.caltavik.android.vos.content.learningobjects.MissionMediaVo
import com.caltavik.android.vos.content.learningobjects.SupportDocumentWrapper
import io.reactivex.Flowable

interface UserActivityDao : BaseDao<UserActivity> {

  fun getAllUserActivities(): List<UserActivity>

  fun observeMissionMedia(learnerId: String, entityId: String): Flowable<List<MissionMediaVo>>

  fun getUserActivities(learnerId: String, entityId: String): List<UserActivity>

  fun observeSupportDocuments(
      learnerId: String, entityId: String, welbeTraId: String
  ): Flowable<List<SupportDocumentWrapper>>
}
