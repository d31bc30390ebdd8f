/*
 * Declares LearnerActivity queries beyond BaseDao: a blocking id lookup by entity and position, an
 * Observable of a learner's activity state, and a Flowable activity list filtered with lastIndex.
 */
package app.database.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity
import io.reactivex.Flowable
import io.reactivex.Observable

interface LearnerActivityDao :
    BaseDao<LearnerActivity> {

  fun findLearnerActivityId(entityId: String, position: Int): String

  fun observeActivityState(learnerId: String): Observable<String>

  fun observeLearnerActivities(learnerId: String, lastIndex: Int): Flowable<List<LearnerActivity>>
}
