/*
 * Declares data access for coaching mission reviewer sessions: Flowable queries for
 * learner-reviewer info and entity session summaries, plain inserts and lookups, and default
 * methods built from them. The merge path handles one incoming session at a time, first reading
 * its stored row with getReviewerSessions and then writing with insertReviewerSession, so the
 * lookup always runs before the insert.
 */
package app.coaching.review

import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSessionSummary
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import io.reactivex.Flowable

interface CoachingMissionDao {

    fun getLearnerReviewerInfos(learnerId : String, missionId: Int, reviewerIds : List<String>) : Flowable<List<MissionLearnerReviewerInfoVo>>

    fun getEntitySessionSummaries(missionId: String, learnerId: String, loggedInUserId: Int): Flowable<List<CoachingMissionEntitySessionSummary>>

    fun insertReviewerSessions(summaries : List<CoachingMissionReviewerSessionSummary>): List<Long>

    fun insertReviewerSession(reviewerSession : CoachingMissionReviewerSessionSummary): Long

    fun getReviewerSessions(userId : String, sessionId: Int, entityId: String, reviewerId: String): List<CoachingMissionReviewerSessionSummary>

    fun insertReviewerSessionArray(vararg summaries: CoachingMissionReviewerSessionSummary): List<Long>

    /**
     * Returns one insert id per input, in input order. Only the first matching stored row counts.
     * If that row has reviewDocs and the update is not reviewed, the stored docs are kept. For
     * example, stored docs D and an update with isReviewed=false and null docs writes D. With
     * isReviewed=true, the update's own docs are written even if null.
     */
    fun mergeReviewDocs(obj: List<CoachingMissionReviewerSessionSummary>): List<Long> {
        return obj.map { updatedSession ->
            //fetch Prev row
            val existingSession = getReviewerSessions(updatedSession.userId, updatedSession.sessionNo, updatedSession.entityId, updatedSession.reviewerId).firstOrNull()

            //if exists, retain the reviewDocs and don't flush
            if(existingSession != null && !updatedSession.isReviewed && existingSession.reviewDocs != null) {
                insertReviewerSession(updatedSession.copy(reviewDocs = existingSession.reviewDocs))
            } else insertReviewerSession(updatedSession)
        }
    }

    /**
     * Passes the varargs as a list straight to insertReviewerSessions, so stored reviewDocs are
     * not kept.
     */
    fun saveReviewerSessions(vararg obj : CoachingMissionReviewerSessionSummary) = insertReviewerSessions(obj.toList())
}
