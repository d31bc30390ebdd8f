/*
 * Data-access contract for per-user evaluation parameter records, adding a lookup filtered by
 * mission, learner, attempt number, status and email content.
 */
package app.coaching.db

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.nodes.evalparam.CoachingMissionEvalParamUser

interface CoachingEvalParamUserDao : BaseDao<CoachingMissionEvalParamUser> {
    fun getEvalParamUsers(missionId: String, learnerId: String, attempt: Int, status: String, emailContent: String): List<CoachingMissionEvalParamUser>
}
