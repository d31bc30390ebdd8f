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

/**
 * Starts a coaching session for a draft whose submission parent is still before
 * UPLOAD_IN_PROGRESS; later states succeed without a call.
 */
class StartSessionWorker(context: Context, parameters: WorkerParameters) :
    BaseCydaLiaWorker(context, parameters) {

    @Inject
    lateinit var coachingMissionDataSource: MissionRepository

    override fun createWork(): Single<ListenableWorker.Result> {
        readInputData()
        // If applicationContext is not a ScreenController, injection is skipped and
        // coachingMissionDataSource throws on first use in getStartSession.
        if (!isInjected()) {
            (applicationContext as? ScreenController)?.navigator?.workerComponentBuilder()?.build()?.inject(this)
        }
        setupWorker()

        setNotificationProvider(notificationHelper::getInitializingNotification)
        LogUtils.logDebug(
            "submission",
            "${mSubmissionData.draftId} : Start Session : Trying to start session for ${mSubmissionData.draftId}"
        )
        // An empty result makes first() throw, failing the work before any state is changed.
        return coachingSubmissionDataSource.getSubmissionParent(mActivityData.id)
            .map { it.first() }
            .flatMap { dbSubmissionParent ->
                when {
                    // If submission parent is found in DB & its order is less than UPLOAD_IN_PROGRESS
                    dbSubmissionParent.state.order < SubmissionState.UPLOAD_IN_PROGRESS.order ->
                        getStartSession()
                    // All other use cases, continue with success
                    else -> Single.just(createDefaultSuccessResponse())
                }
            }
    }

    private fun buildCreateSessionRequest(data: CydaLiaData): CreateSessionRequestObject {
        return CreateSessionRequestObject(data.entityId, data.userId, data.entityVersion, null, null)
    }

    private fun getStartSession(): Single<ListenableWorker.Result> {
        // ADDED is written before the request, so a failed call leaves a state that doOnError
        // replaces with START_SESSION_FAILED.
        return updateSubmissionState(SubmissionState.ADDED)
            .andThen(
                coachingMissionDataSource.createSession(
                    buildCreateSessionRequest(mSubmissionData),
                    seriesId = mSubmissionData.seriesId
                )
            )
            .flatMapCompletable { entitySessionSummary: CoachingMissionEntitySessionSummary ->
                LogUtils.logDebug(
                    "submission",
                    "${mSubmissionData.draftId} : Start Session : Session Started Found :  Current : ${mSubmissionData.sessionNo} New ${entitySessionSummary.sessionNo}"
                )
                // The server may start a different session; store its number with the submission parent
                if (entitySessionSummary.sessionNo != mSubmissionData.sessionNo) {
                    // Reassigned before createSubmissionParent so the stored parent and later logs
                    // carry the server's session number.
                    mSubmissionData = mSubmissionData.copy(sessionNo = entitySessionSummary.sessionNo)
                    coachingSubmissionDataSource.insertOrUpdateSubmissionParent(mSubmissionData.createSubmissionParent())
                } else {
                    Completable.complete()
                }
            }
            .andThen(Single.just(createDefaultSuccessResponse()))
            .doOnDispose {
                LogUtils.logDebug(
                    "submission",
                    "${mSubmissionData.draftId} : Start Session : Disposed"
                )
            }.doOnError { error ->
                val pageName = inputData.getString("missionPageName")
                // Reporting needs the page name from input data; without it only the log below
                // records the error.
                if (pageName != null) {
                    reportThrowable(
                        error,
                        pageName,
                        ErrorVisibility.USER_FACING,
                        ErrorSource.WORKFLOW,
                        MissionErrorType.START_SESSION_ERROR.name
                    )
                }

                Timber.tag("submission")
                    .e(error, "${mSubmissionData.draftId} : Start Session")

                // Change state to START_SESSION_FAILED if error occurs when session creation fails
                changeSubmissionState(SubmissionState.START_SESSION_FAILED)
                // doOnError does not consume the error, so the Single still fails after these side
                // effects run.
                onWorkFailed()
            }
    }
}
