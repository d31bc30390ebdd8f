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
import streams.firstElementAsSingle
import app.mission.notification.WorkerMissionSubmitter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ui.base.ScreenController
import utils.getIntOrDefault
import app.util.logWithStack

class SubmitMissionWorker(context: Context, parameters: WorkerParameters) :
    BaseCydaLiaWorker(context, parameters) {

    private fun deleteMediaAndSubmit(missionId: String, pptUrl: String): Completable {
        return try {
            // Delete local draft media files that the current submission does not use
            val draftMissions = coachingMissionDataSource.getDrafts(missionId, pptUrl)
            for (vo in draftMissions) {
                val path = when (vo.missionType) {
                    MissionType.VOICE_OVER_PPT -> vo.audioUrl
                    // A browsed video gets an empty path, so a file the user picked from the
                    // device is never deleted here; only recorded video is cleaned up.
                    MissionType.ROLE_PLAY -> if (vo.isVideoBrowsed) "" else vo.videoPath
                    else -> ""
                }
                // Blank paths cover other mission types and browsed videos, and they skip all file
                // access.
                if (!path.isBlank()) {
                    val file = File(path)
                    if (file.exists() && !submissionData.mediaPaths.contains(path)) {
                        file.delete()
                    }
                }
            }
            coachingMissionDataSource.clearDrafts(missionId, submissionData.draftId)
        } catch (e: Exception) {
            // An exception from reading drafts or deleting files is passed to b_2.p(e) and is not
            // thrown out of this method.
            Completable.error(e)
        }
    }

    private fun failIfNotProcessed(): Single<List<Submission>> =
        updateSubmissionParentState(SubmissionState.SUBMISSION_FAILED)
            .f(Single.error(Exception("All of the submissions were not procesed/uploaded properly")))

    @Inject
    lateinit var workerMissionSubmitter: WorkerMissionSubmitter
    @Inject
    lateinit var coachingMissionDataSource: MissionRepository

    private fun submitMission() = workerMissionSubmitter.submit(submissionData.entityId)

    private fun persistFetchObject(submitFetchObject: FetchObject): Single<FetchObject> {
        return Single.create { emitter: SingleEmitter<FetchObject> ->
            val recordArray = submitFetchObject.response.asJsonObject["USER_ACTIVITY_RECORDS"].asJsonArray
            val userActivityRecord = recordArray.firstOrNull()?.asJsonObject
            if (userActivityRecord != null) {
                // An attempt id already stored for this draft wins. The server's record id is used
                // only when none is stored or it is blank.
                var attemptId = ""
                coachingMissionDataSource.getUserActivityRecordId(submissionData.draftId)?.let {
                    attemptId = it
                }

                if (attemptId.isBlank()) {
                    attemptId = userActivityRecord["id"].asString
                }

                coachingMissionDataSource.updateDraftRecord(
                    submissionData.draftId,
                    attemptId,
                    getIntOrDefault(userActivityRecord, "draftOrder", 0),
                    submissionData.sessionNo,
                    true
                )
            }
            // The original response is passed on unchanged, whether or not a record was found.
            emitter.onSuccess(submitFetchObject)
        }
    }

    override fun createWork(): Single<Result> {
        injectDependencies()

        // If the application is not a ScreenController or the navigator is null, nothing is
        // injected, and reading the lateinit fields later throws
        // UninitializedPropertyAccessException.
        if (!isInjected()) {
            // Inject through the application's component when it provides one
            (applicationContext as? ScreenController)?.let { curActivity ->
                curActivity.getNavigator()
                    ?.workerComponentBuilder()
                    ?.build()
                    ?.inject(this)
            }
        }

        checkForDuplicatesOnFailure()
        logWithStack("submission", "${submissionData.draftId} : Submitting : Start")
        showNotification(notificationHelper::getSubmittingNotification)
        return updateSubmissionParentState(SubmissionState.SUBMITTING)
            .f(submissionProcessor.processSubmissions(submissionData.draftId, submissionData.submissionType))
            .flatMap { submissions ->
                if (!submissions.allProcessed() && submissionData.hasMediaToBeUploaded) {
                    failIfNotProcessed()
                } else {
                    Single.just(submissions)
                }
            }.flatMap { submissions ->
                this.createUploadRequest(submissions, coachingMissionDataSource)
            }.flatMap { uploadObject ->
                coachingMissionDataSource.submitDraft(
                    uploadObject,
                    submissionData.entityId,
                    submissionData.userId,
                    submissionData.entityVersion
                )
            }
            .flatMap { submitFetchObject ->
                persistFetchObject(submitFetchObject)
            }
            .j {
                // The error is reported only when the caller supplied missionPageName. The logging
                // and failure state below run either way.
                inputData.getString("missionPageName")?.let { currentPage ->
                    reportThrowable(
                        t = it,
                        pageName = currentPage,
                        visibility = ErrorVisibility.USER_FACING,
                        source = ErrorSource.WORKFLOW,
                        eventName = MissionErrorType.SUBMISSION_ERROR.name
                    )
                }

                Logger.tag("submission").e(it, "${submissionData.draftId} : Submitting : Failed")
                onSubmissionFailed()
                // The parent ends in SUBMISSION_FAILED so the draft is not left showing
                // SUBMITTING.
                setSubmissionParentState(SubmissionState.SUBMISSION_FAILED)
            }
            .i {
                logWithStack("submission", "${submissionData.draftId} : Submitting : Disposed")
            }
            .q {
                logWithStack("submission", "${submissionData.draftId} : Submitting : Success")
                MissionEventTracker.trackSlideshowUploadSuccess(
                    MissionAnalyticsData(missionType), upsellType = ""
                )
                showNotification(notificationHelper::getSubmitSuccessfulNotification)
                // The playable id is needed to load the mission details, whose id and pptMediaId
                // select the drafts to clean up.
                coachingMissionDataSource.getPlayableId(submissionData.entityId, submissionData.entityVersion)
                    .firstAsSingle()
                    .flatMap {
                        coachingMissionDataSource.getMissionBasicDetails(
                            submissionData.entityId,
                            submissionData.entityVersion,
                            it
                        ).firstElementAsSingle()
                    }
                    .q {
                        deleteMediaAndSubmit(it.id, it.pptMediaId)
                    }
                    .d(submitMission())
                    .d(updateSubmissionParentState(SubmissionState.SUBMITTED))
            }
            .f(Single.just(Result.success()))
    }
}
