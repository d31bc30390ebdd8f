package app.sync

import app.sync.di.FetchPriority
import com.caltavik.sync.manager.SyncManager
import io.reactivex.Observable

/**
 * Syncs module [objectId] (of program [moduleId]) at [initialPriority] and reports its state. The sync manager fetches
 * a module's content with its learning objects; [isInternal] and [skipDownload] ask for no more than that.
 */
fun SyncManager.syncWelbeTra(
    objectId: String,
    isInternal: Boolean,
    skipDownload: Boolean,
    moduleId: String,
    initialPriority: FetchPriority
): Observable<SyncManager.SyncState> = syncWithPriority(objectId, initialPriority)
