/*
 * Uploads a submission parent's media in a background job and turns the outcome into a work
 * Result. createWork injects dependencies and loads submission data. It succeeds at once when
 * there is no media or the stored parent is already uploaded. Otherwise uploadParentSubmission
 * marks the parent in progress, starts the uploader and watches the uploaded submissions in the
 * database until all had processing requested or one failed. Any state left not uploaded marks the
 * parent UPLOAD_FAILED and makes the job return failure.
 */
package com.caltavik.android.modules.mission.submission

import app.analytics.mission.MissionEventTracker
import android.content.Context
import androidx.work.WorkerParameters
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import app.reviewer.di.firstAsSingle
import ui.base.ScreenController
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.mission.notification.extractTotalBytes
import app.mission.notification.SubmissionUploader
import app.util.CalendarHelper
import app.util.LogUtils
import java.util.Date
import javax.inject.Inject

class SubmisisonUploadWorker(context: Context, parameters: WorkerParameters) :
  BaseCydaLiaWorker(context, parameters) {
    @Inject
    lateinit var submissionUploadHelper: SubmissionUploader

    private val disposables = CompositeDisposable()
    /**
     * Set when the worker is constructed; the upload-complete event reports whole seconds since
     * then, so 95,400 ms elapsed gives 95.
     */
    private var startTime: Long = CalendarHelper.currentTimeMillis()

    override fun createWork(): Single<Result> {
        loadFromTesting()

        // Inject through the application's worker component when not injected yet
        if (!isInjected()) {
            (applicationContext as? ScreenController)
                ?.navigator
                ?.workerComponentBuilder()
                ?.build()
                ?.inject(this)
        }

        loadSubmissionData()

        // With no media the parent goes straight to UPLOAD_COMPLETED and the job succeeds without
        // setting the upload notification.
        if (!cydaLiaData.hasMediaToBeUploaded) {
            LogUtils.log(
                "submission",
                "${cydaLiaData.draftId} : Upload Files : No Media to upload"
            )
            return updateParentStatusAsync(SubmissionState.UPLOAD_COMPLETED).andThen(Single.just(buildSuccessResult()))
        }

        LogUtils.log(
            "submission",
            "${cydaLiaData.draftId} : Upload Files : Starting to upload files"
        )

        setNotificationFrom(submissionNotificationHelper::buildUploadParentNotification)

        // The stored parent is read again by id so an already uploaded parent is not uploaded
        // twice; an empty result makes first() throw inside map, which fails the Single.
        return submissionDataSource.getSubmissionParents(submissionParent.id)
            .map(FirstSubmissionParentMapper::invoke)
            .flatMap { dbSubmissionParent ->
                if (dbSubmissionParent.state.isUploaded()) {
                    Single.just(buildSuccessResult())
                } else {
                    uploadParentSubmission(submissionParent)
                }
            }
    }

    private fun uploadParentSubmission(parent: SubmissionParent): Single<Result> {

        // May be null; it goes to the uploader and to UploadErrorHandler, which reports errors
        // only when it is set.
        val missionPageName = inputData.getString("missionPageName")

        // andThen subscribes to the upload only after the parent has been marked
        // UPLOAD_IN_PROGRESS.
        return updateParentStatusAsync(SubmissionState.UPLOAD_IN_PROGRESS).andThen(
            submissionUploadHelper.uploadSubmissions(
                cydaLiaData,
                applicationContext,
                parent,
                missionPageName
            )
        )
            .doOnNext {
                // Runs on each emission of the upload stream, so a start event is tracked for
                // every list it emits.
                MissionEventTracker.trackUploadStart(
                    MissionAnalyticsData(entityVo, sessionNo = cydaLiaData.sessionNo),
                    it.extractTotalBytes(),
                    0
                )
            }
            .switchMap {
                // switchMap drops the previous database observation whenever the uploader emits
                // again, so only the latest ids are watched.
                submissionDataSource.observeSubmissionsByIds(it.map(Submission::id))
            }
            .filter(ActiveOrErrorSubmissionsCheck::invoke)
            .doOnNext { list->
                LogUtils.log(
                    "submission",
                    "${cydaLiaData.draftId} : Upload Files : ${
                    list.map {  it.state to it.id }
                    }"
                )
                // Completion is tracked only when every submission had processing requested, not
                // when the filter passed because of an error.
                if(list.all{it.state.processingRequestSent()}){
                    MissionEventTracker.trackUploadComplete(
                        MissionAnalyticsData(entityVo, sessionNo = cydaLiaData.sessionNo),
                        list.extractTotalBytes(),
                        0,
                        (Date().time - startTime) / 1000
                    )
                }
            }
            .map(SubmissionStatesMapper::invoke)
            .doOnNext { states ->
                if (!states.checkPendingUploads()) onUploadSuccess()
            }
            .doOnDispose {
                onUploadDisposed()
            }
            .doOnError(
                UploadErrorHandler(missionPageName, this)::invoke
            )
            .firstAsSingle()
            .flatMap(::resolveUploadStates)
            .map { states ->
                if (states.checkPendingUploads()) {
                    Result.failure()
                } else {
                    buildSuccessResult()
                }
            }
    }

    /**
     * If any state is not uploaded, shows the notification and marks the parent UPLOAD_FAILED,
     * then passes the states on unchanged so the final map returns failure.
     */
    private fun resolveUploadStates(v: List<SubmissionState>): Single<List<SubmissionState>> {
        return if (v.checkPendingUploads()) {
            showSubmissionNotification()
            updateParentStatusAsync(SubmissionState.UPLOAD_FAILED).andThen(Single.just(v))
        } else {
            Single.just(v)
        }
    }

    /**
     * An empty list has nothing pending; it also passes ActiveOrErrorSubmissionsCheck, so no
     * submissions leads to success.
     */
    private fun List<SubmissionState>.checkPendingUploads(): Boolean {
        return this.any{!it.isUploaded() }
    }

    /**
     * Runs inside the stream as soon as a list with nothing pending passes, before the final
     * result is mapped.
     */
    private fun onUploadSuccess() {
        updateParentStatus(SubmissionState.UPLOAD_COMPLETED)

        LogUtils.log(
            "submission",
            "${cydaLiaData.draftId} : Upload Files : Success"
        )
    }


    private fun onUploadDisposed() {
        LogUtils.log(
            "submission",
            "${cydaLiaData.draftId} : Upload Files : Disposed"
        )
    }

}
