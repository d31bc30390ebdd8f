/*
 * Runs per-module data syncs by passing task wrappers through a rendezvous channel to a fixed pool
 * of consumer coroutines, and reports when syncing has settled. startSync and onTaskCreated
 * enqueue wrappers whose work is scheduleSync, which calls the module's requester and passes
 * successful results to onDataReceived. Each task state goes to onTaskStateUpdated, which keeps a
 * scheduled count and list and re-emits the state on a replaying shared flow. Completion observers
 * debounce that flow and fire once nothing relevant is scheduled. initiate must run first so
 * consumers exist to receive sends.
 */
package com.caltavik.felix.sync

import arrow.core.Either
import com.caltavik.felix.BaseModel
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.quaranex.AssetSyncRequester
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.coaching.sync.LearnerSessionSyncRequester
import com.caltavik.felix.coaching.sync.ReviewerSessionSyncRequester
import com.caltavik.felix.coaching.sync.SelfReviewSessionSyncRequester
import com.caltavik.felix.core.ioDispatcher
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.createTaskWrapper
import com.caltavik.felix.readiness.ReadinessSyncRequesters
import com.caltavik.felix.widget.WidgetsSyncRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference

class SyncModel(
  var onCompletion: () -> Unit,
  private var onDataReceived: (SyncModuleType, Any?) -> Unit
) : BaseModel() {
  private val tag = "SyncModel"
  /**
   * Number of consumer coroutines that initiate launches on the channel.
   */
  private val producerCount = 10
  /**
   * Capacity 0 is a rendezvous channel, so every send suspends until a consumer receives it;
   * elements dropped on cancellation are only logged.
   */
  private val downwardSyncChannel =
    Channel<TaskWrapper>(capacity = 0, onUndeliveredElement = { Logger.i(tag, " Task is undelivered") })
  /**
   * Caps IO work at 5 parallel threads; the requesters get the same context, so their work shares
   * that cap.
   */
  private val limitedCoroutineContext = coroutineContext + ioDispatcher().limitedParallelism(5)
  private val scope = CoroutineScope(limitedCoroutineContext)
  /**
   * replay = 1 lets a new completion observer see the latest state at once instead of waiting for
   * the next one.
   */
  private val stateFlow = MutableSharedFlow<TaskState>(replay = 1)
  /**
   * Tasks seen as SCHEDULED minus those seen as COMPLETED; read by hasPendingTask and by the
   * initiate observer.
   */
  var scheduleTaskCount = AtomicReference(0)
  private var scheduleTasks = AtomicReference<List<TaskState>>(emptyList())

  /**
   * Builds a new requester on every call, handing it onTaskCreated so it can enqueue follow-up
   * tasks into the same pool.
   */
  private fun getStarterFunction(type: SyncModuleType):
      suspend (String, SyncType, (String, ErrorCodes) -> Unit) -> Either<FelixError, Any?> {
    return when (type) {
      SyncModuleType.REVIEWER_COACHING -> ReviewerSessionSyncRequester(limitedCoroutineContext, this::onTaskCreated)::execute
      SyncModuleType.SELF_REVIEW_SESSIONS -> SelfReviewSessionSyncRequester(limitedCoroutineContext, this::onTaskCreated)::execute
      SyncModuleType.COACHING_LEARNER -> LearnerSessionSyncRequester(limitedCoroutineContext, this::onTaskCreated)::execute
      SyncModuleType.REVIEWER_MISSION -> MissionSyncRequester(limitedCoroutineContext, this::onTaskCreated)::execute
      SyncModuleType.EQUIP -> AssetSyncRequester(limitedCoroutineContext, this::onTaskCreated)::execute
      SyncModuleType.READINESS -> ReadinessSyncRequesters(limitedCoroutineContext, this::onTaskCreated)::execute
      SyncModuleType.SUPPORTED_WIDGET_IDS -> WidgetsSyncRequester(limitedCoroutineContext, this::onTaskCreated)::execute
    }
  }

  /**
   * An empty list always gives false.
   */
  internal fun hasInProgressTask(list: List<SyncModuleType>) =
    scheduleTasks.get().any { list.contains(it.syncModuleType) }

  internal fun onTaskCreated(wrapper: TaskWrapper) {
    scope.produce(downwardSyncChannel, ::onTaskStateUpdated, wrapper)
  }

  /**
   * SCHEDULED raises the count (0 to 1) and appends the state; COMPLETED lowers it and removes one
   * entry equal to the state copied back to SCHEDULED, so every other field must match the
   * scheduled entry or the list keeps it. Any other status is only re-emitted.
   */
  private fun onTaskStateUpdated(state: TaskState) {
    if (state.taskStatus == TaskStatus.SCHEDULED) {
      scheduleTaskCount.updateAndGet { it + 1 }
      scheduleTasks.updateAndGet { it.plus(state) }
    }
    if (state.taskStatus == TaskStatus.COMPLETED) {
      scheduleTaskCount.updateAndGet { it - 1 }
      scheduleTasks.updateAndGet { it.minus(state.copy(taskStatus = TaskStatus.SCHEDULED)) }
    }
    stateFlow.tryEmit(state)
  }

  /**
   * The requester's error callback is a no-op, and Left results never reach onDataReceived.
   */
  internal suspend fun scheduleSync(s: String, type: SyncModuleType, type1: SyncType) {
    when (val data = getStarterFunction(type)(s, type1) { _, _ -> }) {
      is Either.Right -> onDataReceived(type, data.value)
      is Either.Left -> {
        val error = data.value
      }
    }
  }

  /**
   * Resetting the count makes hasPendingTask return false afterwards.
   */
  fun cancel() {
    modelJob.cancel()
    downwardSyncChannel.cancel()
    scheduleTaskCount.set(0)
  }

  fun hasPendingTask() = scheduleTaskCount.get() > 0

  fun initiate(): SyncModel {
    Logger.i(tag, "Initiating Reviewer Full Sync")
    // Without these consumers, every send into the rendezvous channel would suspend indefinitely.
    for (i in 0 until producerCount) scope.consumer(i, downwardSyncChannel, ::onTaskStateUpdated)
    // Reports completion once no task has been scheduled for the debounce window.
    scope.launch {
      // The second filter rechecks after the 3000 ms quiet period, because a task may have been
      // scheduled meanwhile.
      stateFlow.filter { scheduleTaskCount.get() <= 0 }.debounce(3000).filter { scheduleTaskCount.get() <= 0 }
        .collect {
          onCompletion()
          Logger.i(tag, "Full Sync completed")
        }
    }
    return this
  }

  fun isActive(): Boolean = hasPendingTask()

  /**
   * Each type is enqueued separately with SyncType.BOTH.
   */
  fun startSync(syncModuleTypes: List<SyncModuleType>) {
    Logger.i(tag, "Start sync for types $syncModuleTypes")
    syncModuleTypes.forEach {
      scope.produce(
        downwardSyncChannel,
        ::onTaskStateUpdated,
        createTaskWrapper(it, SyncType.BOTH, null, ::scheduleSync)
      )
    }
  }

  /**
   * Same debounce-and-recheck as initiate, limited to the listed modules; the new SupervisorJob
   * replaces the scope's job in this context, so close cancels only this observer.
   */
  fun syncCompletionByModuleType(list: List<SyncModuleType>, onCompletion: () -> Unit): Closeable {
    val job = SupervisorJob()
    CoroutineScope(scope.coroutineContext + job).launch {
      Logger.i(tag, "Starting status observer")
      stateFlow
        .filter { !hasInProgressTask(list) }
        .debounce(3000)
        .filter { !hasInProgressTask(list) }
        .collect {
          onCompletion()
          Logger.i(tag, "Sync Completed for type $list")
        }
    }
    return object : Closeable {
      override fun close() {
        job.cancel()
      }
    }
  }

  fun isActive(moduleType: SyncModuleType): Boolean = hasInProgressTask(listOf(moduleType))

  fun isActive(moduleTypes: List<SyncModuleType>): Boolean = hasInProgressTask(moduleTypes)

  /**
   * Cold variant: nothing runs until the caller collects, and each settled state is emitted rather
   * than a callback invoked.
   */
  fun syncCompletionByModuleType(list: List<SyncModuleType>) =
    stateFlow
      .filter { !hasInProgressTask(list) }
      .debounce(3000)
      .filter { !hasInProgressTask(list) }

  /**
   * Enqueues one module with the caller's SyncType instead of BOTH.
   */
  fun startSync(syncModuleTypes: Pair<SyncModuleType, SyncType>) {
    Logger.i(tag, "Start sync for module ${syncModuleTypes.first} and type ${syncModuleTypes.second}")
    scope.produce(
      downwardSyncChannel,
      ::onTaskStateUpdated,
      createTaskWrapper(syncModuleTypes.first, syncModuleTypes.second, null, ::scheduleSync)
    )
  }
}
