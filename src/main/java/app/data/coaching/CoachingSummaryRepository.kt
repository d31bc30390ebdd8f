/*
 * Access to coaching mission summaries through BaseDao. It has two list queries that return
 * directly and one Flowable query that streams the summary IDs for a mission and coachee.
 */
package app.data.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySummary
import io.reactivex.Flowable

interface CoachingSummaryRepository : BaseDao<CoachingMissionEntitySummary> {
    fun getAllSummaries(): List<CoachingMissionEntitySummary>
    fun findSummaries(coachingMissionId: String, coacheeId: String) : List<CoachingMissionEntitySummary>
    fun fetchSummaryIds(missionId: String, coacheeId: String): Flowable<List<Int>>
}
