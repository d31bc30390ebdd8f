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
     * coachingId is a String here but a SubmissionType in every other method of this DAO.
     */
    fun upsertParentProgress(submissionId: String, groupId: Int, attemptId: Int, parentAttemptId: String, reviewId: Int, coachingId: String): Completable
    fun updateParentState(submissionId: String, groupId: Int, parentAttemptId: String, coachingId: SubmissionType, submissionState: SubmissionState)
    fun streamParents(submissionId: String, groupId: Int, coachingId: SubmissionType): Observable<List<SubmissionParent>>
    /**
     * Clears by submissionId and coachingId only, whatever the groupId or parentAttemptId.
     */
    fun clearParents(submissionId: String, coachingId: SubmissionType)
    fun streamParentsByType(submissionId: String, parentAttemptId: String, coachingId: SubmissionType): Observable<List<SubmissionParent>>
    fun setParentState(submissionId: String, submissionState: SubmissionState, coachingId: SubmissionType): Completable
    fun observeParent(submissionId: String, parentAttemptId: String): Single<SubmissionParent>
}
