/*
 * Saves a mission draft to the server as background work, then polls until insight generation on
 * that draft finishes, recording each stage as the parent submission's status. createWork injects
 * dependencies if needed, loads submission data and sets the notification. It then chains these
 * steps: mark the draft as saving, fetch the draft's submissions, check their states, build the
 * upload request, save the draft and update progress. It then stores the parent with its activity
 * record and polls the status. The returned Single emits success only when that whole chain
 * completes; on an error, doOnError sets the failure status and the error still passes on.
 */
package com.caltavik.android.modules.mission.submission

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.vos.coaching.networkobjects.SaveDraftResponse
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftRequestObject
import com.caltavik.android.vos.mission.entity.GenerateInsightStatus

import error.reporting.reportThrowable

import app.util.LogUtils

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

import app.analytics.mission.MissionErrorType

import app.mission.data.MissionRepository

import timber.log.Timber

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import app.mission.notification.SubmissionStateException

import ui.base.ScreenController

import java.util.concurrent.TimeUnit

class GenerateInsightsWorker(context: Context, workerParams: WorkerParameters) : BaseCydaLiaWorker(
    context,
    workerParams
) {
    /**
     * Set by injection in createWork; reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coachingMissionDataSource: MissionRepository

    /**
     * Fails the chain with SubmissionStateException, the one error type doOnError maps back to
     * ADDED instead of INSIGHT_GENERATION_FAILED.
     */
    private fun improperSubmissionState(): Single<List<Submission>> {
        return Single.error(SubmissionStateException())
    }

    /**
     * The status call is subscribed again 5 seconds after each answer. takeUntil stops after the
     * first completed status, and filter drops the earlier ones, so map runs once. For example,
     * the answers PENDING, PENDING, SUCCESS give three calls about 10 seconds apart and a single
     * INSIGHT_GENERATED update.
     */
    private fun pollInsightGenerationStatus(remoteDraftId: String): Completable {
        LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : Poling Insight Generation Status")
        updateParentStatus(SubmissionState.INSIGHT_GENERATION_POLLING)
        return coachingMissionDataSource
            .generateInsightStatus(
                cydaLiaData.entityId,
                cydaLiaData.userId,
                remoteDraftId,
                cydaLiaData.entityType
            )
            // Asks again 5 seconds after each answer until the generation has completed
            .repeatWhen { handler: Flowable<Any> -> handler.delay(5, TimeUnit.SECONDS) }
            .takeUntil { it.isCompleted() }
            .filter { status: GenerateInsightStatus ->
                LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : Poling Insight Generation Status : $status")
                status.isCompleted()
            }
            .map {
                // The Unit result is discarded by ignoreElements, so only this side effect
                // matters. Every completed status other than SUCCESS counts as failed.
                if (it == GenerateInsightStatus.SUCCESS) updateParentStatus(SubmissionState.INSIGHT_GENERATED)
                else updateParentStatus(SubmissionState.INSIGHT_GENERATION_FAILED)
            }
            .ignoreElements()
    }

    private fun saveDraft(uploadDraftRequestObject: UploadDraftRequestObject): Single<SaveDraftResponse> {
        LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : Saving Draft")
        return coachingMissionDataSource.saveDraft(
            cydaLiaData.entityId,
            cydaLiaData.userId,
            uploadDraftRequestObject
        ).doOnSuccess{
            LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : Saving Draft Success")
        }
    }

    /**
     * True when each submission's state order is at or past PROCESSING_COMPLETED. An empty list
     * also gives true.
     */
    private fun allSubmissionsProcessed(it: List<Submission>) =
        it.all { submission -> submission.state.order >= SubmissionState.PROCESSING_COMPLETED.order }

    override fun createWork(): Single<ListenableWorker.Result> {
        loadFromTesting()

        // Injection happens only when the application context is a ScreenController. Otherwise
        // coachingMissionDataSource stays unset unless it was set earlier.
        if (!isInjected()) {
            when(applicationContext){
                is ScreenController -> {
                    (applicationContext as ScreenController).navigator?.workerComponentBuilder()?.build()?.inject(this)
                }
            }
        }
        loadSubmissionData()
        submissionNotificationHelper.run {
            setNotificationFrom {
                this.buildInsightGeneratingNotification(it)
            }
            LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : Start")
            return updateParentStatusAsync(SubmissionState.INSIGHT_GENERATION_SAVING_DRAFT)
                .andThen(submissionDataSource.getDraftSubmissions(cydaLiaData.draftId, cydaLiaData.submissionType))
                .flatMap {
                    LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : ${it.map { Pair(it.id, it.state) }}")
                    // The check fails only if some submission is unfinished and media is still to
                    // be uploaded. With no media pending, unprocessed submissions pass through.
                    if (!allSubmissionsProcessed(it) && cydaLiaData.hasMediaToBeUploaded)
                        improperSubmissionState()
                    else
                        Single.just(it)

                }.flatMap {
                    getUploadDraftRequest(it, coachingMissionDataSource)

                }.flatMapCompletable {
                    saveDraft(it).flatMapCompletable {
                        // A null remoteDraftOrder is sent as 0, the same default used for
                        // saveParentWithActivity below.
                        coachingMissionDataSource.updateProgress(
                            cydaLiaData.draftId,
                            it.activityRecordId,
                            it.remoteDraftOrder ?: 0,
                            -1,
                            false
                        )
                        // The parent must be stored with the activity record before polling
                        // starts. The same activityRecordId is the remote draft id passed to the
                        // poll.
                        submissionDataSource.saveParentWithActivity(cydaLiaData.entityId, cydaLiaData.entityVersion, cydaLiaData.sessionNo, cydaLiaData.draftId, cydaLiaData.submissionType, it.remoteDraftOrder?: 0, it.activityRecordId)
                            .andThen(pollInsightGenerationStatus(it.activityRecordId))
                    }
                }
                .doOnComplete {
                    LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : " + "doOnComplete")
                }
                .doOnDispose {
                    LogUtils.log("submission", "${cydaLiaData.draftId} : Insights : " + "doOnDispose")
                }
                .doOnError { e ->
                    inputData.getString("missionPageName")?.let {
                        e.reportThrowable(
                            it,
                            ErrorVisibility.USER_FACING,
                            ErrorSource.WORKFLOW,
                            MissionErrorType.INSIGHT_ERROR.name
                        )
                    }
                    Timber.tag("submission").e(e, "${cydaLiaData.draftId} : Generate Insight Error")
                    showSubmissionNotification()
                    // A failed state check returns the parent to ADDED. Any other error, including
                    // a network one, marks generation as failed.
                    if (e is SubmissionStateException)
                        updateParentStatus(SubmissionState.ADDED)
                    else
                        updateParentStatus(SubmissionState.INSIGHT_GENERATION_FAILED)
                }
                .andThen(Single.just(ListenableWorker.Result.success()))
        }
    }
}
