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

import coaching.MissionDataSource

import rxutils.toCompletable

import timber.log.Timber

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import submission.ImproperSubmissionStateException

import ui.base.ScreenController

import java.util.concurrent.TimeUnit

class GenerateInsightsWorker(context: Context, workerParams: WorkerParameters) : BaseCydaLiaWorker(
    context,
    workerParams
) {
    lateinit var coachingMissionDataSource: MissionDataSource

    private fun improperSubmissionState(): Single<List<Submission>> {
        return Single.error(ImproperSubmissionStateException())
    }

    private fun pollInsightGenerationStatus(remoteDraftId: String): Completable {
        LogUtils.log("submission", "${submissionData().draftId} : Insights : Poling Insight Generation Status")
        updateState(SubmissionState.INSIGHT_GENERATION_POLLING)
        return coachingMissionDataSource
            .getInsightGenerationStatus(
                submissionData().entityId,
                submissionData().userId,
                remoteDraftId,
                submissionData().entityType
            )
            // Asks again 5 seconds after each answer until the generation has completed
            .A { handler: Flowable<Any> -> handler.delay(5, TimeUnit.SECONDS) }
            .takeUntil { it.isCompleted() }
            .A { status: GenerateInsightStatus ->
                LogUtils.log("submission", "${submissionData().draftId} : Insights : Poling Insight Generation Status : $status")
                status.isCompleted()
            }
            .map {
                // Once the status reports completed, any value other than SUCCESS is recorded as a
                // failure.
                if (it == GenerateInsightStatus.SUCCESS) updateState(SubmissionState.INSIGHT_GENERATED)
                else updateState(SubmissionState.INSIGHT_GENERATION_FAILED)
            }
            .toCompletable()
    }

    private fun saveDraft(uploadDraftRequestObject: UploadDraftRequestObject): Single<SaveDraftResponse> {
        LogUtils.log("submission", "${submissionData().draftId} : Insights : Saving Draft")
        return coachingMissionDataSource.saveDraft(
            submissionData().entityId,
            submissionData().userId,
            uploadDraftRequestObject
        ).l{
            LogUtils.log("submission", "${submissionData().draftId} : Insights : Saving Draft Success")
        }
    }

    /**
     * An empty list passes this check, since every element of an empty list trivially meets the
     * condition. A state counts as processed when its order is at or beyond PROCESSING_COMPLETED.
     */
    private fun allSubmissionsProcessed(it: List<Submission>) =
        it.all { submission -> submission.state.order >= SubmissionState.PROCESSING_COMPLETED.order }

    override fun createWork(): Single<ListenableWorker.Result> {
        initSubmissionData()

        // Injection is what sets coachingMissionDataSource. It happens only when the application
        // context is a ScreenController.
        if (!isInjected()) {
            when(applicationContext){
                is ScreenController -> {
                    (applicationContext as ScreenController).navigator?.workerComponentBuilder()?.build()?.inject(this)
                }
            }
        }
        onInjected()
        notificationHelper().run {
            // The notification provider is set before any state change, so progress is shown as
            // the insight-generation notification.
            setNotificationProvider {
                this.getInsightGenerationInProgressNotification(it)
            }
            LogUtils.log("submission", "${submissionData().draftId} : Insights : Start")
            // The state moves to INSIGHT_GENERATION_SAVING_DRAFT before the submissions are read.
            return updateStateCompletable(SubmissionState.INSIGHT_GENERATION_SAVING_DRAFT)
                .f(submissionDao().getSubmissions(submissionData().draftId, submissionData().submissionType))
                .flatMap {
                    LogUtils.log("submission", "${submissionData().draftId} : Insights : ${it.map { Pair(it.id, it.state) }}")
                    // Submissions that are still unprocessed only block the draft when media is
                    // still pending upload. Otherwise the list goes on even if some submissions
                    // are not yet processed.
                    if (!allSubmissionsProcessed(it) && submissionData().hasMediaToBeUploaded)
                        improperSubmissionState()
                    else
                        Single.just(it)

                }.flatMap {
                    createUploadDraftRequest(it, coachingMissionDataSource)

                }.q {
                    saveDraft(it).q {
                        coachingMissionDataSource.updateDraftSaveInfo(
                            submissionData().draftId,
                            it.activityRecordId,
                            it.remoteDraftOrder ?: 0,
                            -1,
                            false
                        )
                        // The remote draft order and activityRecordId are stored locally before
                        // polling starts. The same activityRecordId is then the remote draft id
                        // that polling asks about.
                        submissionDao().updateSubmissionsRemoteDraft(submissionData().entityId, submissionData().entityVersion, submissionData().sessionNo, submissionData().draftId, submissionData().submissionType, it.remoteDraftOrder?: 0, it.activityRecordId)
                            .d(pollInsightGenerationStatus(it.activityRecordId))
                    }
                }
                .l {
                    LogUtils.log("submission", "${submissionData().draftId} : Insights : " + "doOnComplete")
                }
                .m {
                    LogUtils.log("submission", "${submissionData().draftId} : Insights : " + "doOnDispose")
                }
                .n { e ->
                    inputData.getString("missionPageName")?.let {
                        e.reportThrowable(
                            it,
                            ErrorVisibility.USER_FACING,
                            ErrorSource.WORKFLOW,
                            MissionErrorType.INSIGHT_ERROR.name
                        )
                    }
                    Timber.tag("submission").e(e, "${submissionData().draftId} : Generate Insight Error")
                    onWorkFailed()
                    // An improper submission state sends the submissions back to ADDED rather than
                    // marking insight generation as failed.
                    if (e is ImproperSubmissionStateException)
                        updateState(SubmissionState.ADDED)
                    else
                        updateState(SubmissionState.INSIGHT_GENERATION_FAILED)
                }
                .f(Single.just(ListenableWorker.Result.success()))
        }
    }
}
