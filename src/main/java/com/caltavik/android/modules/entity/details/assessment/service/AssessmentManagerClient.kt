/*
 * Merges two database streams into one assessment action status, and sends assessment commands as
 * Bundles to a bound AssessmentManagerService. When the service is connected, a command goes to it
 * directly; otherwise the command waits in a queue and a bind starts. When the connection arrives,
 * the queue is drained in order. The connected, serviceRef and bindRequested fields are shared
 * with the ServiceConnection callbacks, which are the only code that set connected true or clear
 * serviceRef.
 */
package com.caltavik.android.modules.entity.details.assessment.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.core.os.bundleOf
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.parser.dwo.module.base.ActionStatus
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction
import com.caltavik.android.parser.dwo.module.base.EntityPendingActionType
import com.caltavik.android.vos.entity.GamificationEntityVO
import app.util.LogUtils
import app.result.mapToResult
import timber.log.Timber
import io.reactivex.Observable
import app.entity2.EntityPendingActionDao
import app.entity2.GamificationDao
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class AssessmentManagerClient(
    private val context: Context,
    private val entityPendingActionDao: EntityPendingActionDao,
    private val gamificationEntityDao: GamificationDao,
) {
    /**
     * Set true in onServiceConnected and false on disconnect or binding death; dispatchCommand
     * reads it to choose between direct delivery and the queue.
     */
    var connected = false
    /**
     * Weak reference, so this client does not keep the service instance reachable; callers must
     * handle get() returning null.
     */
    var serviceRef: WeakReference<AssessmentManagerService>? = null
    /**
     * Holds the result of bindService, so repeated commands during one pending bind do not bind
     * again; reset when the binding dies.
     */
    private var bindRequested = false
    /**
     * ConcurrentLinkedQueue gives non-blocking, thread-safe offer and poll in FIFO order, so
     * queued commands reach the service in the order they were sent.
     */
    private val pendingCommands: Queue<Bundle> = ConcurrentLinkedQueue()

    companion object {
        private const val TAG = "Assessment"
    }

    /**
     * The type parameters are cast to a List of EntityPendingAction, EntityStatus and
     * ActionStatus, so it only fits combinations with those types, as in observeActionStatus.
     */
    class StatusCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
        @Suppress("UNCHECKED_CAST") // It is safe to cast these values as per the operator
        override fun apply(
            t1: T1,
            t2: T2,
        ) = run {
            val entityStatus = t2 as EntityStatus
            val pendingAction = t1 as List<EntityPendingAction>
            // A completed entity wins over any pending action; otherwise the first pending action
            // decides, and an empty list yields NONE.
            when {
                entityStatus.isCompleted() -> {
                    LogUtils.log(TAG, "getEntityStatus gvo entityStatus :$entityStatus")
                    ActionStatus.PROCESSING_COMPLETE
                }
                else -> {
                    LogUtils.log(TAG, "getEntityStatus pendingAction : $pendingAction")
                    pendingAction.firstOrNull()?.actionStatus ?: ActionStatus.NONE
                }
            } as R
        }
    }

    private fun logDisposed() {
        Timber.tag(TAG).w("Assessment Manager Status obserable is disposed")
    }

    /**
     * combineLatest emits nothing until both the pending-action and entity-status streams have
     * emitted once, then recombines on every later emission from either.
     */
    fun observeActionStatus(entityId: String): Observable<ActionStatus> =
        Observable.combineLatest(
            getPendingActions(entityId),
            getEntityStatus(entityId),
            StatusCombiner<List<EntityPendingAction>, EntityStatus, ActionStatus>(),
        )
            .map(ActionStatusLogger)
            .doOnDispose(::logDisposed)

    fun getPendingActions(entityId: String): Observable<List<EntityPendingAction>> {
        // Only SUBMIT and TIME_OUT actions are matched, passed as enum name strings.
        return entityPendingActionDao.getPendingActionsByIds(
            entityId,
            listOf(
                EntityPendingActionType.SUBMIT.name,
                EntityPendingActionType.TIME_OUT.name,
            ),
        )
    }

    private fun getEntityStatus(entityId: String): Observable<EntityStatus> {
        // Each emission is wrapped as a Result so a failed lookup becomes a status value instead
        // of terminating the stream.
        return gamificationEntityDao.observeGamificationVo(entityId)
            .toObservable()
            .mapToResult()
            .map(GamificationResultMapper)
            .doOnNext(EntityStatusLogger)
    }

    /**
     * An Error result is treated as NOT_STARTED, so combining continues with a status of
     * NOT_STARTED.
     */
    object GamificationResultMapper : (Result<GamificationEntityVO>) -> EntityStatus {
        override fun invoke(gamificationEntityTry: Result<GamificationEntityVO>) =
            when (gamificationEntityTry) {
                is Result.Success -> {
                    gamificationEntityTry.data.status
                }
                is Result.Error -> {
                    // Entity Not Start
                    Timber.i(gamificationEntityTry.throwable)
                    EntityStatus.NOT_STARTED
                }
            }
    }

    object EntityStatusLogger : (EntityStatus) -> Unit {
        override fun invoke(status: EntityStatus) {
            LogUtils.log(TAG, "getGamificationEntityStatus after map $status")
        }
    }

    /**
     * Passes the status through unchanged, used in map only to log each combined value.
     */
    object ActionStatusLogger : (ActionStatus) -> ActionStatus {
        override fun invoke(actionStatus: ActionStatus) =
            actionStatus
                .also { actionStatus ->
                    Timber.tag(TAG).w("Assessment Manager state- $actionStatus")
                }
    }

    private fun enqueueCommand(bundle: Bundle) {
        pendingCommands.offer(bundle)
    }

    private fun dispatchCommand(bundle: Bundle) {
        // Both connected and a non-null serviceRef are needed for direct delivery; the return
        // skips queueing and binding.
        if (connected) {
            serviceRef?.let { ref ->
                ref.get()?.showNotifications()
                ref.get()?.dispatchAction(bundle)
                return
            }
        }
        // Not bound yet (or no service reference): queue the command and bind
        enqueueCommand(bundle)
        // When a bind is already requested, this returns at once and the command just waits in the
        // queue for flushPending.
        bindAssessmentService()
    }

    private fun bindAssessmentService() {
        if (bindRequested) return
        val intent = Intent(context, AssessmentManagerService::class.java)
        val flag = Context.BIND_AUTO_CREATE

        // If bindService returns false, bindRequested stays false and the next dispatched command
        // tries to bind again.
        bindRequested = context.bindService(
            intent,
            object : ServiceConnection {
                override fun onServiceConnected(
                    name: ComponentName,
                    service: IBinder?,
                ) {
                    connected = true
                    Timber.i("Assessment service has been Connected")
                    // serviceRef is only set for this binder type; connected is set true even when
                    // the binder is of another type.
                    if (service is AssessmentManagerService.AssessmentBinder) {
                        serviceRef = WeakReference(service.service)
                    }
                    // Drains commands queued while unbound, now that serviceRef may be set.
                    flushPending()
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    connected = false
                    // Clearing the reference makes later commands go through the queue until the
                    // service reconnects on this same binding.
                    serviceRef = null
                    Timber.i("Assessment service has been disconnected")
                }

                override fun onBindingDied(name: ComponentName) {
                    connected = false
                    serviceRef = null
                    // Unbinding and clearing bindRequested let the next dispatchCommand start a
                    // fresh binding rather than waiting on the dead one.
                    context.unbindService(this)
                    bindRequested = false
                    Timber.i("Assessment service binding has died")
                }
            },
            flag,
        )
    }

    private fun flushPending() {
        // Polls until empty, so each queued bundle is handed over at most once, oldest first.
        while (pendingCommands.isNotEmpty()) {
            val command = pendingCommands.poll()
            serviceRef?.let { ref ->
                ref.get()?.showNotifications()
                ref.get()?.dispatchAction(command)
            }
        }
    }

    /**
     * Builds a generic assessment action bundle with a caller-chosen action string and routes it
     * through the direct-or-queue path.
     */
    fun sendAction(
        entityID: String,
        action: String,
    ) {
        dispatchCommand(
            bundleOf(
                "com.caltavik:ARGS:ACTION" to action,
                "entityId" to entityID,
                "com.caltavik:ARGS:ACTION_TYPE" to "com.caltavik:ARGS:ACTION_TYPE_ASSESSMENT",
            ),
        )
    }

    /**
     * Submission also carries the series id and a tracking page name alongside the assessment
     * action type.
     */
    fun submitAssessment(
        entityId: String,
        seriesId: String,
        trackingPageName: String,
    ) {
        dispatchCommand(
            bundleOf(
                "com.caltavik:ARGS:ACTION" to "com.caltavik:ARGS:SUBMIT_ASSESSMENT",
                "entityId" to entityId,
                "seriesId" to seriesId,
                "com.caltavik:ARGS:ACTION_TYPE" to "com.caltavik:ARGS:ACTION_TYPE_ASSESSMENT",
                "  ACTION_PAGE_NAME" to trackingPageName,
            ),
        )
    }

    /**
     * The timeout value is stored as a Long in the bundle together with the entity and series ids.
     */
    fun sendTimeOut(
        entityID: String,
        timeOutValue: Long,
        seriesId: String,
    ) {
        dispatchCommand(
            bundleOf(
                "com.caltavik:ARGS:ACTION" to "com.caltavik:ARGS:ASSESSMENT_TIME_OUT",
                "entityId" to entityID,
                "seriesId" to seriesId,
                "com.caltavik:ARGS:ASSESSMENT_TIME_OUT_VALUE" to timeOutValue,
                "com.caltavik:ARGS:ACTION_TYPE" to "com.caltavik:ARGS:ACTION_TYPE_ASSESSMENT",
            ),
        )
    }

    /**
     * Called once a reattempt or recertification is granted: the bound service re-scans the
     * running timed assessments, so the old attempt's timer and notification go away.
     */
    fun reset() {
        // Acts only when a service reference is held; unlike the dispatch methods it neither
        // queues nor binds.
        serviceRef?.get()?.showNotifications()
    }

    /**
     * Uses the same dispatch path as the other commands, so it also triggers a bind when the
     * service is not connected.
     */
    fun sendPendingAssessment() {
        dispatchCommand(
            bundleOf(
                "com.caltavik:ARGS:ACTION" to "com.caltavik:ARGS:PENDING_ASSESSMENT",
                "entityId" to "12345678",
                "com.caltavik:ARGS:ACTION_TYPE" to "com.caltavik:ARGS:ACTION_TYPE_ASSESSMENT",
            ),
        )
    }
}
