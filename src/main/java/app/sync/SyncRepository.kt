package app.sync

import app.sync.status.SyncStatus
import t60.o_2

/**
 * Every fetch returns o_2<SyncStatus>; isSynced and markSynced work per entity id.
 */
interface SyncRepository {
    fun isSyncing(): Boolean
    fun isSynced(entityId: String): Boolean
    fun markSynced(entityId: String)
    fun fetchPrograms(): o_2<SyncStatus>
    fun fetchCoaching(): o_2<SyncStatus>
    fun fetchModules(
        entityId: String,
        courseObjectId: String
    ): o_2<SyncStatus>

    fun fetchAssets(
        entityId: String,
        courseObjectId: String
    ): o_2<SyncStatus>

    fun hasPendingSync(): Boolean
    fun fetchTags(entityId: String): o_2<SyncStatus>
    fun fetchByCourse(entityId: String): o_2<SyncStatus>
    fun fetchMissions(entityId: String, traceName: String): o_2<SyncStatus>
    fun fetchAll(): o_2<SyncStatus>
}
