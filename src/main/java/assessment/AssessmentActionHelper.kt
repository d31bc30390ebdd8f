/*
 * Turns assessment commands carried in a Bundle into RxJava pipelines that sync the entity, poll
 * the learner state on the server, pass each ActionStatus to the pending-action DAO and finally
 * clear the assessment's notifications and alarms. handleAction reads the action key and picks one
 * handler. The timeout and submit handlers first upsert a pending-action row, then run the
 * SyncRepository tag fetch, then fetchAssessmentStatus polling, then syncLearningObjects once
 * processing completes. The Bundle reads, the preference write and the upserts run as soon as a
 * handler is called; the rest of the chain runs only when the returned Completable is subscribed.
 */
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
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.util.LogUtils
import error.reporting.reportResultError
import error.reporting.reportThrowable
import app.di.providers.EntityDataSource
import app.result.mapToResult
import app.util2.describe
import app.sync.status.reportError
import app.sync.SyncRepository
import app.sync.status.SyncStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Holds only injected collaborators and no mutable state of its own. context is used for
 * notifications and alarms. The two preference handles write the same
 * "<entityId>_ASSESSMENT_PRE_TIME_UP_DISPLAYED" key pattern: the timeout path through
 * SharedPreferences, the submit path through RxSharedPreferences.
 */
class AssessmentActionHelper(
        private val context: Context, private val entityRepository: EntityDataSource,
        private val galriTiaManager: SyncRepository, private val pendingActionDao: EntityPendingActionDao,
        private val syncManager: SyncManager,
        private val dataFetcher: EntityFetchApi, private val rxSharedPreferences: RxSharedPreferences,
        private val sharedPreferences: SharedPreferences) {

    /**
     * The emitter gets a single true and is never completed, so the downstream chain in
     * handleTimeOut has to end the stream itself through takeUntil.
     */
    private fun createTimeoutObservable(entityId: String, deeplinkCreator: DeeplinkUrlBuilder): Observable<Boolean> {
        return Observable.create { toDisplay -> displayTimeout(entityId, deeplinkCreator, toDisplay) }
    }

    /**
     * Runs on the subscribing thread and blocks it on two repository calls. The order matters: the
     * state is stored as SUBMITTED_ON_TIMEOUT before the entity is read back, so the timeout
     * notification is built from the updated entity. Only then is true emitted to start the tag
     * sync.
     */
    private fun displayTimeout(entityId: String, deeplinkCreator: DeeplinkUrlBuilder, toDisplay: ObservableEmitter<Boolean>) {
        LogUtils.logWithStack("Assessment", "display timeout for entity : $entityId")
        AssessmentNotificationHelper.cancelNotification(context,
                AssessmentNotificationHelper.getAssessmentNotificationId(entityId))
        // blockingAwait rethrows a repository failure here, which ends the timeout stream with an
        // error before any notification is shown.
        entityRepository.updateEntityState(entityId, EntityState.SUBMITTED_ON_TIMEOUT).blockingAwait()
        // blockingFirst throws if the stream completes without an item, and the cast throws if the
        // item is not an EntityVo.
        val vo = entityRepository.getEntity(entityId, "", false).blockingFirst() as EntityVo
        val notificationVo = AssessmentNotificationHelper.createNotificationVo(context, vo)
        val timeOutNotificationBuilder = AssessmentNotificationHelper.buildTimeOutNotification(
                context, notificationVo, deeplinkCreator)
        // This id comes from the notification VO's id, not from getAssessmentNotificationId, which
        // is the id the cancel calls in this class use.
        val notificationId = notificationVo.id.hashCode()
        AssessmentNotificationHelper.showNotification(context, notificationId, timeOutNotificationBuilder.build())
        toDisplay.onNext(true)
    }

    /**
     * Re-subscribes fetchRawJson 5 seconds after each successful fetch until a settled status
     * appears. COMPLETED or TIMEDOUT maps to PROCESSING_COMPLETE, ADDED maps to CANCEL, any other
     * state maps to PROCESSING, and an empty ENTITY_LEARNER array maps to PROCESSING_FAILED.
     * repeatWhen does not repeat on error, so a failed fetch or parse ends the polling and passes
     * the error to mapToResult.
     */
    private fun fetchAssessmentStatus(entityId: String, pageName: String): Observable<Result<ActionStatus>> {
        timber.log.Timber.tag("Assessment").d("Assessment check result : getAssessmentStatus")
        return entityRepository.fetchRawJson(entityId)
                .map {
                    // A missing or non-object "response" fails the cast and turns into a stream
                    // error rather than a status.
                    val response = it.get("response") as JsonObject
                    val learners = response.getAsJsonArray("ENTITY_LEARNER")
                    // Only the first learner entry is read. For example, an empty array gives
                    // PROCESSING_FAILED, and takeUntil then stops after that single fetch.
                    if (learners.size() > 0)
                        (learners.get(0) as JsonObject).run {
                            val s = getAsJsonObject("state").get("current").getAsString()
                            timber.log.Timber.tag("Assessment").d("EL status is $s")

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
                .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
                .takeUntil {
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.PROCESSING_FAILED ||
                            it == ActionStatus.CANCEL
                }
                .toObservable().mapToResult()
                .doOnNext {
                    // Every wrapped result goes through reportResultError under the caller's
                    // pageName.
                    it.reportResultError(pageName,
                            ErrorVisibility.USER_FACING,
                            ErrorSource.WORKFLOW)
                }

    }

    /**
     * commit() writes synchronously, which is why the lint check is suppressed. The !! reads throw
     * before any Completable exists if entityId or seriesId is missing. The timeout value defaults
     * to -1 and is only logged.
     */
    @SuppressLint("ApplySharedPref")
    private fun handleTimeOut(bundle: Bundle, deeplinkCreator: DeeplinkUrlBuilder): Completable {

        val timeOutValue = bundle.getLong("com.caltavik:ARGS:ASSESSMENT_TIME_OUT_VALUE", -1)
        val entityId = bundle.getString("entityId")!!
        val seriesId = bundle.getString("seriesId")!!
        val pageName = bundle.getString("  ACTION_PAGE_NAME") ?: "AssessmentActionHelper"

        LogUtils.logWithStack("Assessment", "command received entityId : $entityId " +
                "timeout : $timeOutValue before updating shared preferences")
        // Resets the per-entity flag. For entity "e1" the key is
        // "e1_ASSESSMENT_PRE_TIME_UP_DISPLAYED", because %1s only sets a minimum width of one
        // character.
        sharedPreferences.edit().putBoolean(
                "%1s_ASSESSMENT_PRE_TIME_UP_DISPLAYED".format(entityId), false).commit()

        // Records a TIME_OUT action with status ADDED, the current time and an empty map. Later
        // stages pass their statuses to the DAO for this entity and type.
        pendingActionDao.upsertIds(EntityPendingAction(entityId,
                EntityPendingActionType.TIME_OUT,
                EntityPendingActionType.TIME_OUT.order, Date(), HashMap(),
                ActionStatus.ADDED, ""))
        LogUtils.logWithStack("Assessment", "command received entityId : $entityId " +
                "timeout : $timeOutValue")

        // displayTimeout must emit before the tag sync starts. takeUntil followed by filter keeps
        // only the first Success or Failure: intermediate sync statuses are dropped, and the
        // upstream is disposed after the terminal one.
        return createTimeoutObservable(entityId,deeplinkCreator)
                .switchMap { galriTiaManager.fetchTags(entityId).observeOn(io.reactivex.schedulers.Schedulers.io()) }
                .takeUntil { it is SyncStatus.Failure || it is SyncStatus.Success }
                .filter { it is SyncStatus.Failure || it is SyncStatus.Success }
                .switchMap {result ->
                    when (result) {
                        is SyncStatus.Failure -> {
                            // A tag-sync failure is reported here and skips server polling
                            // entirely.
                            result.throwable.reportThrowable(pageName,
                                    ErrorVisibility.USER_FACING,
                                    ErrorSource.WORKFLOW,
                                    "onAssessmentTimeOut")
                            Observable.just(ActionStatus.PROCESSING_FAILED).mapToResult()
                        }
                        is SyncStatus.Success -> {
                            // Only after a successful sync is the server asked for the learner
                            // state.
                            fetchAssessmentStatus(entityId, pageName)
                        }
                        else -> {
                            // The filter above lets only Failure or Success reach this switchMap,
                            // so this branch just keeps the when exhaustive.
                            Observable.just(ActionStatus.PROCESSING_FAILED).mapToResult()
                        }
                    }
                }
                .map { t ->
                    when (t) {
                        is Result.Success -> {
                            // apply returns the status itself, so the DAO call is a side effect
                            // and its return value is discarded.
                            t.data.apply {
                                timber.log.Timber.tag("Assessment").w("Updating status of processing for entity -  $entityId " +
                                        "to $this in timeout stream")
                                pendingActionDao.countPendingActions(entityId,
                                        EntityPendingActionType.TIME_OUT.name,
                                        name)
                            }
                        }
                        is Result.Error -> {

                            t.throwable.let {
                                timber.log.Timber.tag("Assessment").w(" Error while processing assessment")
                            }
                            timber.log.Timber.tag("Assessment").w("Updating status of processing for entity -  $entityId to Failed in timeout stream ")
                            // Any error from polling is collapsed into PROCESSING_FAILED and
                            // passed to the DAO the same way.
                            ActionStatus.PROCESSING_FAILED.apply {
                                pendingActionDao.countPendingActions(entityId, EntityPendingActionType.TIME_OUT.name, name)
                            }
                        }
                    }
                }.filter {
                    // Drops PROCESSING so that only settled statuses reach the learning-object
                    // step.
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED ||
                            it == ActionStatus.PROCESSING_FAILED || it == ActionStatus.CANCEL
                }.switchMap {result ->
                    when (result) {
                        ActionStatus.PROCESSING_COMPLETE -> {

                            // Only a completed server state triggers a learning-object sync. Other
                            // settled statuses pass through unchanged.
                            syncLearningObjects(result, entityId, seriesId, pageName)

                        }
                        else -> {

                            Observable.just(result)
                        }
                    }
                }.map {

                    timber.log.Timber.tag("Assessment")
                            .w(" Status for Proccessing in helper sfter syncing learning objects ${it.name}")
                    // Runs once per settled status, including CANCEL: the final status goes to the
                    // DAO, then the reminder notification and the scheduled alarms for the entity
                    // are cancelled.
                    pendingActionDao.countPendingActions(entityId,
                            EntityPendingActionType.TIME_OUT.name, it.name)
                    AssessmentNotificationHelper.cancelNotification(context, AssessmentNotificationHelper.getAssessmentNotificationId(entityId))
                    AssessmentAlarmScheduler.cancelAlarms(context, entityId)
                    it
                }.filter { it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED || it == ActionStatus.PROCESSING_FAILED }
                .ignoreElements()


    }

    /**
     * Maps SyncManager states onto ActionStatus. Idle and Running give PROCESSING, Succeeded gives
     * PROCESSING_COMPLETE, Failed is reported and gives PROCESSING_FAILED, and Cancelled gives
     * PROCESSING_FAILED. Any input other than PROCESSING_COMPLETE is echoed back unchanged.
     */
    private fun syncLearningObjects(result: ActionStatus, entityId: String,
                                    seriesId: String,
                                    pageName: String): Observable<ActionStatus> {

        // Called directly when this method runs, before the returned observable is subscribed, and
        // its return value is not used here.
        dataFetcher.fetchEntityLearningObjects(entityId, false,
                true, seriesId, FetchPriority.HIGH)

        return when (result) {
            ActionStatus.PROCESSING_COMPLETE -> {
                // The mapping does not stop by itself at a final state, so the stream lasts as
                // long as syncEntity keeps emitting or until an outer switchMap replaces it.
                syncManager.syncEntity(entityId)
                        .map { lastSyncState ->

                            LogUtils.logWithStack("Assessment", "For entity $entityId LO Sync Status : ${lastSyncState.describe()}")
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
                Observable.just(result)
            }

        }

    }

    /**
     * Only syncs tags for the entity and reports failures. Every status is discarded by
     * ignoreElements, so the Completable finishes when fetchTags finishes.
     */
    private fun schedulePreTimeOut(bundle: Bundle): Completable {

        timber.log.Timber.tag("Assessment").w("Pre time out assessment called for scheduling galritia")
        val entityId = bundle.getString("entityId")!!
        val pageName = bundle.getString("  ACTION_PAGE_NAME") ?: "AssessmentActionHelper"
        // observeOn moves the failure reporting onto the io scheduler.
        return galriTiaManager.fetchTags(entityId)
                .observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext { syncStatus ->
                    when (syncStatus) {
                        is SyncStatus.Failure -> {
                            syncStatus.reportError(pageName, ErrorSource.WORKFLOW,
                                    ErrorVisibility.USER_FACING,
                                    "onPreTimeOutAssessment")
                        }
                        else -> {
                        }

                    }

                }.ignoreElements()
    }

    /**
     * Submits by syncing tags and, on success, fetching the raw response. The submission is then
     * confirmed by polling, learning objects are synced, and cleanup follows. Each status on the
     * way is passed to the DAO under the SUBMIT action type.
     */
    private fun handleSubmitAssessment(bundle: Bundle): Completable {
        val entityId = bundle.getString("entityId")!!
        val seriesId = bundle.getString("seriesId")!!
        val pageName = bundle.getString("  ACTION_PAGE_NAME") ?: "AssessmentActionHelper"

        // The SUBMIT row is upserted as soon as this method is called, before any subscription.
        pendingActionDao.upsertIds(EntityPendingAction(entityId,
                EntityPendingActionType.SUBMIT,
                EntityPendingActionType.SUBMIT.order,
                Date(), HashMap(), ActionStatus.ADDED, ""))

        LogUtils.logWithStack("Assessment", "Starting dirty sync for entity $entityId while submitting assessment")
        return galriTiaManager.fetchTags(entityId)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .switchMap { syncStatus ->
                    LogUtils.logWithStack("Assessment", "Sync Status entityId $entityId ${syncStatus.describe()}")
                    // With no else branch, this when compiles only if Running, Failure and Success
                    // cover every SyncStatus.
                    when (syncStatus) {
                        is SyncStatus.Running -> {
                            Observable.just(ActionStatus.SUBMITTING).mapToResult()
                        }
                        is SyncStatus.Failure -> {
                            Observable.just(ActionStatus.SUBMISSION_FAILED).mapToResult()
                        }
                        is SyncStatus.Success -> {
                            // The response body is not inspected; any successful fetch counts as
                            // SUBMITTED.
                            entityRepository.fetchRawResponse(entityId)
                                    .map {
                                        ActionStatus.SUBMITTED
                                    }
                                    .onErrorReturn { throwable ->
                                        if (throwable.toErrorResponse().errorCode == ErrorCodes.ASSESSMENT_ALREADY_COMPLETED) {
                                            ActionStatus.SUBMITTED
                                        } else {
                                            // Any other error is rethrown and becomes a
                                            // Result.Error. The map below reports it and turns it
                                            // into SUBMISSION_FAILED.
                                            throw throwable
                                        }
                                    }
                                    .mapToResult()
                        }

                    }.run {
                        // Fall back to a submission failure after 60 seconds
                        Observable.merge(this,
                                Observable.just(ActionStatus.SUBMISSION_FAILED)
                                        .delay(60, TimeUnit.SECONDS).mapToResult())
                    }
                }
                .map {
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


                }.takeUntil {
                    // Completing on SUBMITTED or SUBMISSION_FAILED also disposes the pending
                    // 60-second fallback.
                    it == ActionStatus.SUBMITTED || it == ActionStatus.SUBMISSION_FAILED
                }
                .map { status ->
                    timber.log.Timber.tag("Assessment").w("Submitting saving status ${status.name} in database " +
                            "for action ${EntityPendingActionType.SUBMIT.name}")
                    // Every status, including the intermediate SUBMITTING, is passed to the DAO
                    // before filtering.
                    pendingActionDao.countPendingActions(entityId,
                            EntityPendingActionType.SUBMIT.name, status.name)
                    status
                }.filter {
                    it == ActionStatus.SUBMITTED || it == ActionStatus.SUBMISSION_FAILED
                }.switchMap {
                    if (it == ActionStatus.SUBMITTED) {
                        LogUtils.logWithStack("Assessment", "Checking entity status while submitting assessment")
                        // The pre-time-up flag is cleared only after a confirmed submission.
                        rxSharedPreferences.getBoolean("%1s_ASSESSMENT_PRE_TIME_UP_DISPLAYED".format(entityId),
                                false).set(false)
                        // A submitted assessment still has to reach a settled server state before
                        // learning objects are synced.
                        fetchAssessmentStatus(entityId, pageName)
                    } else {
                        // A failed submission skips polling and goes straight to the DAO and
                        // cleanup stages.
                        Observable.just(it).mapToResult()
                    }
                }
                .map { result ->
                    when(result) {
                        is Result.Success -> {
                            result.data.apply {

                                timber.log.Timber.tag("Assessment").w("Processing saving status ${name} in database " +
                                        "for action ${EntityPendingActionType.SUBMIT.name}")
                                // Each polled status, PROCESSING included, is passed to the DAO
                                // before the settled-status filter.
                                pendingActionDao.countPendingActions(entityId,
                                        EntityPendingActionType.SUBMIT.name, name)
                            }
                        }

                        is Result.Error -> {
                            result.throwable.let {

                                timber.log.Timber.tag("Assessment").w("Error while processing assessment")
                            }
                            ActionStatus.PROCESSING_FAILED.apply {
                                pendingActionDao.countPendingActions(entityId, EntityPendingActionType.SUBMIT.name, name)
                            }
                        }
                    }
                }.filter {
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED
                            || it == ActionStatus.PROCESSING_FAILED || it == ActionStatus.CANCEL
                }
                .switchMap {
                    when (it) {
                        // Only PROCESSING_COMPLETE starts a learning-object sync. Failures and
                        // CANCEL pass through unchanged.
                        ActionStatus.PROCESSING_COMPLETE -> {
                            timber.log.Timber.tag("Assessment").w("Starting LO Sync")
                            syncLearningObjects(it, entityId, seriesId, pageName)
                        }
                        else -> {
                            Observable.just(it)
                        }
                    }
                }.map {

                    timber.log.Timber.tag("Assessment")
                            .w(" Status for Learning Objects in helper sfter syncing learning objects ${it.name}")
                    // The final status is recorded, and the reminder notification and alarms are
                    // cancelled for every settled outcome, just as on the timeout path.
                    pendingActionDao.countPendingActions(entityId,
                            EntityPendingActionType.SUBMIT.name, it.name)
                    AssessmentNotificationHelper.cancelNotification(context, AssessmentNotificationHelper.getAssessmentNotificationId(entityId))
                    AssessmentAlarmScheduler.cancelAlarms(context, entityId)
                    it
                }.filter {
                    it == ActionStatus.PROCESSING_COMPLETE || it == ActionStatus.SUBMISSION_FAILED
                            || it == ActionStatus.PROCESSING_FAILED || it == ActionStatus.CANCEL
                }.ignoreElements()
    }

    /**
     * Clears the DAO's pending actions synchronously at call time, not on subscription. The
     * returned Completable is already complete.
     */
    private fun stopAllAssessments(): Completable {
        pendingActionDao.clearPendingActions()
        return Completable.complete()
    }

    /**
     * Routes on the action string. A missing or unrecognized action returns an already-completed
     * Completable, so callers can always subscribe. Both pre-timeout actions use the same handler.
     */
    fun handleAction(bundle: Bundle, deeplinkCreator: DeeplinkUrlBuilder): Completable {

        return bundle.getString("com.caltavik:ARGS:ACTION")?.let { action ->
            when (action) {
                "com.caltavik:ARGS:ASSESSMENT_TIME_OUT" -> {
                    handleTimeOut(bundle, deeplinkCreator)
                }
                "com.caltavik:ARGS:SUBMIT_ASSESSMENT" -> {
                    handleSubmitAssessment(bundle)
                }
                "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT" -> {
                    // The action string is read a second time only for the log message.
                    timber.log.Timber.tag("Assessment")
                            .w("Pre time out assessment called for scheduling galritia: %s", bundle.getString("com.caltavik:ARGS:ACTION"))
                    schedulePreTimeOut(bundle)

                }
                "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT_2MIN" -> {
                    timber.log.Timber.tag("Assessment")
                            .w("Pre time out assessment called for scheduling galritia: %s", bundle.getString("com.caltavik:ARGS:ACTION"))
                    schedulePreTimeOut(bundle)
                }
                "com.caltavik:ARGS:STOP_ALL_ASSESSMENT" -> {
                    stopAllAssessments()
                }
                else -> {
                    Completable.complete()
                }
            }
        } ?: Completable.complete()
    }

    companion object
}
