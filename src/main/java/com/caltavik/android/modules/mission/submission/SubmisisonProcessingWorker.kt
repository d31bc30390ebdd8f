/*
 * Runs as a background worker that moves a draft's child submissions through media processing and
 * records the outcome on the parent. createWork first ensures injection, loads the submission data
 * and shows a processing notification. When there is no media to upload, it marks the parent
 * complete at once. Otherwise it sets the parent to PROCESSING, loads the children and merges each
 * child's state stream, succeeding once every child reports PROCESSING_COMPLETED. Any error marks
 * the parent PROCESSING_FAILED and shows a notification; startTime, captured at construction,
 * supplies the duration in the completion event.
 */
package com.caltavik.android.modules.mission.submission

import app.analytics.mission.MissionErrorType
import app.analytics.mission.MissionEventTracker
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.submission2.SubmissionException
import app.mission.notification.SubmissionUploader
import app.mission.notification.extractTotalBytes
import error.reporting.reportThrowable
import app.reviewer.di.firstAsSingle
import io.reactivex.Observable
import io.reactivex.Single
import app.upload.UploadManager
import app.util.CalendarHelper
import app.util.LogUtils
import java.util.Date
import javax.inject.Inject
import ui.base.ScreenController

class SubmisisonProcessingWorker(context: Context, parameters: WorkerParameters) : BaseCydaLiaWorker(context, parameters) {

    /**
     * Captured when the worker is constructed; the completion event reports (now - startTime) /
     * 1000, so a difference of 125400 becomes 125 by integer division.
     */
    val startTime = CalendarHelper.currentTimeMillis()

    @Inject
    lateinit var submissionRepository: SubmissionUploader

    @Inject
    lateinit var uploadController: UploadManager
    override fun createWork(): Single<ListenableWorker.Result> {
        loadFromTesting()
        // Injection runs only when not already done; the safe-call chain silently skips it if
        // applicationContext is not a ScreenController, leaving the lateinit fields unset.
        if (!isInjected()) {
            (applicationContext as? ScreenController)?.navigator?.workerComponentBuilder()?.build()?.inject(this)
        }
        loadSubmissionData()
        setNotificationFrom(submissionNotificationHelper::buildProcessingNotification)
        LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Processing : Started")
        return if (cydaLiaData.hasMediaToBeUploaded) {
            updateParentStatusAsync(SubmissionState.PROCESSING)
                .andThen(submissionDataSource.getDraftSubmissions(cydaLiaData.draftId, cydaLiaData.submissionType))
                .map {
                    // Every child must already have had its processing request sent; otherwise the
                    // whole run fails with PROCESSING_ERROR before any processing is observed.
                    if (it.any { !it.state.processingRequestSent() })
                        throw SubmissionException(throwable = Exception(), errorType = MissionErrorType.PROCESSING_ERROR)
                    it
                }
                .flatMapObservable { childSubmisisons ->
                    LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Processing : ${childSubmisisons.map { it.id }}")
                    val stateObservables = childSubmisisons.map {
                        // Children already at PROCESSING_COMPLETED emit that state once instead of
                        // being processed again.
                        if (it.state == SubmissionState.PROCESSING_COMPLETED)
                            Observable.just(it.state)
                        else {
                            uploadController.processMedia(it)
                        }
                    }
                    // combineLatest emits only after every child stream has emitted at least once,
                    // then re-emits the full state list whenever any child changes.
                    Observable.combineLatest(stateObservables) { values -> values.toList().map { it as SubmissionState } }
                        .map { submissionStates ->
                            val states = submissionStates.map { it.name }
                            LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Processing : $states")
                            // A single error state among the children fails the whole stream and
                            // sends it to the doOnError handler below.
                            if (submissionStates.any { it.isError() }) throw Exception("updateSubmissionParentStatus encountered error")
                            Pair(submissionStates, childSubmisisons)
                        }
                }
                // Continues only once every child submission has finished processing
                .filter { (submissionStates, _) -> submissionStates.all { it == SubmissionState.PROCESSING_COMPLETED } }
                .firstAsSingle()
                .doOnSuccess { (_, childSubmisisons) ->
                    LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Processing : Success")
                    val analyticsData = MissionAnalyticsData(
                        entityVo = entityVo,
                        sessionNo = cydaLiaData.sessionNo
                    )
                    // Passes the children's total bytes, zero for the third argument, and the
                    // elapsed seconds since startTime.
                    MissionEventTracker.trackProcessingComplete(analyticsData, childSubmisisons.extractTotalBytes(), 0L, (Date().getTime() - startTime) / 1000)
                }
                .flatMapCompletable { updateParentStatusAsync(SubmissionState.PROCESSING_COMPLETED) }
                .andThen(Single.just(buildSuccessResult()))
                .doOnDispose {
                    LogUtils.logWithStack("submission", "${cydaLiaData.draftId} : Processing : Disposed")
                }
                .doOnError { error ->
                    val pageName = getInputData().getString("missionPageName")
                    // Reporting is skipped when the input data has no page name; the failure is
                    // still logged and the parent status is still updated.
                    if (pageName != null) {
                        error.reportThrowable(pageName, ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW, MissionErrorType.PROCESSING_ERROR.name)
                    }
                    timber.log.Timber.tag("submission").e(error, "${cydaLiaData.draftId} : Processing : Failed")
                    // doOnError only observes the failure, so the error still reaches the worker's
                    // result after the parent is marked failed.
                    updateParentStatus(SubmissionState.PROCESSING_FAILED)
                    showSubmissionNotification()
                }
        } else {
            // With no media to upload, the parent goes straight to PROCESSING_COMPLETED and the
            // worker succeeds.
            updateParentStatusAsync(SubmissionState.PROCESSING_COMPLETED)
                .andThen(Single.just(buildSuccessResult()))
        }
    }
}
