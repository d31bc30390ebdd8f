/*
 * Moves task wrappers from producers to worker coroutines over a shared channel. produce launches
 * a coroutine that reports SCHEDULED and then sends, so it returns before the task is queued. Each
 * consumer takes tasks one at a time, reporting IN_PROGRESS, running the task, then COMPLETED.
 */
package com.caltavik.felix.sync

import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.core.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch

fun CoroutineScope.produce(
    channel: SendChannel<TaskWrapper>,
    onTaskScheduled: suspend (TaskState) -> Unit = {},
    taskWrapper: TaskWrapper,
) {
    launch {
        produce<TaskWrapper> {
            // SCHEDULED is reported before the send, so no consumer can receive the task earlier.
            onTaskScheduled(taskWrapper.toState(TaskStatus.SCHEDULED))
            channel.send(taskWrapper)
        }
    }
}

fun CoroutineScope.consumer(
    id: Int,
    channel: ReceiveChannel<TaskWrapper>,
    onTaskStateChanged: suspend (TaskState) -> Unit,
): Job = launch {
    // Several consumers may share one channel, and each task is received by only one of them.
    channel.consumeEach { taskWrapper ->
        try {
            Logger.i("FullSync", "Consuming task on consumer - $id")
            onTaskStateChanged(taskWrapper.toState(TaskStatus.IN_PROGRESS))
            taskWrapper.task(
                taskWrapper.id,
                taskWrapper.syncModuleType,
                taskWrapper.syncType
            )
            onTaskStateChanged(taskWrapper.toState(TaskStatus.COMPLETED))
        } catch (e: Exception) {
            // A failed task is still reported as completed so the queue keeps moving
            Logger.i("FullSync", "consumer got exception ${e.stackTraceToString()}")
            onTaskStateChanged(taskWrapper.toState(TaskStatus.COMPLETED))
        }
    }
}
