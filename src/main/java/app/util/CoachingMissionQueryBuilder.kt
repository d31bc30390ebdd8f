/*
 * Builds the query data for a coaching mission learner from an entity, using its id and version
 * and the learner id from the session store; a null entity gives null.
 */
package app.util

import app.session.AppSessionStore
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.entity.EntityVo

object CoachingMissionQueryBuilder {
    @JvmStatic
    fun buildLearnerQuery(userContext: AppSessionStore, vo: EntityVo?): CoachingMissionLearnerQueryData? {
        vo ?: return null
        return vo.let {
            CoachingMissionLearnerQueryData(
                entityId = vo.id,
                entityVersion = vo.entityVersionOrLastPublishedVersion,
                learnerId = userContext.learnerId,
            )
        }
    }
}
