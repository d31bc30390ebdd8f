/*
 * Holds an id, sync module and type, an optional parent id, and a suspend task taking those three
 * values.
 */
package com.caltavik.felix

data class TaskWrapper(
    val id: String,
    val syncModuleType: SyncModuleType,
    val syncType: SyncType,
    val parentId: String? = null,
    val task: suspend (String, SyncModuleType, SyncType) -> Any,
)
