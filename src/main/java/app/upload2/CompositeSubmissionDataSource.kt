/*
 * Implements SubmissionDataSource by handing every call to one of two injected sources of the same
 * interface, without changing arguments or results. convertMedia, getConvertStatus and
 * getUploadCredentials go to remoteDataSource. Every other method goes to localDataSource; these
 * cover parent records, submissions, progress, state, attempts, media and session counts. The
 * class keeps no state of its own and adds no operators, so the threading, laziness and errors of
 * each returned Completable, Single or Observable are exactly those of the delegate. Callers can
 * treat it as one source, and either delegate can be replaced on its own.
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

// Remote calls go to the remote source, everything else to the local one.
class CompositeSubmissionDataSource(
    private val localDataSource: SubmissionDataSource,
    private val remoteDataSource: SubmissionDataSource,
) : SubmissionDataSource {

    /**
     * Media conversion is a server request, so it goes to the remote source. The Single comes back
     * untouched, so a failed request reaches the caller as its error, with no retry or local
     * fallback added here.
     */
    override fun convertMedia(
        convertMediaRequestObj: ConvertMediaRequestObj,
        entityId: String
    ): Single<UploadedMediaResponse> {
        return remoteDataSource.convertMedia(convertMediaRequestObj, entityId)
    }

    override fun updateParentStatus(
        entityId: String,
        userId: String,
        count: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    ) {
        // Both delegates share one interface type, so nothing in the types stops the constructor
        // arguments being swapped. This call, and every other local one, depends on the first
        // argument being the local source.
        localDataSource.updateParentStatus(
            entityId,
            userId,
            count,
            draftId,
            submissionType,
            submissionState
        )
    }

    override fun saveParentWithActivity(
        entityId: String,
        count: Int,
        index: Int,
        draftId: String,
        submissionType: SubmissionType,
        totalCount: Int,
        activityRecordId: String
    ): Completable {
        // count, index and totalCount are all Int, and entityId, draftId and activityRecordId are
        // all String, so the arguments are forwarded strictly in declaration order. Swapping two
        // of the same type would still compile but would pass the wrong values.
        return localDataSource.saveParentWithActivity(
            entityId,
            count,
            index,
            draftId,
            submissionType,
            totalCount,
            activityRecordId
        )
    }

    override fun getDraftSubmissions(
        draftId: String,
        submissionType: SubmissionType
    ): Single<List<Submission>> {
        return localDataSource.getDraftSubmissions(draftId, submissionType)
    }

    override fun getSubmissionParent(
        draftId: String,
        entityId: String
    ): Single<SubmissionParent> {
        return localDataSource.getSubmissionParent(draftId, entityId)
    }

    override fun insertParent(submission: SubmissionParent): Completable {
        return localDataSource.insertParent(submission)
    }

    override fun getSubmissionParents(id: String): Single<List<SubmissionParent>> {
        return localDataSource.getSubmissionParents(id)
    }

    override fun deleteSubmissions(entityId: String, submissionType: SubmissionType) {
        return localDataSource.deleteSubmissions(entityId, submissionType)
    }

    override fun observeParents(
        entityId: String,
        draftId: String,
        submissionType: SubmissionType
    ): Observable<List<SubmissionParent>> {
        return localDataSource.observeParents(entityId, draftId, submissionType)
    }

    override fun updateSubmissions(
        entityId: String,
        count: Int,
        index: Int,
        draftId: String,
        submissionType: SubmissionType,
        currentSubmissionIds: List<String>
    ) {
        // count and index are both Int, so they are forwarded in declaration order.
        // currentSubmissionIds is handed over as the same list reference, and an empty list
        // reaches the local source unchanged.
        return localDataSource.updateSubmissions(
            entityId,
            count,
            index,
            draftId,
            submissionType,
            currentSubmissionIds
        )
    }

    override fun deleteParents(entityId: String, submissionType: SubmissionType) {
        return localDataSource.deleteParents(entityId, submissionType)
    }

    override fun updateUploadProgress(uploadRowId: Int, progress: Long?, previousProgress: Long?) {
        // Either progress value may be null and is passed on as null; no default is applied and
        // the two values are not compared here.
        return localDataSource.updateUploadProgress(uploadRowId, progress, previousProgress)
    }

    override fun observeParentsByType(
        entityId: String,
        subType: Int,
        submissionType: SubmissionType
    ): Observable<List<SubmissionParent>> {
        return localDataSource.observeParentsByType(entityId, subType, submissionType)
    }

    override fun updateState(uploadRowId: Int, state: SubmissionState, s3Path: String) {
        return localDataSource.updateState(uploadRowId, state, s3Path)
    }

    override fun observeSubmissions(entityId: String, userId: String, uid: Int): Observable<List<Submission>> {
        return localDataSource.observeSubmissions(entityId, userId, uid)
    }

    override fun insertSubmissions(submissions: List<Submission>) {
        return localDataSource.insertSubmissions(submissions)
    }

    override fun createSubmissionFromFile(filePath: String): Submission? {
        // The nullable result of the local source passes straight through, so a null from that
        // source reaches the caller as null.
        return localDataSource.createSubmissionFromFile(filePath)
    }

    override fun getMaxSessionCount(entityId: String): Single<Option<Int>> {
        // An empty Option from the local source is returned unchanged, so callers must handle the
        // no-value case themselves.
        return localDataSource.getMaxSessionCount(entityId)
    }

    override fun cancelSubmission(entityId: String, submissionType: SubmissionType): Completable {
        return localDataSource.cancelSubmission(entityId, submissionType)
    }

    override fun updateStateForIds(submissionIds: List<String>, state: SubmissionState) {
        return localDataSource.updateStateForIds(submissionIds, state)
    }

    override fun updateParentStatusAsync(
        entityId: String,
        userId: String,
        count: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    ): Completable {
        // Takes the same six arguments as updateParentStatus but returns the local source's
        // Completable, which callers can compose and subscribe to, whereas updateParentStatus
        // returns nothing.
        return localDataSource.updateParentStatusAsync(entityId, userId, count, draftId, submissionType, submissionState)
    }

    override fun observeSubmissionsByEntity(
        entityId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>> {
        return localDataSource.observeSubmissionsByEntity(entityId, submissionType)
    }

    override fun updateSubmissionState(submissionId: String, state: SubmissionState) {
        return localDataSource.updateSubmissionState(submissionId, state)
    }

    override fun observeSubmissionsByIds(submissionIds: List<String>): Observable<List<Submission>> {
        return localDataSource.observeSubmissionsByIds(submissionIds)
    }

    override fun updateMediaState(
        uid: Int,
        state: SubmissionState,
        mediaId: String,
        mediaType: String,
        mediaName: String
    ) {
        return localDataSource.updateMediaState(uid, state, mediaId, mediaType, mediaName)
    }

    override fun getConvertStatus(id: String): Observable<ConvertMediaStatus> {
        // Status comes from the remote source only; no conversion state held by the local source
        // is read or updated here.
        return remoteDataSource.getConvertStatus(id)
    }

    override fun getSubmissionsForId(submissionId: String): Single<List<Submission>> {
        return localDataSource.getSubmissionsForId(submissionId)
    }

    override fun getUploadCredentials(entityId: String): Observable<AWSCredentialResponse> {
        // Upload credentials are fetched remotely on every call, and nothing is cached in this
        // class, so repeated calls each reach the remote source.
        return remoteDataSource.getUploadCredentials(entityId)
    }

    override fun getMedia(id: String): Single<Media> {
        return localDataSource.getMedia(id)
    }

    override fun updateAttempts(submissionId: String, attempts: Int) {
        return localDataSource.updateAttempts(submissionId, attempts)
    }

    override fun observeSubmissionsByDraft(
        draftId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>> {
        return localDataSource.observeSubmissionsByDraft(draftId, submissionType)
    }

    override fun updateParentState(id: Int, state: SubmissionState) {
        return localDataSource.updateParentState(id, state)
    }

    override fun saveUploadedMedia(media: UploadedMediaResponse) {
        // Takes the UploadedMediaResponse type that convertMedia returns from the remote source
        // and hands it to the local one; this class does not link the two calls itself.
        return localDataSource.saveUploadedMedia(media)
    }
}
