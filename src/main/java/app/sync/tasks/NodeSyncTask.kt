/*
 * Turns one FetchEvent.Nodes into node fetch requests. If the event already carries a playable id
 * and a version, it is sent as given; otherwise it is rebuilt from the stored entity data.
 */
package app.sync.tasks

import app.entity2.EntityVersionedDataDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

internal class NodeSyncTask(
    syncRepository: ContentRepository,
    syncManager: SyncManager,
    fetchEvent: FetchEvent,
    private val entityMetaDao: EntityVersionedDataDao,
    requestTag: String
) : SyncRequester(
    syncRepository = syncRepository, syncManager =
        syncManager, fetchEvent = fetchEvent, requestTag = requestTag
) {
    override fun buildSyncRequests(): List<SyncRequest> {
        // For example, an event with a non-blank playable id and version 4 is sent as is, while a
        // blank id or version -1 falls through to the lookup.
        return if ((fetchEvent as FetchEvent.Nodes).playableObjectId.isNotBlank() && fetchEvent.entityVersion != -1) {
            // The copy sets entityVersion to the value it already has, so the request carries an
            // equal event.
            arrayListOf<SyncRequest>(
                SyncRequest(
                    (fetchEvent as FetchEvent.Nodes).copy(
                        entityVersion = (fetchEvent as FetchEvent.Nodes).entityVersion
                    ),
                    syncPriority = fetchEvent.syncPriority,
                    tag = requestTag
                )
            )
        } else {
            // If no stored record matches entityId, the result is an empty list. The rebuilt event
            // takes its version from entityData.version and leaves the other Nodes fields at their
            // defaults.
            entityMetaDao.getVersionedDataByIds(arrayListOf((fetchEvent as FetchEvent.Nodes).entityId))
                .map {
                    SyncRequest(
                        FetchEvent.Nodes(
                            entityId = it.id,
                            playableObjectId = it.entityData.playableId,
                            entityVersion = it.entityData.version,
                            syncPriority = fetchEvent.syncPriority
                        ),
                        syncPriority = fetchEvent.syncPriority,
                        tag = requestTag
                    )
                }
        }
    }
}
