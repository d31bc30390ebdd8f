/*
 * Starts a coaching mission session on the server for a queued submission as a background worker.
 * createWork injects dependencies if needed, loads the submission data, shows an initializing
 * notification and reads the stored submission parent. It calls getStartSession only when the
 * parent's state order is below UPLOAD_IN_PROGRESS; otherwise it returns success at once.
 * getStartSession marks the parent ADDED, asks the repository for a session and writes a changed
 * session number back to the parent. On failure it reports and logs the error, marks the parent
 * START_SESSION_FAILED and shows a notification.
 */
package com.caltavik.android.modules.mission.submission

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.analytics.mission.MissionErrorType
import app.mission.data.MissionRepository
import app.util.LogUtils
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.database.enums.SubmissionState
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import error.reporting.reportThrowable
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import ui.base.ScreenController
import javax.inject.Inject

class StartSessionWorker(context: Context, parameters: WorkerParameters) :
    BaseCydaLiaWorker(context, parameters) {

    @Inject
    lateinit var coachingMissionDataSource: MissionRepository

    override fun createWork(): Single<ListenableWorker.Result> {
        loadFromTesting()
        // Injection has to happen before getStartSession uses coachingMissionDataSource. If the
        // application context is not a ScreenController, the safe calls skip injection and the
        // lateinit field stays unset.
        if (!isInjected()) {
            (applicationContext as? ScreenController)?.navigator?.workerComponentBuilder()?.build()?.inject(this)
        }
        loadSubmissionData()

        setNotificationFrom(submissionNotificationHelper::buildInitializingNotification)
        LogUtils.logDebug(
            "submission",
            "${cydaLiaData.draftId} : Start Session : Trying to start session for ${cydaLiaData.draftId}"
        )
        // first() throws on an empty list, so a missing parent makes the Single fail. That failure
        // skips the error handling in getStartSession, because it never reaches that method.
        return submissionDataSource.getSubmissionParents(submissionParent.id)
            .map { it.first() }
            .flatMap { dbSubmissionParent ->
                when {
                    // If submission parent is found in DB & its order is less than UPLOAD_IN_PROGRESS
                    dbSubmissionParent.state.order < SubmissionState.UPLOAD_IN_PROGRESS.order ->
                        getStartSession()
                    // All other use cases, continue with success
                    else -> Single.just(buildSuccessResult())
                }
            }
    }

    private fun buildCreateSessionRequest(data: CydaLiaData): CreateSessionRequestObject {
        return CreateSessionRequestObject(data.entityId, data.userId, data.entityVersion, null, null)
    }

    private fun getStartSession(): Single<ListenableWorker.Result> {
        // The parent is set to ADDED first, and the session request starts only after that update
        // completes.
        return updateParentStatusAsync(SubmissionState.ADDED)
            .andThen(
                coachingMissionDataSource.startMissionSession(
                    buildCreateSessionRequest(cydaLiaData),
                    source = cydaLiaData.seriesId
                )
            )
            .flatMapCompletable { entitySessionSummary: CoachingMissionEntitySessionSummary ->
                LogUtils.logDebug(
                    "submission",
                    "${cydaLiaData.draftId} : Start Session : Session Started Found :  Current : ${cydaLiaData.sessionNo} New ${entitySessionSummary.sessionNo}"
                )
                // The server may start a different session; store its number with the submission parent
                if (entitySessionSummary.sessionNo != cydaLiaData.sessionNo) {
                    // For example, if the stored sessionNo is 3 and the server returns 4,
                    // cydaLiaData is copied with 4 and the parent is inserted again. Equal numbers
                    // skip the write.
                    cydaLiaData = cydaLiaData.copy(sessionNo = entitySessionSummary.sessionNo)
                    submissionDataSource.insertParent(cydaLiaData.createSubmissionParent())
                } else {
                    Completable.complete()
                }
            }
            .andThen(Single.just(buildSuccessResult()))
            .doOnDispose {
                LogUtils.logDebug(
                    "submission",
                    "${cydaLiaData.draftId} : Start Session : Disposed"
                )
            }.doOnError { error ->
                val pageName = inputData.getString("missionPageName")
                // The error is reported only when the input data carries "missionPageName".
                // Logging, the status update and the notification happen either way.
                if (pageName != null) {
                    error.reportThrowable(
                        pageName,
                        ErrorVisibility.USER_FACING,
                        ErrorSource.WORKFLOW,
                        MissionErrorType.START_SESSION_ERROR.name
                    )
                }

                Timber.tag("submission")
                    .e(error, "${cydaLiaData.draftId} : Start Session")

                // Change state to START_SESSION_FAILED if error occurs when session creation fails
                updateParentStatus(SubmissionState.START_SESSION_FAILED)
                // doOnError only adds side effects, and the error still reaches createWork's
                // caller as a failed Single.
                showSubmissionNotification()
            }
    }
}
