package app.database.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity
import t60.h_2
import t60.o_2

/**
 * Queries over LearnerActivity rows, each scoped by an entity or a learner.
 */
interface LearnerActivityDao :
    BaseDao<LearnerActivity> {

  /**
   * Declared with a non-null String result, so callers get no null for a missing row.
   */
  fun findLearnerActivityId(entityId: String, position: Int): String

  fun observeActivityState(learnerId: String): o_2<String>

  fun observeLearnerActivities(learnerId: String, lastIndex: Int): h_2<List<LearnerActivity>>
}
