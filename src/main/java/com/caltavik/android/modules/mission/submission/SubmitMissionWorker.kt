/*
 * A worker that submits a drafted mission. It marks the parent submission as submitting, loads the
 * draft's submissions, stops early when media uploads are incomplete, builds and sends the upload
 * request, then stores the returned attempt progress. On success it looks up the mission details,
 * removes draft media files the submission no longer uses, calls deleteEntityLater for the entity
 * and marks the parent submitted. Any error in the chain is reported, logged, shown as a
 * notification and marks the parent failed. The steps share cydaLiaData and the injected
 * repository.
 */
package com.caltavik.android.modules.mission.submission

import app.analytics.mission.MissionErrorType
import app.analytics.mission.MissionEventTracker
import android.content.Context
import androidx.work.WorkerParameters
import com.caltavik.android.database.entities.upload.Submission
import com.caltavik.android.database.entities.upload.allProcessed
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.submission.MissionType
import app.mission.data.MissionRepository
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import java.io.File
import javax.inject.Inject
import logging.Logger
import error.reporting.reportThrowable
import app.reviewer.di.firstAsSingle
import app.mission.notification.WorkerMissionSubmitter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ui.base.ScreenController
import utils.getIntOrDefault
import app.util.logWithStack

class SubmitMissionWorker(context: Context, parameters: WorkerParameters) :
    BaseCydaLiaWorker(context, parameters) {

    /**
     * The media path depends on the draft type: voice-over drafts use audioUrl, role-play drafts
     * use videoPath, and other types give a blank path that is skipped. The deletions run at once,
     * when this method is called inside the success chain; only the returned updateLearnerForm
     * Completable is deferred.
     */
    private fun deleteMediaAndSubmit(missionId: String, pptUrl: String): Completable {
        return try {
            // Delete local draft media files that the current submission does not use
            val draftMissions = coachingMissionDataSource.getDrafts(missionId, pptUrl)
            for (vo in draftMissions) {
                val path = when (vo.missionType) {
                    MissionType.VOICE_OVER_PPT -> vo.audioUrl
                    // A browsed role-play video gets a blank path, so its file is never deleted
                    // here.
                    MissionType.ROLE_PLAY -> if (vo.isVideoBrowsed) "" else vo.videoPath
                    else -> ""
                }
                if (!path.isBlank()) {
                    val file = File(path)
                    // A file listed in cydaLiaData.mediaPaths belongs to the current submission
                    // and is kept.
                    if (file.exists() && !cydaLiaData.mediaPaths.contains(path)) {
                        file.delete()
                    }
                }
            }
            coachingMissionDataSource.updateLearnerForm(missionId, cydaLiaData.draftId)
        } catch (e: Exception) {
            Completable.error(e)
        }
    }

    /**
     * The parent is set to failed before the error is emitted. The error then reaches doOnError in
     * createWork, which sets the failed state a second time.
     */
    private fun failIfNotProcessed(): Single<List<Submission>> =
        updateParentStatusAsync(SubmissionState.SUBMISSION_FAILED)
            .andThen(Single.error(Exception("All of the submissions were not procesed/uploaded properly")))

    @Inject
    lateinit var workerMissionSubmitter: WorkerMissionSubmitter
    @Inject
    lateinit var coachingMissionDataSource: MissionRepository

    /**
     * fromAction defers the call, so it runs only after deleteMediaAndSubmit completes in the
     * andThen chain.
     */
    private fun submitMission() = Completable.fromAction { workerMissionSubmitter.deleteEntityLater(cydaLiaData.entityId) }

    /**
     * Only the first entry of USER_ACTIVITY_RECORDS is used, and an empty array skips the update.
     * A missing key or a non-object response makes the JSON accessors throw, and Single.create
     * turns that into onError. The input object is always passed on unchanged.
     */
    private fun persistFetchObject(submitFetchObject: FetchObject): Single<FetchObject> {
        return Single.create { emitter: SingleEmitter<FetchObject> ->
            val recordArray = submitFetchObject.response.asJsonObject["USER_ACTIVITY_RECORDS"].asJsonArray
            val userActivityRecord = recordArray.firstOrNull()?.asJsonObject
            if (userActivityRecord != null) {
                var attemptId = ""
                coachingMissionDataSource.getMissionName(cydaLiaData.draftId)?.let {
                    attemptId = it
                }

                // The stored mission name for the draft is preferred. The record's "id" is used
                // when the name is null or blank, and a missing draftOrder becomes 0.
                if (attemptId.isBlank()) {
                    attemptId = userActivityRecord["id"].asString
                }

                coachingMissionDataSource.updateProgress(
                    cydaLiaData.draftId,
                    attemptId,
                    getIntOrDefault(userActivityRecord, "draftOrder", 0),
                    cydaLiaData.sessionNo,
                    true
                )
            }
            emitter.onSuccess(submitFetchObject)
        }
    }

    override fun createWork(): Single<Result> {
        loadFromTesting()

        // Injection must happen before the chain is built, because its steps read the lateinit
        // fields. If the application context is not a ScreenController, nothing is injected.
        if (!isInjected()) {
            // Inject through the application's component when it provides one
            (applicationContext as? ScreenController)?.let { curActivity ->
                curActivity.navigator
                    ?.workerComponentBuilder()
                    ?.build()
                    ?.inject(this)
            }
        }

        loadSubmissionData()
        logWithStack("submission", "${cydaLiaData.draftId} : Submitting : Start")
        setNotificationFrom(submissionNotificationHelper::buildSubmittingNotification)
        return updateParentStatusAsync(SubmissionState.SUBMITTING)
            .andThen(submissionDataSource.getDraftSubmissions(cydaLiaData.draftId, cydaLiaData.submissionType))
            .flatMap { submissions ->
                if (!submissions.allProcessed() && cydaLiaData.hasMediaToBeUploaded) {
                    failIfNotProcessed()
                } else {
                    Single.just(submissions)
                }
            }.flatMap { submissions ->
                this.getUploadDraftRequest(submissions, coachingMissionDataSource)
            }.flatMap { uploadObject ->
                coachingMissionDataSource.submitMission(
                    uploadObject,
                    cydaLiaData.entityId,
                    cydaLiaData.userId,
                    cydaLiaData.entityVersion
                )
            }
            .flatMap { submitFetchObject ->
                persistFetchObject(submitFetchObject)
            }
            .doOnError {
                // The report is sent only when missionPageName is present in the input data.
                // Logging, the notification and the failed status happen in every case, and the
                // error still ends the worker's Single.
                inputData.getString("missionPageName")?.let { currentPage ->
                    it.reportThrowable(
                        pageName = currentPage,
                        errorVisibility = ErrorVisibility.USER_FACING,
                        errorSource = ErrorSource.WORKFLOW,
                        additionalInfo = MissionErrorType.SUBMISSION_ERROR.name
                    )
                }

                Logger.tag("submission").e(it, "${cydaLiaData.draftId} : Submitting : Failed")
                showSubmissionNotification()
                updateParentStatus(SubmissionState.SUBMISSION_FAILED)
            }
            .doOnDispose {
                logWithStack("submission", "${cydaLiaData.draftId} : Submitting : Disposed")
            }
            .flatMapCompletable {
                logWithStack("submission", "${cydaLiaData.draftId} : Submitting : Success")
                MissionEventTracker.trackSlideshowUploadSuccess(
                    MissionAnalyticsData(entityVo), fileType = ""
                )
                setNotificationFrom(submissionNotificationHelper::buildUploadSuccessNotification)
                coachingMissionDataSource.getMediaUrl(cydaLiaData.entityId, cydaLiaData.entityVersion)
                    .firstAsSingle()
                    .flatMap {
                        coachingMissionDataSource.getMissionDetails(
                            cydaLiaData.entityId,
                            cydaLiaData.entityVersion,
                            it
                        ).firstAsSingle()
                    }
                    .flatMapCompletable {
                        deleteMediaAndSubmit(it.id, it.pptMediaId)
                    }
                    .andThen(submitMission())
                    .andThen(updateParentStatusAsync(SubmissionState.SUBMITTED))
            }
            .andThen(Single.just(Result.success()))
    }
}
