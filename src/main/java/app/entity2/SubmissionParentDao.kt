package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.enums.SubmissionState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Parents are addressed by submissionId together with groupId, parentAttemptId or coachingId,
 * depending on the method.
 */
interface SubmissionParentDao : BaseDao<SubmissionParent> {
    fun observeParentsByCourse(courseId: String): Single<List<SubmissionParent>>
    /**
     * Insert, upsert and setParentState return Completable, while updateParentState and clearParents
     * return Unit.
     */
    fun insertParentSubmission(submissionId: String, groupId: Int, parentAttemptId: String, coachingId: SubmissionType,  submissionState: SubmissionState): Completable
    /**
     * The last parameter is the activity record id, a String, where the other methods take a SubmissionType.
     */
    fun upsertParentProgress(learnerId: String, currentSessionCount: Int, totalSessionCount: Int, parentSubmissionId: String, failedCount: Int, activityId: String): Completable
    fun updateParentState(submissionId: String, groupId: Int, parentAttemptId: String, coachingId: SubmissionType, submissionState: SubmissionState)
    fun streamParents(status: String, attemptId: Int, submissionType: SubmissionType): Observable<List<SubmissionParent>>
    /**
     * Clears by parent id and type only, whatever the session or draft.
     */
    fun clearParents(parentId: String, type: SubmissionType)
    fun streamParentsByType(userId: String, parentSubmissionId: String, submissionType: SubmissionType): Observable<List<SubmissionParent>>
    fun setParentState(submissionId: String, submissionState: SubmissionState, coachingId: SubmissionType): Completable
    fun observeParent(parentSubmissionId: String, attemptId: String): Single<SubmissionParent>
}
