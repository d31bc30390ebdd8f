/*
 * Extends BaseDao for Submission with reads filtered by parent, mission, learner, attempt and
 * SubmissionType, returned as one-shot Singles, repeatable Observables or a nullable row. Many
 * updates set a SubmissionState or progress counts on rows picked by an Int key, a String id or an
 * id list.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.SubmissionState
import io.reactivex.Observable
import io.reactivex.Single

interface SubmissionDao : BaseDao<Submission> {
    fun observeSubmissionList(parentId: String, type: SubmissionType): Single<List<Submission>>
    /**
     * Takes one status and one pair of session counts together with a list of ids;
     * currentSessionCount and totalSessionCount are both Int, so keep their order.
     */
    fun updateSubmissionDetails(
        userId: String, currentSessionCount: Int, totalSessionCount: Int, status: String, submissionType: SubmissionType, ids: List<String>,
    )
    fun findSubmission(id: String, updatedAt: Long): Submission?
    fun updateStateById(
        id: Int, state: SubmissionState, url: String,
    )
    fun updateStateByIds(ids: List<String>, submissionState: SubmissionState)
    /**
     * The second argument is a SubmissionType despite its name.
     */
    fun streamSubmissionsByType(missionId: String, updatedAt: SubmissionType): Observable<List<Submission>>
    fun updateStateForParent(id: String, state: SubmissionState)
    fun streamSubmissionsByIds(ids: List<String>): Observable<List<Submission>>
    /**
     * Both times are nullable, and state here is a String, not the SubmissionState that the other
     * updates take.
     */
    fun updateTimestamps(id: Int, startTime: Long?, endTime: Long?, state: String)
    fun updateSubmissionStatus(
        id: Int, state: SubmissionState, clientMediaId: String, contentId: String, contentType: String,
    )
    fun observeSubmissionsForParent(id: String): Single<List<Submission>>
    fun streamSubmissionsForParent(parentSubmission: String, learnerId: String, attempt: Int, submissionType: SubmissionType): Observable<List<Submission>>
    fun removeSubmissionsFor(id: String, attempt: Int)
    fun streamPendingSubmissions(draftId: String, submissionType: SubmissionType): Observable<List<Submission>>
    fun resetSubmissionType(learnerId: String, submissionType: SubmissionType)
    fun updateStateByKey(key: Int, state: SubmissionState)
}
