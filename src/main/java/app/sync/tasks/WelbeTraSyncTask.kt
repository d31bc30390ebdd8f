/*
 * Requests the learning objects of each stored entity whose type contains learning objects and
 * that is not locked, deactivated or expired. It sends one request per entity at the event's
 * priority.
 */
package app.sync.tasks

import app.entity2.EntityVersionedDataDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

internal class WelbeTraSyncTask(
    syncRepository: ContentRepository,
    syncManager: SyncManager,
    fetchEvent: FetchEvent,
    private val entityDao: EntityVersionedDataDao,
    private val includeAll: Boolean,
    requestTag: String?
) :
    SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {
    override fun buildSyncRequests(): List<SyncRequest> {
        return entityDao.getAllEntityVos().filter {
            it.entityType.containsLearningObjects() &&
                    !it.isEntityLockedValue() && !it.state.isDeactivated() && !it.isExpired()
        }.map {
            // Every entity gets the same fixed flag and string arguments. fetchEvent is never
            // cast, so any event type works here.
            SyncRequest(
                FetchEvent.EntityLearningObjects(
                    it.id,
                    false,
                    false,
                    "",
                    fetchEvent.syncPriority
                ),
                syncPriority = fetchEvent.syncPriority,
                tag = requestTag
            )
        }
    }
}
