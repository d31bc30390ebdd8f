/*
 * Serves the network side of SubmissionDataSource through MediaUploadApi, building each request
 * URL from the company host held in AppSessionStore. getUploadCredentials and convertMedia read
 * that host once per call and place the entity id in the URL path. getConvertStatus instead
 * subscribes to host changes and reissues the status request for each new host, also inserting the
 * session's cname into the path. The session store is the only shared state, so each URL carries
 * whatever companyUrl holds at the moment it is built. The results are returned as the API's own
 * Observable or Single.
 */
package app.upload2

import app.api.MediaUploadApi
import app.session.AppSessionStore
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

/**
 * The API client performs the HTTP calls, and the session store supplies the company host and
 * cname. Both are held for the life of the instance.
 */
class RemoteSubmissionDataSource(
    private val uploadApi: MediaUploadApi,
    private val userContext: AppSessionStore,
) : SubmissionDataSource {

    override fun getUploadCredentials(entityId: String): Observable<AWSCredentialResponse> {
        // The host is read once, when this method is called, so a later host change does not
        // affect the returned Observable. For entityId e1, the path ends in creds/e1.
        return uploadApi.getAwsCredentials(
            "https://${userContext.companyUrl}/mapi/v24/creds/$entityId"
        )
    }

    override fun convertMedia(
        convertMediaRequestObj: ConvertMediaRequestObj,
        entityId: String
    ): Single<UploadedMediaResponse> {
        // The host is read the same way as in getUploadCredentials. The request object is sent as
        // given, and the entity id becomes a path segment just before media/convert.
        return uploadApi.submitMediaConversion(
            "https://${userContext.companyUrl}/mapi/v24/entity/$entityId/media/convert",
            convertMediaRequestObj
        )
    }

    // Rebuilds the status URL on every company URL emission and follows the latest request.
    override fun getConvertStatus(id: String): Observable<ConvertMediaStatus> {
        // The cname is read inside map at each host emission but is not observed, so a cname
        // change on its own leaves the current request running. If the host changes from a to b
        // while a's request is still emitting, switchMap disposes that request and only b's
        // statuses follow. An error from any status request ends the whole stream. The stream
        // completes only after the host stream completes and the last request finishes.
        return userContext.observeCompanyUrl().map { companyUrl ->
            "https://$companyUrl/mapi/v24/${userContext.getCname()}/media/$id/status"
        }.switchMap { statusUrl ->
            uploadApi.getConvertMediaStatus(statusUrl)
        }
    }

    override fun updateParentStatus(
        entityId: String,
        userId: String,
        count: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    ) {
        TODO("not implemented")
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
        TODO("Not yet implemented")
    }

    override fun getDraftSubmissions(
        draftId: String,
        submissionType: SubmissionType
    ): Single<List<Submission>> {
        TODO("Not yet implemented")
    }

    override fun getSubmissionParent(
        draftId: String,
        entityId: String
    ): Single<SubmissionParent> {
        TODO("Not yet implemented")
    }

    override fun insertParent(submission: SubmissionParent): Completable {
        TODO("not implemented")
    }

    override fun getSubmissionParents(id: String): Single<List<SubmissionParent>> {
        TODO("Not yet implemented")
    }

    override fun deleteSubmissions(entityId: String, submissionType: SubmissionType) {
        TODO("not implemented")
    }

    override fun observeParents(
        entityId: String,
        draftId: String,
        submissionType: SubmissionType
    ): Observable<List<SubmissionParent>> {
        TODO("Not yet implemented")
    }

    override fun updateSubmissions(
        entityId: String,
        count: Int,
        index: Int,
        draftId: String,
        submissionType: SubmissionType,
        currentSubmissionIds: List<String>
    ) {
        TODO("Not yet implemented")
    }

    override fun deleteParents(entityId: String, submissionType: SubmissionType) {
        TODO("not implemented")
    }

    override fun updateUploadProgress(uploadRowId: Int, progress: Long?, previousProgress: Long?) {
        TODO("not implemented")
    }

    override fun observeParentsByType(
        entityId: String,
        subType: Int,
        submissionType: SubmissionType
    ): Observable<List<SubmissionParent>> {
        TODO("not implemented")
    }

    override fun updateState(uploadRowId: Int, state: SubmissionState, s3Path: String) {
        TODO("Not yet implemented")
    }

    override fun observeSubmissions(entityId: String, userId: String, uid: Int): Observable<List<Submission>> {
        TODO("not implemented")
    }

    override fun insertSubmissions(submissions: List<Submission>) {
        TODO("not implemented")
    }

    override fun createSubmissionFromFile(filePath: String): Submission {
        TODO("Not yet implemented")
    }

    override fun getMaxSessionCount(entityId: String): Single<Option<Int>> {
        TODO("not implemented")
    }

    override fun cancelSubmission(entityId: String, submissionType: SubmissionType): Completable {
        TODO("not implemented")
    }

    override fun updateStateForIds(submissionIds: List<String>, state: SubmissionState) {
        TODO("Not yet implemented")
    }

    override fun updateParentStatusAsync(
        entityId: String,
        userId: String,
        count: Int,
        draftId: String,
        submissionType: SubmissionType,
        submissionState: SubmissionState
    ): Completable {
        TODO("Not yet implemented")
    }

    override fun observeSubmissionsByEntity(
        entityId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>> {
        TODO("not implemented")
    }

    override fun updateSubmissionState(submissionId: String, state: SubmissionState) {
        TODO("not implemented")
    }

    override fun observeSubmissionsByIds(submissionIds: List<String>): Observable<List<Submission>> {
        TODO("Not yet implemented")
    }

    override fun updateMediaState(
        uid: Int,
        state: SubmissionState,
        mediaId: String,
        mediaType: String,
        mediaName: String
    ) {
        TODO("Not yet implemented")
    }

    override fun getSubmissionsForId(submissionId: String): Single<List<Submission>> {
        TODO("not implemented")
    }

    override fun getMedia(id: String): Single<Media> {
        TODO("not implemented")
    }

    override fun updateAttempts(submissionId: String, attempts: Int) {
        TODO("Not yet implemented")
    }

    override fun observeSubmissionsByDraft(
        draftId: String,
        submissionType: SubmissionType
    ): Observable<List<Submission>> {
        TODO("Not yet implemented")
    }

    override fun updateParentState(id: Int, state: SubmissionState) {
        TODO("Not yet implemented")
    }

    override fun saveUploadedMedia(media: UploadedMediaResponse) {
        TODO("not implemented")
    }
}
