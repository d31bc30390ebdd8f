/*
 * Uploads one media file for a submission as a background worker and then requests conversion of
 * the uploaded file. createWork reads the submission id and media path from input data and marks
 * the submission as uploading. It then resumes, reuses or starts the upload, and shows byte
 * progress in a foreground notification. It waits for the first finished upload state: a failure
 * stores UPLOAD_FAILED and returns failure, and a success calls convertMedia with the stored
 * s3Path. If the chain is disposed, the submission is passed back to the upload manager.
 */
package com.caltavik.android.modules.mission.submission

import app.analytics.mission.MissionErrorType
import android.content.Context
import androidx.work.WorkerParameters
import com.caltavik.android.beans.uploader.ConvertMediaRequestObj
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.uploader.aws2.UploadJobState
import ui.base.ScreenController
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.reviewer.di.firstAsSingle
import javax.inject.Inject
import app.util.LogUtils
import app.mission.notification.getFileName
import app.mission.notification.UploadRequestFactory
import error.reporting.reportThrowable
import app.upload.UploadManager
import app.upload.UploadStatus
import app.session.AppSessionStore

class SingleUploadWorker(context: Context, parameters: WorkerParameters) : BaseCydaLiaWorker(context, parameters) {

    @Inject
    lateinit var uploadController: UploadManager

    @Inject
    lateinit var userContext: AppSessionStore

    @Inject
    lateinit var uploadDataBuilder: UploadRequestFactory

    /**
     * Both values are set in createWork from input data, so any helper that reads them before that
     * point throws.
     */
    lateinit var mediaPath: String
    lateinit var submissionId: String

    /**
     * Runs from doOnDispose. blockingGet holds the disposing thread until the submission row has
     * been read.
     */
    private fun disposeUpload() {
        uploadController.retryUpload(observeSubmission().blockingGet())
        LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Upload File : Disposed")
    }

    /**
     * For example, "media/a/clip.mp4" gives "clip.mp4". A path with no slash gives lastIndexOf -1,
     * so the substring starts at 0 and the whole string is returned.
     */
    private fun extractFileName(filePath: String): String {
        return filePath.substring(filePath.lastIndexOf("/") + 1)
    }

    private fun checkUploadStatus(submission: Submission): UploadStatus {
        return uploadController.getUploadStatus(submission)
    }

    private fun observeSubmission(): io.reactivex.Single<Submission> {
        // first() throws when no submission matches the id, so the returned Single fails with that
        // error.
        return submissionDataSource.getSubmissionsForId(submissionId).map { it.first() }
    }

    private fun reportProgress(bytesCurrent: Long, bytesTotal: Long, fileName: String) {
        setForegroundNotification(
            submissionNotificationHelper.buildUploadProgressNotification(
                cydaLiaData, bytesCurrent, bytesTotal, fileName
            ),
            submissionNotificationHelper.getMediaNotificationId(submissionParent, mediaPath)
        )
    }

    /**
     * The state write is inside create, so it runs when the chain subscribes, not when createWork
     * builds the chain.
     */
    private fun updateStateAsync(state: SubmissionState): io.reactivex.Completable = io.reactivex.Completable.create {
        updateSubmissionState(state)
        it.onComplete()
    }

    fun updateSubmissionState(state: SubmissionState) {
        submissionDataSource.updateSubmissionState(submissionId, state)
    }

    override fun createWork(): io.reactivex.Single<Result> {
        loadFromTesting()
        // Fall back to the application's component when this worker is not injected yet
        if (!isInjected()) {
            (applicationContext as? ScreenController)?.navigator?.workerComponentBuilder()?.build()?.inject(this)
        }
        loadSubmissionData()
        // A missing key throws here, before any Rx chain exists, so the failure comes from
        // createWork itself and doOnError never sees it.
        mediaPath = inputData.getString("mediaPath") ?: throw IllegalStateException("Media path is null")
        submissionId = inputData.getString("submissionId") ?: throw IllegalStateException("Submission Id is null")
        LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Upload File : Stating upload $mediaPath")
        // Shows 0 of 100 so the notification appears before any real byte counts arrive.
        reportProgress(bytesCurrent = 0L, bytesTotal = 100L, getFileName(mediaPath))

        return updateStateAsync(SubmissionState.UPLOAD_IN_PROGRESS)
            .andThen(observeSubmission())
            .flatMapObservable { submission ->
                // Resume, reuse or start the upload depending on its current status
                when (checkUploadStatus(submission)) {
                    UploadStatus.IN_PROGRESS -> uploadController.startUpload(submission, false)
                    // Nothing is uploaded again. An empty path stands in when s3Path is null, and
                    // a null transferId throws here.
                    UploadStatus.COMPLETED -> io.reactivex.Observable.just(UploadJobState.Completed(submission.transferId!!, submission.s3Path ?: ""))
                    // No upload is known for this submission, so a new request is built from the
                    // draft, the media path and the company URL.
                    UploadStatus.DOES_NOT_EXIST -> uploadController.startAwsUpload(submission, uploadDataBuilder.createUploadRequest(cydaLiaData, mediaPath, userContext.refreshCompanyUrl()))
                }.map { state -> Pair(state, submission) }
            }.doOnNext {
                LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Upload File : Status ${it.first} $mediaPath ")
                // Only Uploading states carry byte counts, so only they refresh the notification.
                if (it.first is UploadJobState.Uploading)
                    (it.first as UploadJobState.Uploading).run {
                        reportProgress(bytesCurrent, bytesTotal, getFileName(mediaPath))
                    }
            }
            .filter { it.first.isDone() }
            .firstAsSingle()
            .flatMap {
                // A failed upload returns Result.failure as a normal value, so doOnError does not
                // run and the state is written here instead.
                if (it.first.isFailure()) {
                    updateSubmissionState(SubmissionState.UPLOAD_FAILED)
                    io.reactivex.Single.just(Result.failure())
                } else {
                    // The submission is read again rather than reusing the earlier copy, so the
                    // s3Path comes from the currently stored row. A null s3Path throws.
                    observeSubmission().flatMap { submission ->
                        uploadController.convertMedia(
                            submission,
                            ConvertMediaRequestObj(
                                submission.s3Path!!, extractFileName(submission.s3Path!!)
                            )
                        )
                    }.map { Result.success() }
                }
            }.doAfterSuccess { LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Upload File : doAfterSuccess $mediaPath ") }
            .doOnDispose { disposeUpload() }.doOnError {
                // The error is reported only when a page name was passed in. Logging and the
                // UPLOAD_FAILED state happen on every error.
                inputData.getString("missionPageName")?.let { pageName ->
                    it.reportThrowable(
                        pageName,
                        ErrorVisibility.USER_FACING,
                        ErrorSource.WORKFLOW, MissionErrorType.UPLOAD_ERROR.name
                    )
                }
                timber.log.Timber.tag("submission").e(it, "${cydaLiaData.draftId} : Single Upload : $mediaPath")
                updateSubmissionState(SubmissionState.UPLOAD_FAILED)
            }
    }
}
