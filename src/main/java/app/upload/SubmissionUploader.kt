/*
 * Drives a submission through an S3 upload via AWSManager and then server-side media conversion,
 * writing each stage into CompositeSubmissionDataSource. startAwsUpload fetches credentials, marks
 * the submission UPLOAD_IN_PROGRESS and starts the transfer, while startUpload resumes an existing
 * transfer by its transferId. Both send their job states through trackUploadProgress, which
 * records attempts, progress and state for each new state. After upload, convertMedia registers
 * the media and marks it PROCESSING; processMedia then polls conversion status every five seconds
 * and emits PROCESSING_COMPLETED or PROCESSING_FAILED. The AWSManager credentials are shared
 * mutable state, set either by startAwsUpload or lazily by ensureCredentials.
 */
package app.upload

import android.content.Context
import app.convert.ConvertStatusMobile
import app.reviewer.di.firstAsSingle
import app.result.mapToResult
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.upload2.CompositeSubmissionDataSource
import app.upload3.isTransientError
import app.util.LogUtils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.caltavik.android.beans.uploader.AWSUploadRequestObj
import com.caltavik.android.beans.uploader.ConvertMediaRequestObj
import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.MediaStatus
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.uploader.aws2.AWSManager
import com.caltavik.android.uploader.aws2.UploadJobState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SubmissionUploader(
        private var context: Context,
        private var userContext: AppSessionStore,
        private val submissionRepository: CompositeSubmissionDataSource,
        private val awsManager: AWSManager
) : UploadManager {

    companion object

    /**
     * Fetches credentials with blockingFirst, so the calling thread waits for the first emission;
     * once awsManager holds credentials this does nothing, so they are requested only while the
     * field is null.
     */
    private fun ensureCredentials(awsManager: AWSManager, rpcId: String) {
        if (awsManager.credentials == null) {
            awsManager.credentials = submissionRepository.getUploadCredentials(rpcId).blockingFirst().creds
        }
    }

    /**
     * Without a transferId the result is DOES_NOT_EXIST and AWS is never queried. Otherwise a null
     * transfer state maps to DOES_NOT_EXIST, COMPLETED to COMPLETED, and any other state, for
     * example FAILED or CANCELED, to IN_PROGRESS.
     */
    override fun getUploadStatus(submission: Submission): UploadStatus =
            submission.transferId?.let {
                // Credentials must be present before the transfer state is read.
                ensureCredentials(awsManager, submission.entityId)
                val state = awsManager.getTransfeState(it)
                LogUtils.log("s_upload", "$it Transfer state is  ${state?.name}")
                when (state) {
                    null -> UploadStatus.DOES_NOT_EXIST
                    TransferState.COMPLETED -> UploadStatus.COMPLETED
                    else -> UploadStatus.IN_PROGRESS
                }
            } ?: UploadStatus.DOES_NOT_EXIST


    /**
     * distinctUntilChanged drops a state equal to the one before it, so repeated identical events
     * do not rewrite the database; the writes run inside map, on whichever thread the source is
     * observed on.
     */
    private fun trackUploadProgress(observable: Observable<UploadJobState>, submission: Submission): Observable<UploadJobState> =
            observable.distinctUntilChanged().map { uploadState ->
                when (uploadState) {
                    is UploadJobState.Completed -> {
                        LogUtils.log("s_upload", "${submission.id} : ${submission.transferId} : ${uploadState.transferId} : Completed : ${uploadState.s3Path}")
                        // Attempts are recorded for Completed, WaitingForNetwork and Uploading,
                        // but not for Failed or Canceled.
                        submissionRepository.updateAttempts(submission.id, uploadState.transferId)
                        // A completed upload is stored as UPLOAD_COMPLETED together with its S3 path.
                        submissionRepository.updateState(uploadState.transferId,
                                SubmissionState.UPLOAD_COMPLETED, uploadState.s3Path)
                    }
                    is UploadJobState.Failed -> {
                        LogUtils.log("s_upload", "${submission.id} : ${submission.transferId} : ${uploadState.transferId} : Failed")
                        // Failed and Canceled change the parent state found through transferId,
                        // not the submission row by id.
                        submissionRepository.updateParentState(uploadState.transferId, SubmissionState.UPLOAD_FAILED)
                    }
                    is UploadJobState.Canceled -> {
                        LogUtils.log("s_upload", "${submission.id} : ${submission.transferId} : ${uploadState.transferId} : Canceled")
                        submissionRepository.updateParentState(uploadState.transferId, SubmissionState.CANCELLED)
                    }
                    is UploadJobState.WaitingForNetwork -> {
                        LogUtils.log("s_upload", "${submission.id} : ${submission.transferId} : ${uploadState.transferId} : Waiting for network")
                        submissionRepository.updateAttempts(submission.id, uploadState.transferId)
                        submissionRepository.updateParentState(uploadState.transferId, SubmissionState.WAITING_FOR_NETWORK)
                    }
                    is UploadJobState.Uploading -> {
                        LogUtils.log("s_upload", "${uploadState.transferId} : Uploading ")
                        submissionRepository.updateAttempts(submission.id, uploadState.transferId)
                        // Stores raw byte counts, e.g. 512 of 2048, leaving any percentage to
                        // readers of the stored values.
                        submissionRepository.updateUploadProgress(uploadState.transferId, uploadState.bytesCurrent, uploadState.bytesTotal)
                    }
                }
                // The state is passed on unchanged so subscribers see the same events that were
                // persisted.
                uploadState
            }

    /**
     * Resumes the transfer named by transferId, which must be non-null or the !! throws; no
     * credentials are fetched on this path.
     */
    override fun startUpload(submission: Submission, resume: Boolean): Observable<UploadJobState> =
            trackUploadProgress(awsManager.resume(submission.transferId!!).observeOnIo(), submission)

    /**
     * switchMap replaces the upload for every credentials emission, so a later emission would
     * dispose tracking of the earlier transfer. Credentials are assigned before uploadDocument
     * runs.
     */
    override fun startAwsUpload(submission: Submission, uploadData: AWSUploadRequestObj): Observable<UploadJobState> =
            submissionRepository.getUploadCredentials(submission.entityId)
                    .subscribeIoObserveIo()
                    .switchMap {
                        LogUtils.log("s_upload", "${submission.id} : Aws Credentials received")
                        awsManager.credentials = it.creds
                        // The submission is marked in progress before the transfer starts, so the
                        // stored state changes even if uploadDocument fails immediately.
                        submissionRepository.updateSubmissionState(submission.id, SubmissionState.UPLOAD_IN_PROGRESS)
                        trackUploadProgress(awsManager.uploadDocument(uploadData).observeOnIo(), submission)
                    }
                    .doOnComplete { logUploadComplete(submission) }

    private fun logUploadComplete(submission: Submission) {
        timber.log.Timber.tag("s_upload").w("${submission.transferId} : oncomplete called")
    }

    /**
     * With no transferId this only logs, because there is no transfer to cancel.
     */
    override fun cancelUpload(submission: Submission) {
        timber.log.Timber.tag("s_upload").d("${submission.transferId} Job cancelled called")
        submission.transferId?.let {
            awsManager.cancelTransfer(it)
        }
    }

    /**
     * Pauses only when getUploadStatus reports IN_PROGRESS; the status check reads transferId
     * while the pause call uses transferID.
     */
    override fun retryUpload(submission: Submission) {
        if (getUploadStatus(submission) == UploadStatus.IN_PROGRESS) {
            awsManager.pause(submission.transferID)
        }
    }

    /**
     * The PROCESSING update runs only on success; an error reaches the subscriber without any
     * state being written.
     */
    override fun convertMedia(submission: Submission, mediaRequest: ConvertMediaRequestObj): Single<UploadedMediaResponse> {
        return submissionRepository.convertMedia(mediaRequest, submission.entityId)
                .doOnSuccess { markProcessing(submission, it) }
    }

    /**
     * The response is saved first, then its id, type and title are attached to the submission
     * along with PROCESSING.
     */
    private fun markProcessing(submission: Submission, uploadResponse: UploadedMediaResponse) {
        submissionRepository.saveUploadedMedia(uploadResponse)
        submissionRepository.updateMediaState(
                submission.transferID, SubmissionState.PROCESSING, uploadResponse.id, uploadResponse.type, uploadResponse.title)

    }

    /**
     * Requires mediaId, since !! throws otherwise. Loads the Media, polls its status, ignores
     * polls whose status is not completed, and turns each completed poll into a final state that
     * is both stored and emitted.
     */
    override fun processMedia(submission: Submission): Observable<SubmissionState> {
        LogUtils.log("s_upload", "${submission.draftId} ${submission.id}  ${submission.mediaId} : Processing : Starting Polling ")
        return submission.mediaId!!.let {
            submissionRepository.getMedia(it)
                    .flatMapObservable { pollMediaStatus(it) }
                    .doOnNext {
                        LogUtils.log("s_upload", "${submission.draftId} ${submission.id}  ${submission.mediaId} : Processing : Polling : ${it.first}")
                    }
                    .filter { it.first.isCompleted() }
                    .switchMap {
                        Observable.create<SubmissionState> { emitter ->
                            try {
                                LogUtils.log("s_upload", "${submission.draftId} ${submission.id}  ${submission.mediaId} : Processing : Polling : ${it.first}")
                                // SUCCESS becomes PROCESSING_COMPLETED; any other completed status
                                // becomes PROCESSING_FAILED.
                                if (it.first == ConvertStatusMobile.SUCCESS) {
                                    val state = SubmissionState.PROCESSING_COMPLETED
                                    submissionRepository.updateParentState(submission.transferID, state)
                                    emitter.onNext(state)
                                } else {
                                    val state = SubmissionState.PROCESSING_FAILED
                                    submissionRepository.updateParentState(submission.transferID, state)
                                    emitter.onNext(state)
                                }
                            } catch (err: Throwable) {
                                val state = SubmissionState.PROCESSING_FAILED
                                submissionRepository.updateParentState(submission.transferID, state)
                                emitter.onNext(state)
                            }
                        }
                    }.subscribeOn(Schedulers.io())
        }
    }

    /**
     * Each poll result becomes a status paired with the same media. For example, a completed
     * PUBLISHABLE_PROCESSED_BUT_FULLCONVERT_FAILED status counts as SUCCESS, a completed status
     * outside the three listed counts as FAILED, and an incomplete status counts as IN_PROGRESS.
     */
    private fun pollMediaStatus(media: Media): Observable<Pair<ConvertStatusMobile, Media>> {
        return getMediaStatus(media.id).map {
            when (it) {
                is Result.Success -> {
                    when (it.data.status.isCompleteted()) {
                        true -> {
                            when (it.data.status) {
                                MediaStatus.PUBLISHABLE_PROCESSED_BUT_FULLCONVERT_FAILED, MediaStatus.SUCCESS,
                                MediaStatus.PUBLISHABLE_PROCESSED -> Pair(ConvertStatusMobile.SUCCESS, media)
                                else -> Pair(ConvertStatusMobile.FAILED, media)
                            }
                        }
                        else -> Pair(ConvertStatusMobile.IN_PROGRESS, media)
                    }
                }
                is Result.Error -> {
                    // A failed status request is logged and reported as FAILED rather than ending
                    // the stream with an error.
                    timber.log.Timber.e(it.throwable)
                    Pair(ConvertStatusMobile.FAILED, media)
                }
            }
        }
    }

    /**
     * Takes one status as a Single. A transient error is retried after 5 seconds and any other
     * error is passed on. repeatWhen resubscribes 5 seconds after each success, giving one request
     * about every 5 seconds. takeUntil emits the result that satisfies isConversionDone and then
     * completes.
     */
    private fun getMediaStatus(mediaId: String): Observable<Result<ConvertMediaStatus>> {
        LogUtils.log("s_upload", "$mediaId : getMediaStatus called")
        return submissionRepository.getConvertStatus(mediaId)
                .doOnNext { LogUtils.log("s_upload", "$mediaId : Media Status : ${it.status.name}") }
                .firstAsSingle()
                .retryWhen { it.flatMap { if (isTransientError(it)) Flowable.just("") else Flowable.error<String>(it) }.delay(5, TimeUnit.SECONDS) }
                .mapToResult()
                .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
                .takeUntil { isConversionDone(it) }
                .toObservable()
    }
}
