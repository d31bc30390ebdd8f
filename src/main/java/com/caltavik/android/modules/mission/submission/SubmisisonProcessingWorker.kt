package com.caltavik.android.modules.mission.submission

import app.analytics.mission.MissionErrorType
import app.analytics.mission.MissionEventTracker
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import di.AppComponentProvider
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.submission2.SubmissionException
import cydalia.SubmissionUploader
import cydalia.calculateTotalBytes
import error.reporting.reportThrowable
import app.reviewer.di.firstAsSingle
import io.reactivex.Observable
import io.reactivex.Single
import upload.UploadController
import app.util.CalendarHelper
import app.util.LogUtils
import java.util.Date
import javax.inject.Inject

class SubmisisonProcessingWorker(context: Context, parameters: WorkerParameters) : BaseCydaLiaWorker(context, parameters) {

    val startTime = CalendarHelper.currentTimeMillis()

    @Inject
    lateinit var submissionRepository: SubmissionUploader

    @Inject
    lateinit var uploadController: UploadController
    override fun createWork(): Single<ListenableWorker.Result> {
        onWorkStarted()
        // Injection runs only once per worker instance.
        if (!isInjected()) {
            (getApplicationContext() as? AppComponentProvider)?.appComponent()?.workerComponentBuilder()?.build()?.inject(this)
        }
        onInjected()
        setNotificationProvider(notificationHelper::getProcessingNotification)
        LogUtils.logWithStack("submission", "${submission.draftId} : Processing : Started")
        return if (submission.hasMediaToBeUploaded) {
            updateSubmissionParentStatus(SubmissionState.PROCESSING)
                .f(submissionDataSource.getChildSubmissions(submission.draftId, submission.submissionType))
                .map {
                    // Every child must already have had its processing request sent. Otherwise the
                    // whole run fails as a processing error instead of waiting.
                    if (it.any { !it.state.processingRequestSent() })
                        throw SubmissionException(cause = Exception(), errorType = MissionErrorType.PROCESSING_ERROR)
                    it
                }
                .r { childSubmisisons ->
                    LogUtils.logWithStack("submission", "${submission.draftId} : Processing : ${childSubmisisons.map { it.id }}")
                    val stateObservables = childSubmisisons.map {
                        // Children already completed are not processed again. Their current state
                        // is emitted directly, so a retried run only resubmits unfinished
                        // children.
                        if (it.state == SubmissionState.PROCESSING_COMPLETED)
                            Observable.just(it.state)
                        else {
                            uploadController.processSubmission(it)
                        }
                    }
                    Observable.combineLatest(stateObservables) { values -> values.toList().map { it as SubmissionState } }
                        .map { submissionStates ->
                            val states = submissionStates.map { it.name }
                            LogUtils.logWithStack("submission", "${submission.draftId} : Processing : $states")
                            // A single child in an error state fails the entire parent submission.
                            if (submissionStates.any { it.isError() }) throw Exception("updateSubmissionParentStatus encountered error")
                            // The child list travels with the states so the success step can total
                            // their bytes.
                            Pair(submissionStates, childSubmisisons)
                        }
                }
                // Continues only once every child submission has finished processing
                .filter { (submissionStates, _) -> submissionStates.all { it == SubmissionState.PROCESSING_COMPLETED } }
                .firstAsSingle()
                .l { (_, childSubmisisons) ->
                    LogUtils.logWithStack("submission", "${submission.draftId} : Processing : Success")
                    val analyticsData = MissionAnalyticsData(
                        missionId = missionId,
                        submissionNo = submission.sessionNo
                    )
                    // Elapsed time is measured from worker construction, not from when work
                    // started, and truncated to whole seconds: 2500 ms gives 2.
                    MissionEventTracker.trackProcessingComplete(analyticsData, calculateTotalBytes(childSubmisisons), 0L, (Date().getTime() - startTime) / 1000)
                }
                .flatMapCompletable { updateSubmissionParentStatus(SubmissionState.PROCESSING_COMPLETED) }
                .andThen(Single.just(getSuccessResult()))
                .i {
                    LogUtils.logWithStack("submission", "${submission.draftId} : Processing : Disposed")
                }
                .j { error ->
                    val pageName = getInputData().getString("missionPageName")
                    // The report is sent only when a page name was supplied. The failed status is
                    // set either way.
                    if (pageName != null) {
                        error.reportThrowable(pageName, ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW, MissionErrorType.PROCESSING_ERROR.name)
                    }
                    timber.log.Timber.tag("submission").e(error, "${submission.draftId} : Processing : Failed")
                    setSubmissionParentStatus(SubmissionState.PROCESSING_FAILED)
                    onWorkFailed()
                }
        } else {
            // Without media there are no children to process, so the parent is marked completed
            // straight away.
            updateSubmissionParentStatus(SubmissionState.PROCESSING_COMPLETED)
                .andThen(Single.just(getSuccessResult()))
        }
    }
}
