/*
 * Runs assessment actions off the main thread and keeps in-progress assessment notifications and
 * alarms in step with the stored entities. Each start command hands its extras to dispatchAction,
 * which posts assessment-type bundles to a private HandlerThread. The handler runs each action
 * through AssessmentActionHelper and tracks its subscription in pendingActions until it ends. Then
 * showNotifications loads the entities, schedules or cancels alarms, and either shows a grouped
 * foreground notification or stops the service when nothing is running. A completed stop-all
 * action also shuts the service down.
 */
package com.caltavik.android.modules.entity.details.assessment.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import app.di.providers.EntityRepository
import app.error.state.DeeplinkUrlBuilder
import app.util.LogUtils
import app.util.handleThrowable
import assessment.AssessmentActionHelper
import assessment.AssessmentAlarmScheduler
import assessment.AssessmentNotificationHelper
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.entity.EntityVo
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber
import app.reviewer.di.subscribeIoObserveIo
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

class AssessmentManagerService : Service() {
    @Inject
    lateinit var entityRepository: EntityRepository

    @Inject
    lateinit var assessmentActionHelper: AssessmentActionHelper

    @Inject
    lateinit var deeplinkCreator: DeeplinkUrlBuilder

    /**
     * Returned from onBind so that a bound client can reach this service instance through the
     * service property.
     */
    class AssessmentBinder(assessmentService: AssessmentManagerService) :
        Binder() {
        val service: AssessmentManagerService

        init {
            service = assessmentService
        }
    }

    // Handler that receives messages from the thread
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        // Only touched on the handler thread.
        private var actionSeq = 0L

        /**
         * Only messages whose what equals DO_ACTION are handled; any other value is ignored.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == DO_ACTION) {
                // When entityId is missing, the key falls back to "none".
                val entityId = msg.data.getString("entityId") ?: "none"
                // The growing suffix keeps keys unique when actions for one entity overlap. For
                // example, if the first two messages both name entity 7, they get keys "7#0" and
                // "7#1", so neither subscription overwrites the other.
                val key = "$entityId#${actionSeq++}"
                val action = msg.data.getString("com.caltavik:ARGS:ACTION")
                Timber.tag(TAG).d("Started action $action")
                val subscription =
                    assessmentActionHelper.handleAction(msg.data, deeplinkCreator)
                        .subscribeIoObserveIo()
                        .subscribe({
                            onActionCompleted(action, this@AssessmentManagerService, key)
                        }, { error ->
                            handleThrowable(error)
                            // On error the subscription is removed here, but onActionCompleted is
                            // not called, so a failed stop-all action does not shut the service
                            // down.
                            pendingActions.remove(key)?.dispose()
                        })
                // Keyed by entity id and a per-action sequence number so onActionCompleted can
                // find and dispose it.
                pendingActions[key] = subscription
            }
        }

        /**
         * Disposes the finished action's subscription, then stops the service only for
         * STOP_ALL_ASSESSMENT.
         */
        private fun onActionCompleted(action: String?, service: AssessmentManagerService, id: String) {
            Timber.tag(TAG).d("Completed action $action")
            pendingActions.remove(id)?.dispose()
            if (action == "com.caltavik:ARGS:STOP_ALL_ASSESSMENT") {
                service.shutdownService()
            }
        }
    }

    /**
     * Set once in onCreate; dispatchAction or onDestroy would throw
     * UninitializedPropertyAccessException if reached earlier.
     */
    @Volatile
    private lateinit var mServiceHandler: ServiceHandler
    /**
     * Holds only the entity-loading subscription, and its size is what showNotifications checks
     * before loading again.
     */
    private val disposables = CompositeDisposable()
    /**
     * A concurrent map, because entries are added on the handler thread and removed from
     * subscription callbacks that may run on another thread.
     */
    private val pendingActions: MutableMap<String, Disposable> = ConcurrentHashMap()

    /**
     * Keeps entities that have a timeout, are IN_PROGRESS and have not timed out, sorted earliest
     * timeout first.
     */
    private fun collectTimedEntities(all: List<EntityVo>): List<EntityVo> {
        return all.filter {
            it.timeOutTime != null && it.status == EntityStatus.IN_PROGRESS && !it.isAssessmentTimeOut()
        }.sortedBy { it.timeOutTime }
    }

    /**
     * clear disposes the subscription but keeps the composite usable, unlike dispose in onDestroy.
     * It also resets the size check in showNotifications.
     */
    private fun shutdownService() {
        disposables.clear()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Returns the sendMessage result for assessment actions and Unit otherwise, including a
     * missing ACTION_TYPE. onStartCommand ignores the value.
     */
    fun dispatchAction(safeBundle: Bundle): Any {
        return when (safeBundle.getString("com.caltavik:ARGS:ACTION_TYPE")) {
            "com.caltavik:ARGS:ACTION_TYPE_ASSESSMENT" -> {
                val msg = mServiceHandler.obtainMessage()
                msg.what = DO_ACTION
                msg.data = safeBundle
                mServiceHandler.sendMessage(msg)
            }
            else -> Unit
        }
    }

    fun showNotifications() {
        // Only one entity subscription may exist at a time; later calls return early until
        // shutdownService clears it.
        if (disposables.size() > 0) {
            return
        }
        entityRepository.getAllEntities()
            .subscribe(
                { all ->
                    val filteredNotifications = collectTimedEntities(all)
                    val runningEntityIds =
                        filteredNotifications.map { entityVo -> entityVo.id }
                    all.forEach { entityVo ->
                        if (runningEntityIds.contains(entityVo.id)) {
                            // timeOutTime is multiplied by 1_000 before scheduling; for example,
                            // 1_700 becomes 1_700_000.
                            AssessmentAlarmScheduler.scheduleAlarms(
                                context = this@AssessmentManagerService,
                                entityID = entityVo.id,
                                timeOut = entityVo.timeOutTime!! * 1_000,
                                seriesId = entityVo.seriesId
                            )
                        } else {
                            // Every entity that is not running loses its notification, but its
                            // alarms are cancelled only when isAssessmentBufferedTimeOut(300000)
                            // is true.
                            AssessmentNotificationHelper.cancelNotification(
                                this@AssessmentManagerService,
                                AssessmentNotificationHelper.getAssessmentNotificationId(entityVo.id)
                            )
                            if (entityVo.isAssessmentBufferedTimeOut(300000)) {
                                AssessmentAlarmScheduler.cancelAlarms(this@AssessmentManagerService, entityVo.id)
                            }
                        }
                    }

                    // With no running entities, the service stops itself instead of posting an
                    // empty group.
                    if (filteredNotifications.isEmpty()) {
                        shutdownService()
                        return@subscribe
                    }

                    // Notifications follow the order from collectTimedEntities, so the earliest
                    // timeout comes first.
                    val notifications = filteredNotifications.map { entity ->
                        AssessmentNotificationHelper.createNotificationVo(this@AssessmentManagerService, entity)
                    }
                    AssessmentNotificationHelper.buildInProgressGroupNotification(
                        this@AssessmentManagerService,
                        notifications,
                        deeplinkCreator
                    )
                        .show()
                },
                ::handleThrowable
            )
            .addTo(disposables)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return AssessmentBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)

        // Start up the thread running the service.
        val thread = HandlerThread(
            "Service[" + AssessmentManagerService::class.java.canonicalName + "]"
        )
        // The thread must be started before its looper is read. showNotifications runs last
        // because it needs the injected repository.
        thread.start()

        // Get the HandlerThread's Looper and use it for our Handler
        val looper = thread.looper
        mServiceHandler = ServiceHandler(looper)
        showNotifications()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // Unfinished actions are disposed before the looper quits. quitSafely still delivers
        // messages that are already due.
        pendingActions.values.forEach { it.dispose() }
        pendingActions.clear()
        mServiceHandler.looper.quitSafely()
        LogUtils.logWithStack(TAG, "service onDestroy")
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        LogUtils.logWithStack(TAG, "onStartCommand")
        // A null intent or missing extras skips dispatch, but showNotifications still runs.
        intent?.extras?.let { dispatchAction(it) }
        showNotifications()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Posts the group summary as this service's foreground notification; shutdownService removes it.
     */
    private fun NotificationCompat.Builder.show() =
        startForeground("inProgressAssessmentGroup".hashCode(), build())

    companion object {
        private const val TAG = "Assessment"
        // The what code that marks action messages for ServiceHandler.
        private const val DO_ACTION = 2
    }
}
