/*
 * Forwards to SyncManager.startSync unchanged. By default it syncs tags, skips child WelbeTra
 * sync, passes empty trace and event names, and uses LOW priority.
 */
package app.sync

import app.sync.di.FetchPriority
import com.caltavik.sync.manager.SyncManager
import io.reactivex.Observable

fun getWelbeTraSyncStatus(
    syncManager: SyncManager,
    id: String,
    requiresTagSync: Boolean = true,
    requiresChildWelbeTraSync: Boolean = false,
    traceId: String = "",
    fetchPriority: FetchPriority = FetchPriority.LOW,
    eventName: String = ""
): Observable<*> {
    return syncManager.startSync(
        id,
        requiresTagSync,
        requiresChildWelbeTraSync,
        traceId,
        fetchPriority,
        eventName
    )
}
