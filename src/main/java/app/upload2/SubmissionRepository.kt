/*
 * Implements SubmissionDataSource by forwarding each call to one of three Room-style DAOs, or to a
 * coaching repository for session scores, mostly renaming arguments to the DAO's parameter names
 * on the way. It keeps no state of its own beyond these collaborators and the session store, which
 * supplies the current learner id. Reactive return types pass straight through from the DAOs, and
 * methods without a return value run their DAO call on the caller's thread.
 */
package app.upload2

import com.caltavik.android.beans.uploader.AWSCredentialResponse
import com.caltavik.android.beans.uploader.ConvertMediaRequestObj
import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.SubmissionState
import app.data.coaching.CoachingSubmissionRepository
import app.entity2.MediaDao
import app.entity2.SubmissionParentDao
import app.session.AppSessionStore
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import arrow.core.Option
import java.io.File

class SubmissionRepository(
    private val submissionDao: app.entity2.SubmissionDao,
    private val contentDao: MediaDao,
    private val submissionParentDao: SubmissionParentDao,
    private val entitySessionSummaryDao: CoachingSubmissionRepository,
    private val userContext: AppSessionStore
) : SubmissionDataSource {
    /**
     * Synchronous parent-state write: it logs at warn level under the submission tag, then updates
     * the parent matched by entity, session count, draft and type. userId appears only in the log
     * line, not in the DAO call.
     */
    override fun updateParentStatus(
        entityId: String,
        userId: String,
        sessionCount: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    ) {
        Timber.tag("submission").w("Updating parent status for $draftId $userId $sessionCount $submissionState")
        submissionParentDao.updateParentState(
            entityId,
            sessionCount,
            draftId,
            submissionType,
            submissionState
        )
    }

    /**
     * Renames the caller's arguments to the DAO's upsert parameters: entityId becomes learnerId,
     * draftId becomes parentSubmissionId, and sessionCount and totalCount become the current and
     * total session counts.
     */
    override fun saveParentWithActivity(
        entityId: String,
        sessionCount: Int,
        totalCount: Int,
        draftId: String,
        submissionType: SubmissionType,
        failedCount: Int,
        activityRecordId: String
    ): Completable {
        return submissionParentDao.upsertParentProgress(
            learnerId = entityId,
            currentSessionCount = sessionCount,
            totalSessionCount = totalCount,
            parentSubmissionId = draftId,
            failedCount = failedCount,
            activityId = activityRecordId
        )
    }

    override fun getDraftSubmissions(
        draftId: String,
        submissionType: SubmissionType
    ): Single<List<Submission>> {
        return submissionDao.observeSubmissionList(parentId = draftId, type = submissionType)
    }

    override fun getSubmissionParent(draftId: String, entityId: String): Single<SubmissionParent> {
        return submissionParentDao.observeParent(
            parentSubmissionId = draftId,
            attemptId = entityId
        )
    }

    override fun insertParent(submission: SubmissionParent): Completable {
        return submissionParentDao.insertRx(submission)
    }

    override fun getSubmissionParents(id: String): Single<List<SubmissionParent>> {
        return submissionParentDao.observeParentsByCourse(id)
    }

    override fun deleteSubmissions(entityId: String, submissionType: SubmissionType) {
        submissionDao.resetSubmissionType(learnerId = entityId, submissionType = submissionType)
    }

    override fun observeParents(
        entityId: String,
        draftId: String,
        submissionType: SubmissionType
    ): Observable<List<SubmissionParent>> {
        return submissionParentDao.streamParentsByType(
            userId = entityId,
            parentSubmissionId = draftId,
            submissionType = submissionType
        )
    }

    override fun updateSubmissions(
        entityId: String,
        attempt: Int,
        attempts: Int,
        draftId: String,
        submissionType: SubmissionType,
        currentSubmissionIds: List<String>
    ) {
        submissionDao.updateSubmissionDetails(
            userId = entityId,
            currentSessionCount = attempt,
            totalSessionCount = attempts,
            status = draftId,
            submissionType = submissionType,
            ids = currentSubmissionIds
        )
    }

    override fun deleteParents(entityId: String, submissionType: SubmissionType) {
        submissionParentDao.clearParents(parentId = entityId, type = submissionType)
    }

    override fun updateUploadProgress(id: Int, startTime: Long?, endTime: Long?) {
        // Every progress update also writes the literal state string UPLOAD_IN_PROGRESS. Either
        // time may be null and is passed to the DAO as null.
        submissionDao.updateTimestamps(
            id = id,
            startTime = startTime,
            endTime = endTime,
            state = "UPLOAD_IN_PROGRESS"
        )
    }

    override fun observeParentsByType(
        entityId: String,
        attempt: Int,
        submissionType: SubmissionType
    ): Observable<List<SubmissionParent>> {
        return submissionParentDao.streamParents(
            status = entityId,
            attemptId = attempt,
            submissionType = submissionType
        )
    }

    override fun updateState(id: Int, state: SubmissionState, s3Path: String) {
        submissionDao.updateStateById(id = id, state = state, url = s3Path)
    }

    override fun observeSubmissions(
        entityId: String,
        userId: String,
        attempt: Int
    ): Observable<List<Submission>> {
        // There is no type parameter, so this stream always queries with SubmissionType.SUBMIT.
        return submissionDao.streamSubmissionsForParent(
            parentSubmission = entityId,
            learnerId = userId,
            attempt = attempt,
            submissionType = SubmissionType.SUBMIT
        )
    }

    override fun insertSubmissions(submissions: List<Submission>) {
        // Spreads the list into the DAO's vararg insert; an empty list becomes an empty array.
        submissionDao.insertIds(*submissions.toTypedArray())
    }

    override fun createSubmissionFromFile(filePath: String): Submission? {
        // The path is passed together with File.lastModified. That returns 0 when the file does
        // not exist or cannot be read, and that 0 goes to the lookup unchanged.
        val file = File(filePath)
        return submissionDao.findSubmission(filePath, file.lastModified())
    }

    override fun getMaxSessionCount(entityId: String): Single<Option<Int>> {
        // Scores are fetched for this entity and for the learner currently in the session store,
        // then reduced to their maximum. For example, [2, 5, 3] gives Some(5), while an empty list
        // makes maxOrNull return null and so gives None.
        return entitySessionSummaryDao.fetchScores(
            entityId = entityId,
            learnerId = userContext.learnerId
        ).map { sessions ->
            Option.fromNullable(sessions.maxOrNull())
        }
    }

    override fun cancelSubmission(entityId: String, submissionType: SubmissionType): Completable {
        // Cancelling is a state change to CANCELLED on the parent rows for this entity and type,
        // returned as a Completable.
        return submissionParentDao.setParentState(entityId, SubmissionState.CANCELLED, submissionType)
    }

    override fun updateStateForIds(submissionIds: List<String>, state: SubmissionState) {
      return submissionDao.updateStateByIds(submissionIds,state)
    }

    override fun updateParentStatusAsync(
        entityId: String,
        userId: String,
        sessionCount: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    ): Completable {
        // This writes the same log line as updateParentStatus, but the write goes through
        // insertParentSubmission and comes back as a Completable instead of running inline.
        Timber.tag("submission").w("Updating parent status for $draftId $userId $sessionCount $submissionState")
       return submissionParentDao.insertParentSubmission(
            entityId,
            sessionCount,
            draftId,
            submissionType,
            submissionState)
    }

    override fun observeSubmissionsByEntity(
        entityId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>> {
        return submissionDao.streamSubmissionsByType(entityId, submissionType)
    }

    override fun updateSubmissionState(submissionId: String, state: SubmissionState) {
        submissionDao.updateStateForParent(
            id = submissionId,
            state = state
        )
    }

    override fun observeSubmissionsByIds(submissionIds: List<String>): Observable<List<Submission>> {
        return submissionDao.streamSubmissionsByIds(submissionIds)
    }

    override fun updateMediaState(
        id: Int,
        state: SubmissionState,
        mediaId: String,
        mediaType: String,
        mediaName: String
    ) {
        return submissionDao.updateSubmissionStatus(
            id = id,
            state = state,
            clientMediaId = mediaId,
            contentId = mediaType,
            contentType = mediaName
        )
    }

    override fun getConvertStatus(id: String): Observable<ConvertMediaStatus> {
        TODO("not implemented")
    }

    override fun getSubmissionsForId(submissionId: String): Single<List<Submission>> {
       return submissionDao.observeSubmissionsForParent(
            id = submissionId
        )
    }

    override fun getUploadCredentials(entityId: String): Observable<AWSCredentialResponse> {
        TODO("not implemented")
    }

    override fun getMedia(id: String): Single<Media> {
        return contentDao.observeMedia(id)
    }

    override fun updateAttempts(submissionId: String, attempt: Int) {
       return submissionDao.removeSubmissionsFor(
            id = submissionId,
            attempt = attempt
        )
    }

    override fun observeSubmissionsByDraft(
        draftId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>> {
        return submissionDao.streamPendingSubmissions(
            draftId = draftId,
            submissionType = submissionType
        )
    }

    override fun updateParentState(id: Int, state: SubmissionState) {
       // Despite the parent-oriented name, this writes through submissionDao.updateStateByKey, not
       // through the parent DAO, using the integer key.
       return submissionDao.updateStateByKey(
            key = id,
            state = state
        )
    }

    override fun saveUploadedMedia(media: UploadedMediaResponse) {

        // Stores the media taken from the upload response through the media DAO's upsertIds, so
        // conflict handling is whatever that insert declares.
        contentDao.upsertIds(media.getMedia())
    }

    override fun convertMedia(
        convertMediaRequestObj: ConvertMediaRequestObj,
        entityId: String
    ): Single<UploadedMediaResponse> {
        TODO("not implemented")
    }

}
