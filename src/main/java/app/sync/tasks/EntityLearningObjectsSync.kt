/*
 * Forwards an EntityLearningObjects fetch event as one sync request, unless the locally stored
 * entity is deactivated.
 */
package app.sync.tasks

import app.entity2.EntityVersionedDataDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class EntityLearningObjectsSync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                                private val entityDao: EntityVersionedDataDao, requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        val entityVo = entityDao.getEntityVo((fetchEvent as FetchEvent.EntityLearningObjects).entityId)
        // An entity absent from entityDao (null) still gets a request. Only a stored, deactivated
        // entity yields an empty list, which skips the fetch.
        if (entityVo != null && entityVo.state.isDeactivated()) {
            return ArrayList()
        }
        return listOf(SyncRequest(fetchEvent, oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
    }
}
