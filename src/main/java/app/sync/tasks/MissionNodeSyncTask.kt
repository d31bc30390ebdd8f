package app.sync.tasks

import app.entity2.CoachingMissionDao
import app.entity2.EntityVersionedDataDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

/** Syncs the nodes of all mission entities*/
internal class MissionNodeSyncTask(
    syncRepository: ContentRepository,
    private val rlrDao: CoachingMissionDao,
    private val entityMetaDao: EntityVersionedDataDao,
    syncManager: SyncManager,
    fetchEvent: FetchEvent,
    requestTag : String
) : SyncRequester(syncRepository = syncRepository, syncManager = syncManager, fetchEvent = fetchEvent, requestTag = requestTag) {

    /**
     * Builds one Nodes request per stored entry flagged isMission, using the stored entityVersion
     * and playableId with oldMission = false. If there are no missions, the list is empty.
     */
    override fun buildSyncRequests(): List<SyncRequest> {
        return entityMetaDao.getAllVersionedData().filter {
            EntityType.from(it.entitySetting?.entityType ?: -1).isMission()
        }.map {
            SyncRequest(
                FetchEvent.Nodes(
                    entityId = it.id,
                    playableObjectId = it.entityData.playableId,
                    oldMission = false,
                    entityVersion = it.entityVersion,
                    syncPriority = fetchEvent.syncPriority
                ),
                syncPriority = fetchEvent.syncPriority,
                tag = requestTag
            )
        }
    }

    /**
     * The return type narrows to ArrayList<CoachingRlrSync>. The single precursor shares this
     * task's fetchEvent and requestTag.
     */
    override fun getPrecursors(): ArrayList<CoachingRlrSync> {
        return arrayListOf(
            CoachingRlrSync(syncRepository, rlrDao, syncManager, fetchEvent, requestTag),
        )
    }
}
