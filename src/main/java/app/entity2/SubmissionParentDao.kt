package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.enums.SubmissionState
import t60.b_2
import t60.o_2
import t60.v_2

/**
 * Parents are addressed by submissionId together with groupId, parentAttemptId or coachingId,
 * depending on the method.
 */
interface SubmissionParentDao : BaseDao<SubmissionParent> {
    fun observeParentsByCourse(courseId: String): v_2<List<SubmissionParent>>
    /**
     * Insert, upsert and setParentState return b_2, while updateParentState and clearParents
     * return Unit.
     */
    fun insertParentSubmission(submissionId: String, groupId: Int, parentAttemptId: String, coachingId: SubmissionType,  submissionState: SubmissionState): b_2
    /**
     * coachingId is a String here but a SubmissionType in every other method of this DAO.
     */
    fun upsertParentProgress(submissionId: String, groupId: Int, attemptId: Int, parentAttemptId: String, reviewId: Int, coachingId: String): b_2
    fun updateParentState(submissionId: String, groupId: Int, parentAttemptId: String, coachingId: SubmissionType, submissionState: SubmissionState)
    fun streamParents(submissionId: String, groupId: Int, coachingId: SubmissionType): o_2<List<SubmissionParent>>
    /**
     * Clears by submissionId and coachingId only, whatever the groupId or parentAttemptId.
     */
    fun clearParents(submissionId: String, coachingId: SubmissionType)
    fun streamParentsByType(submissionId: String, parentAttemptId: String, coachingId: SubmissionType): o_2<List<SubmissionParent>>
    fun setParentState(submissionId: String, submissionState: SubmissionState, coachingId: SubmissionType): b_2
    fun observeParent(submissionId: String, parentAttemptId: String): v_2<SubmissionParent>
}
