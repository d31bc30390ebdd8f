/*
 * Data-access contract for coaching mission session summaries. It inherits the BaseDao operations
 * for that entity and adds reactive queries keyed by mission, coachee and session IDs. Flowable
 * results can keep emitting as the data changes, while Single results yield one value.
 */
package app.data.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import io.reactivex.Flowable
import io.reactivex.Single

interface CoachingSubmissionRepository : BaseDao<CoachingMissionEntitySessionSummary> {

    fun fetchSubmissions(missionId: String, coacheeId: String): Flowable<List<CydaLiaVo>>

    fun fetchScores(entityId: String, learnerId: String): Single<List<Int>>

    /**
     * The argument order here is mission, coachee, session. The two methods below take session
     * before coachee, so check the order at each call site.
     */
    fun fetchAttemptCount(missionId: String, coacheeId: String, sessionId: Int): Single<Int>

    fun fetchReviewDetails(missionId: String, sessionId: Int, coacheeId: String): Flowable<MissionLearnerReviewDetailsVo>

    fun fetchSessionState(missionId: String, sessionId: Int, coacheeId: String): Flowable<SessionState>
}
