/*
 * Builds TaskWrapper instances, each getting a freshly generated value from
 * generateUserIdWithPlatformPrefix as its first argument.
 */
package com.caltavik.felix

import com.caltavik.felix.core.generateUserIdWithPlatformPrefix

fun TaskWrapper.child(): TaskWrapper {
    // Keeps the parent's module type, sync type and task, and passes the parent's id in the slot
    // where createTaskWrapper passes its optional id.
    return TaskWrapper(generateUserIdWithPlatformPrefix(), syncModuleType, syncType, id, task)
}

fun createTaskWrapper(
    syncModuleType: SyncModuleType,
    syncType: SyncType,
    id: String? = null,
    task: suspend (String, SyncModuleType, SyncType) -> Any
): TaskWrapper {
    return TaskWrapper(generateUserIdWithPlatformPrefix(), syncModuleType, syncType, id, task)
}
