package app.data.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySummary
import t60.h_2

/**
 * Summary rows for coaching missions. Lookups pair a mission id with a coachee id.
 */
interface CoachingSummaryRepository : BaseDao<CoachingMissionEntitySummary> {
    fun getAllSummaries(): List<CoachingMissionEntitySummary>
    fun findSummaries(coachingMissionId: String, coacheeId: String) : List<CoachingMissionEntitySummary>
    fun fetchSummaryIds(missionId: String, coacheeId: String): h_2<List<Int>>
}
