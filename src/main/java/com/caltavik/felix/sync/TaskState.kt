/*
 * Describes a task's identity and current status for state-change callbacks. The toState extension
 * copies a wrapper's fields and never sets errorCodes, leaving it null.
 */
package com.caltavik.felix.sync

import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.beans.error.ErrorCodes

/**
 * parentId and errorCodes default to null.
 */
data class TaskState(
        val id: String,
        val parentId: String? = null,
        val syncModuleType: SyncModuleType,
        val syncType: SyncType,
        val taskStatus: TaskStatus,
        val errorCodes: ErrorCodes? = null,
)

// Returns a TaskState for this wrapper with the given status
fun TaskWrapper.toState(status: TaskStatus) = TaskState(id = id, parentId = parentId, syncModuleType = syncModuleType, syncType = syncType, taskStatus = status)
