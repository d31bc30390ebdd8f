/*
 * Enqueues the given session-details event as one sync request unless its entity is locked or
 * deactivated, with no precursors to wait for.
 */
package app.sync.tasks

import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest
import app.sync.data.ContentRepository
import app.entity2.EntityVersionedDataDao

internal class SessionDetailsRequester(
    syncRepository: ContentRepository, syncManager: SyncManager,
    fetchEvent: FetchEvent, private val entityMetaDao: EntityVersionedDataDao, requestTag: String?
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun getPrecursors(): List<SyncRequester> {
        return ArrayList()
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        // The cast throws unless the requester was built with a SessionDetails event. When no
        // entity record is found, both checks below are false and the request is still sent.
        val fe = fetchEvent as FetchEvent.SessionDetails
        val entityVo = entityMetaDao.getEntityVo(fe.entityId)
        return if (entityVo?.isEntityLockedValue() == true || entityVo?.state?.isDeactivated() == true) {
            arrayListOf()
        } else {
            return arrayListOf(
                SyncRequest(fetchEvent, syncPriority = fetchEvent.syncPriority, tag = requestTag)
            )
        }
    }
}
