package assessment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.gson.JsonObject
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.parser.dwo.module.base.ActionStatus
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction
import com.caltavik.android.parser.dwo.module.base.EntityPendingActionType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.sync.manager.SyncManager
import app.entity2.EntityPendingActionDao
import app.error.state.DeeplinkUrlBuilder
import errors.ErrorSource
import errors.ErrorVisibility
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import fetch.fetchEntityLearningObjects
import ie.j_2
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.util.LogUtils
import reporting.reportResultError
import reporting.reportThrowable
import repository.EntityRepository
import repository.getEntityDefault
import results.toCompletable
import results.toResult
import statusutil.describe
import statusutil.reportError
import app.sync.SyncRepository
import sync.fetchLearningObjects
import syncstatus.SyncStatus
import t60.b_2
import t60.o_2
import t60.p_2

/**
 * Runs the assessment actions carried in a Bundle: timeout, submit, pre-timeout sync and
 * clear-all. The timeout and submit paths pass each status they reach to pendingActionDao under
 * their action type.
 */
class AssessmentActionHelper(
        private val context: Context, private val entityRepository: EntityRepository,
        private val galriTiaManager: SyncRepository, private val pendingActionDao: EntityPendingActionDao,
        private val syncManager: SyncManager,
        private val dataFetcher: EntityFetchApi, private val rxSharedPreferences: j_2,
        private val sharedPreferences: SharedPreferences) {

    private fun createTimeoutObservable(entityId: String, deeplinkCreator: DeeplinkUrlBuilder): o_2<Boolean> {
        return o_2.A { toDisplay -> displayTimeout(entityId, deeplinkCreator, toDisplay) }
    }

    /**
     * Order matters here. Cancel the running assessment notification, mark the entity
     * SUBMITTED_ON_TIMEOUT, read the entity back, then show the timeout notification. Only after
     * all of that is true emitted.
     */
    private fun displayTimeout(entityId: String, deeplinkCreator: DeeplinkUrlBuilder, toDisplay: p_2<Boolean>) {
        LogUtils.logWithStack("Assessment", "display timeout for entity : $entityId")
        AssessmentNotificationHelper.cancelNotification(context,
                AssessmentNotificationHelper.getAssessmentNotificationId(entityId))
        entityRepository.updateEntityState(entityId, EntityState.SUBMITTED_ON_TIMEOUT).h()
        val vo = entityRepository.getEntityDefault(entityId, "", false).c() as EntityVo
        val notificationVo = AssessmentNotificationHelper.createNotificationVo(context, vo)
        val timeOutNotificationBuilder = AssessmentNotificationHelper.buildTimeOutNotification(
                context, notificationVo, deeplinkCreator)
        // This id comes from notificationVo.id, not from getAssessmentNotificationId(entityId),
        // which is the id used for cancelling.
        val notificationId = notificationVo.id.hashCode()
        AssessmentNotificationHelper.showNotification(context, notificationId, timeOutNotificationBuilder.build())
        toDisplay.d(true)
    }

    /**
     * Reads the entity's raw JSON and maps the first ENTITY_LEARNER entry's current state to an
     * ActionStatus. Errors are reported as user-facing workflow errors under pageName.
     */
    private fun fetchAssessmentStatus(entityId: String, pageName: String): o_2<Result<ActionStatus>> {
        rb0.a_2.k("Assessment").a("Assessment check result : getAssessmentStatus")
        return entityRepository.fetchRawJson(entityId)
                .w {
                    val response = it.u("response") as JsonObject
                    val learners = response.v("ENTITY_LEARNER")
                    // An empty ENTITY_LEARNER array yields PROCESSING_FAILED. That is one of the
                    // three statuses the predicate below treats as settled, so no learner record
                    // never counts as in progress.
                    if (learners.size() > 0)
                        (learners.r(0) as JsonObject).run {
                            val s = w("state").u("current").j()
                            rb0.a_2.k("Assessment").a("EL status is $s")

                            // COMPLETED and TIMEDOUT both map to PROCESSING_COMPLETE and ADDED
                            // maps to CANCEL. Any other state string, including one this code does
                            // not know, maps to PROCESSING, which the predicate below does not
                            // treat as settled.
                            when (s) {
                                EntityState.COMPLETED.name,
                                EntityState.TIMEDOUT.name -> {
                                    ActionStatus.PROCESSING_COMPLETE
                                }

                                EntityState.ADDED.name -> {
                                    ActionStatus.CANCEL
                                }

                                else -> {
                                    ActionStatus.PROCESSING
                                }
                            }
                        }
                    else {
                        ActionStatus.PROCESSING_FAILED
                    }
                }
                // Poll every 5 seconds until the status settles
                .A { it.r(5, TimeUnit.SECONDS) }
                .l0 {
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.PROCESSING_FAILED ||
                            it == ActionStatus.CANCEL
                }
                .toResult().q0()
                .M {
                    it.reportResultError(pageName,
                            ErrorVisibility.USER_FACING,
                            ErrorSource.WORKFLOW)
                }

    }

    @SuppressLint("ApplySharedPref")
    private fun handleTimeOut(bundle: Bundle, deeplinkCreator: DeeplinkUrlBuilder): b_2 {

        // A missing timeout value becomes -1. It is only logged here.
        val timeOutValue = bundle.getLong("com.caltavik:ARGS:ASSESSMENT_TIME_OUT_VALUE", -1)
        // entityId and seriesId are required. If either is missing, the !! throws before any
        // preference write or pending action is recorded.
        val entityId = bundle.getString("entityId")!!
        val seriesId = bundle.getString("seriesId")!!
        // This default name is used as the page in every error report from this call.
        val pageName = bundle.getString("  ACTION_PAGE_NAME") ?: "AssessmentActionHelper"

        LogUtils.logWithStack("Assessment", "command received entityId : $entityId " +
                "timeout : $timeOutValue before updating shared preferences")
        // commit() writes synchronously, hence the ApplySharedPref suppression, so the flag is
        // false before the pending action is stored. For entity id "e42" the key is
        // "e42_ASSESSMENT_PRE_TIME_UP_DISPLAYED". The submit path writes the same key, so both
        // format strings must stay identical.
        sharedPreferences.edit().putBoolean(
                "%1s_ASSESSMENT_PRE_TIME_UP_DISPLAYED".format(entityId), false).commit()

        // The TIME_OUT record is stored with status ADDED before the stream is built, so it exists
        // even if every later step fails.
        pendingActionDao.upsertIds(EntityPendingAction(entityId,
                EntityPendingActionType.TIME_OUT,
                EntityPendingActionType.TIME_OUT.order, Date(), HashMap(),
                ActionStatus.ADDED, ""))
        LogUtils.logWithStack("Assessment", "command received entityId : $entityId " +
                "timeout : $timeOutValue")

        return createTimeoutObservable(entityId,deeplinkCreator)
                .M0 { galriTiaManager.fetchTags(entityId).q0(u70.a_2.c()) }
                .R0 { it is SyncStatus.Failure || it is SyncStatus.Success }
                .R { it is SyncStatus.Failure || it is SyncStatus.Success }
                .M0 {result ->
                    when (result) {
                        is SyncStatus.Failure -> {
                            result.throwable.reportThrowable(pageName,
                                    ErrorVisibility.USER_FACING,
                                    ErrorSource.WORKFLOW,
                                    "onAssessmentTimeOut")
                            // A sync Failure is reported and becomes PROCESSING_FAILED. Only a
                            // Success goes on to check the server-side learner state.
                            o_2.j0(ActionStatus.PROCESSING_FAILED).toResult()
                        }
                        is SyncStatus.Success -> {
                            fetchAssessmentStatus(entityId, pageName)
                        }
                        else -> {
                            o_2.j0(ActionStatus.PROCESSING_FAILED).toResult()
                        }
                    }
                }
                .k0 { t ->
                    when (t) {
                        is Result.Success -> {
                            t.data.apply {
                                rb0.a_2.k("Assessment").j("Updating status of processing for entity -  $entityId " +
                                        "to $this in timeout stream")
                                pendingActionDao.countPendingActions(entityId,
                                        EntityPendingActionType.TIME_OUT.name,
                                        name)
                            }
                        }
                        is Result.Error -> {

                            t.throwable.let {
                                rb0.a_2.k("Assessment").j(" Error while processing assessment")
                            }
                            rb0.a_2.k("Assessment").j("Updating status of processing for entity -  $entityId to Failed in timeout stream ")
                            // An error in the status check is logged without its detail and
                            // recorded as PROCESSING_FAILED for the TIME_OUT action.
                            ActionStatus.PROCESSING_FAILED.apply {
                                pendingActionDao.countPendingActions(entityId, EntityPendingActionType.TIME_OUT.name, name)
                            }
                        }
                    }
                }.R {
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED ||
                            it == ActionStatus.PROCESSING_FAILED || it == ActionStatus.CANCEL
                }.M0 {result ->
                    when (result) {
                        // Only PROCESSING_COMPLETE triggers the learning-object sync. Every other
                        // settled status passes through unchanged.
                        ActionStatus.PROCESSING_COMPLETE -> {

                            syncLearningObjects(result, entityId, seriesId, pageName)

                        }
                        else -> {

                            o_2.j0(result)
                        }
                    }
                }.k0 {

                    rb0.a_2.k("Assessment")
                            .j(" Status for Proccessing in helper sfter syncing learning objects ${it.name}")
                    // Every final status is passed for the TIME_OUT action. The entity's
                    // notification and alarms are then cancelled whatever the outcome.
                    pendingActionDao.countPendingActions(entityId,
                            EntityPendingActionType.TIME_OUT.name, it.name)
                    AssessmentNotificationHelper.cancelNotification(context, AssessmentNotificationHelper.getAssessmentNotificationId(entityId))
                    AssessmentAlarmScheduler.cancelAlarms(context, entityId)
                    it
                }.R { it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED || it == ActionStatus.PROCESSING_FAILED }
                .toCompletable()


    }

    /**
     * fetchEntityLearningObjects is started for any result, before the branch, and its return
     * value is not used. Only PROCESSING_COMPLETE also follows syncManager's learning-object
     * state.
     */
    private fun syncLearningObjects(result: ActionStatus, entityId: String,
                                    seriesId: String,
                                    pageName: String): o_2<ActionStatus> {

        dataFetcher.fetchEntityLearningObjects(entityId, shouldFetchChild = false,
                fetchNext = true, seriesId = seriesId, priority = FetchPriority.HIGH)

        return when (result) {
            ActionStatus.PROCESSING_COMPLETE -> {
                syncManager.fetchLearningObjects(entityId)
                        .k0 { lastSyncState ->

                            LogUtils.logWithStack("Assessment", "For entity $entityId LO Sync Status : ${lastSyncState.describe()}")
                            // Idle and Running map to PROCESSING. Failed is reported and Cancelled
                            // is not, but both become PROCESSING_FAILED.
                            when (lastSyncState) {

                                is SyncManager.SyncState.Idle,
                                is SyncManager.SyncState.Running -> {
                                    ActionStatus.PROCESSING
                                }
                                is SyncManager.SyncState.Succeeded -> {
                                    ActionStatus.PROCESSING_COMPLETE
                                }
                                is SyncManager.SyncState.Failed -> {
                                    lastSyncState.exception.reportThrowable(pageName,
                                            ErrorVisibility.USER_FACING,
                                            ErrorSource.WORKFLOW)
                                    ActionStatus.PROCESSING_FAILED
                                }
                                is SyncManager.SyncState.Cancelled -> {
                                    ActionStatus.PROCESSING_FAILED
                                }
                            }
                        }
            }
            else -> {
                o_2.j0(result)
            }

        }

    }

    /**
     * This only starts the dirty sync and reports a Failure. Other sync statuses are ignored, and
     * no pending action is recorded.
     */
    private fun schedulePreTimeOut(bundle: Bundle): b_2 {

        rb0.a_2.k("Assessment").j("Pre time out assessment called for scheduling galritia")
        val entityId = bundle.getString("entityId")!!
        val pageName = bundle.getString("  ACTION_PAGE_NAME") ?: "AssessmentActionHelper"
        return galriTiaManager.fetchTags(entityId)
                .q0(u70.a_2.c()).M { syncStatus ->
                    when (syncStatus) {
                        is SyncStatus.Failure -> {
                            syncStatus.reportError(pageName, ErrorSource.WORKFLOW,
                                    ErrorVisibility.USER_FACING,
                                    "onPreTimeOutAssessment")
                        }
                        else -> {
                        }

                    }

                }.toCompletable()
    }

    private fun handleSubmitAssessment(bundle: Bundle): b_2 {
        val entityId = bundle.getString("entityId")!!
        val seriesId = bundle.getString("seriesId")!!
        val pageName = bundle.getString("  ACTION_PAGE_NAME") ?: "AssessmentActionHelper"

        // The SUBMIT record is stored as ADDED before the dirty sync starts, so it exists even if
        // the sync fails.
        pendingActionDao.upsertIds(EntityPendingAction(entityId,
                EntityPendingActionType.SUBMIT,
                EntityPendingActionType.SUBMIT.order,
                Date(), HashMap(), ActionStatus.ADDED, ""))

        LogUtils.logWithStack("Assessment", "Starting dirty sync for entity $entityId while submitting assessment")
        return galriTiaManager.fetchTags(entityId)
                .q0(u70.a_2.c())
                .M0 { syncStatus ->
                    LogUtils.logWithStack("Assessment", "Sync Status entityId $entityId ${syncStatus.describe()}")
                    // Running becomes SUBMITTING and Failure becomes SUBMISSION_FAILED without a
                    // report. Only Success fetches the raw response.
                    when (syncStatus) {
                        is SyncStatus.Running -> {
                            o_2.j0(ActionStatus.SUBMITTING).toResult()
                        }
                        is SyncStatus.Failure -> {
                            o_2.j0(ActionStatus.SUBMISSION_FAILED).toResult()
                        }
                        is SyncStatus.Success -> {
                            entityRepository.fetchRawResponse(entityId)
                                    .k0 {
                                        ActionStatus.SUBMITTED
                                    }
                                    .t0 { throwable ->
                                        if (throwable.toErrorResponse().errorCode == ErrorCodes.ASSESSMENT_ALREADY_COMPLETED) {
                                            ActionStatus.SUBMITTED
                                        } else {
                                            throw throwable
                                        }
                                    }
                                    .toResult()
                        }

                    }.run {
                        // Fall back to a submission failure after 60 seconds
                        o_2.l0(this,
                                o_2.j0(ActionStatus.SUBMISSION_FAILED)
                                        .D(60, TimeUnit.SECONDS).toResult())
                    }
                }
                .k0 {
                    // A Result.Error is reported once here and becomes SUBMISSION_FAILED, so later
                    // steps see only ActionStatus values.
                    when (it) {
                        is Result.Success -> {
                            it.data
                        }

                        is Result.Error -> {
                            it.throwable.reportThrowable(pageName,
                                    ErrorVisibility.USER_FACING,
                                    ErrorSource.WORKFLOW,
                                    "onSubmitAssessment")
                            ActionStatus.SUBMISSION_FAILED
                        }
                    }


                }.R0 {
                    it == ActionStatus.SUBMITTED || it == ActionStatus.SUBMISSION_FAILED
                }
                .k0 { status ->
                    rb0.a_2.k("Assessment").j("Submitting saving status ${status.name} in database " +
                            "for action ${EntityPendingActionType.SUBMIT.name}")
                    pendingActionDao.countPendingActions(entityId,
                            EntityPendingActionType.SUBMIT.name, status.name)
                    status
                }.R {
                    it == ActionStatus.SUBMITTED || it == ActionStatus.SUBMISSION_FAILED
                }.M0 {
                    // The pre-time-up flag is reset and the server status checked only after
                    // SUBMITTED. SUBMISSION_FAILED passes straight through.
                    if (it == ActionStatus.SUBMITTED) {
                        LogUtils.logWithStack("Assessment", "Checking entity status while submitting assessment")
                        // This is the same key that handleTimeOut resets through
                        // sharedPreferences.
                        rxSharedPreferences.d("%1s_ASSESSMENT_PRE_TIME_UP_DISPLAYED".format(entityId),
                                false).set(false)
                        fetchAssessmentStatus(entityId, pageName)
                    } else {
                        o_2.j0(it).toResult()
                    }
                }
                .k0 { result ->
                    when(result) {
                        is Result.Success -> {
                            result.data.apply {

                                rb0.a_2.k("Assessment").j("Processing saving status ${name} in database " +
                                        "for action ${EntityPendingActionType.SUBMIT.name}")
                                pendingActionDao.countPendingActions(entityId,
                                        EntityPendingActionType.SUBMIT.name, name)
                            }
                        }

                        is Result.Error -> {
                            result.throwable.let {

                                rb0.a_2.k("Assessment").j("Error while processing assessment")
                            }
                            // An error in the status check is recorded as PROCESSING_FAILED for
                            // the SUBMIT action.
                            ActionStatus.PROCESSING_FAILED.apply {
                                pendingActionDao.countPendingActions(entityId, EntityPendingActionType.SUBMIT.name, name)
                            }
                        }
                    }
                }.R {
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED
                            || it == ActionStatus.PROCESSING_FAILED || it == ActionStatus.CANCEL
                }
                .M0 {
                    when (it) {
                        ActionStatus.PROCESSING_COMPLETE -> {
                            rb0.a_2.k("Assessment").j("Starting LO Sync")
                            syncLearningObjects(it, entityId, seriesId, pageName)
                        }
                        else -> {
                            o_2.j0(it)
                        }
                    }
                }.k0 {

                    rb0.a_2.k("Assessment")
                            .j(" Status for Learning Objects in helper sfter syncing learning objects ${it.name}")
                    // The last status is passed for SUBMIT, then the notification and alarms are
                    // cancelled whether or not the learning-object sync succeeded.
                    pendingActionDao.countPendingActions(entityId,
                            EntityPendingActionType.SUBMIT.name, it.name)
                    AssessmentNotificationHelper.cancelNotification(context, AssessmentNotificationHelper.getAssessmentNotificationId(entityId))
                    AssessmentAlarmScheduler.cancelAlarms(context, entityId)
                    it
                }.R {
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED
                            || it == ActionStatus.PROCESSING_FAILED || it == ActionStatus.CANCEL
                }.toCompletable()
    }

    /**
     * This clears every pending action. It cancels no alarms or notifications.
     */
    private fun stopAllAssessments(): b_2 {
        pendingActionDao.clearPendingActions()
        return b_2.i()
    }

    /**
     * Dispatches on the ACTION extra. A missing or unrecognised action does nothing and returns
     * b_2.i().
     */
    fun handleAction(bundle: Bundle, deeplinkCreator: DeeplinkUrlBuilder): b_2 {

        return bundle.getString("com.caltavik:ARGS:ACTION")?.let { action ->
            when (action) {
                "com.caltavik:ARGS:ASSESSMENT_TIME_OUT" -> {
                    handleTimeOut(bundle, deeplinkCreator)
                }
                "com.caltavik:ARGS:SUBMIT_ASSESSMENT" -> {
                    handleSubmitAssessment(bundle)
                }
                "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT" -> {
                    rb0.a_2.k("Assessment")
                            .j("Pre time out assessment called for scheduling galritia: %s", bundle.getString("com.caltavik:ARGS:ACTION"))
                    schedulePreTimeOut(bundle)

                }
                "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT_2MIN" -> {
                    rb0.a_2.k("Assessment")
                            .j("Pre time out assessment called for scheduling galritia: %s", bundle.getString("com.caltavik:ARGS:ACTION"))
                    schedulePreTimeOut(bundle)
                }
                "com.caltavik:ARGS:STOP_ALL_ASSESSMENT" -> {
                    stopAllAssessments()
                }
                else -> {
                    b_2.i()
                }
            }
        } ?: b_2.i()
    }

    companion object
}
