/*
 * Declares the submission storage contract that upload code depends on: local reads and writes of
 * submission rows and their parent records, plus media lookup, conversion and upload-credential
 * calls. One-shot reads come back as RxJava Single and live streams as Observable. Writes either
 * block with no result or return a Completable. SubmissionRepository in this document implements
 * it over Room-style DAOs.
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
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import arrow.core.Option

interface SubmissionDataSource {
    /**
     * One-shot read of a draft's submission rows; the repository answers it from a DAO query keyed
     * by parent id and submission type.
     */
    fun getDraftSubmissions(draftId: String, submissionType: SubmissionType): Single<List<Submission>>
    fun getSubmissionParent(draftId: String, entityId: String): Single<SubmissionParent>
    fun insertParent(submission: SubmissionParent): Completable
    fun getSubmissionParents(id: String): Single<List<SubmissionParent>>
    /**
     * Blocking call with no result; the repository implementation sends it to the DAO's
     * resetSubmissionType for the learner id and type.
     */
    fun deleteSubmissions(entityId: String, submissionType: SubmissionType)
    fun observeParents(entityId: String, draftId: String, submissionType: SubmissionType): Observable<List<SubmissionParent>>
    fun observeParentsByType(
        entityId: String,
        attempt: Int,
        submissionType: SubmissionType
    ): Observable<List<SubmissionParent>>

    /**
     * Blocking update of one row by its integer key; in the repository, s3Path is written as the
     * row's url.
     */
    fun updateState(id: Int, state: SubmissionState, s3Path: String)

    fun observeSubmissions(
        entityId: String,
        userId: String,
        attempt: Int
    ): Observable<List<Submission>>

    fun insertSubmissions(submissions: List<Submission>)
    /**
     * Nullable result: the repository builds nothing itself but looks up a stored row by the
     * file's path and modification time.
     */
    fun createSubmissionFromFile(filePath: String): Submission?
    fun getMaxSessionCount(entityId: String): Single<Option<Int>>
    fun cancelSubmission(entityId: String, submissionType: SubmissionType): Completable
    fun deleteParents(entityId: String, submissionType: SubmissionType)

    fun updateUploadProgress(id: Int, startTime: Long?, endTime: Long?)
    fun updateStateForIds(submissionIds: List<String>, state: SubmissionState)
    /**
     * Blocking counterpart of updateParentStatusAsync; the repository logs both but routes them to
     * different DAO methods.
     */
    fun updateParentStatus(
        entityId: String,
        userId: String,
        sessionCount: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    )

    fun updateParentStatusAsync(
        entityId: String,
        userId: String,
        sessionCount: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    ): Completable

    fun observeSubmissionsByEntity(
        entityId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>>

    fun updateSubmissionState(submissionId: String, state: SubmissionState)
    fun observeSubmissionsByIds(submissionIds: List<String>): Observable<List<Submission>>
    fun updateMediaState(
        id: Int,
        state: SubmissionState,
        mediaId: String,
        mediaType: String,
        mediaName: String
    )

    fun getConvertStatus(id: String): Observable<ConvertMediaStatus>
    fun getSubmissionsForId(submissionId: String): Single<List<Submission>>
    fun getUploadCredentials(entityId: String): Observable<AWSCredentialResponse>
    fun getMedia(id: String): Single<Media>
    fun updateAttempts(submissionId: String, attempt: Int)
    fun observeSubmissionsByDraft(
        draftId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>>

    fun updateParentState(id: Int, state: SubmissionState)
    fun saveUploadedMedia(media: UploadedMediaResponse)
    fun convertMedia(
        convertMediaRequestObj: ConvertMediaRequestObj,
        entityId: String
    ): Single<UploadedMediaResponse>

    /**
     * Blocking bulk update of the rows whose ids are listed in currentSubmissionIds.
     */
    fun updateSubmissions(entityId: String, attempt: Int, attempts: Int, draftId: String, submissionType: SubmissionType, currentSubmissionIds: List<String>)
    /**
     * Returns a Completable that upserts parent progress, including the failed count and the
     * activity record id.
     */
    fun saveParentWithActivity(entityId: String, sessionCount: Int, totalCount: Int, draftId: String, submissionType: SubmissionType, failedCount: Int, activityRecordId: String): Completable
}
