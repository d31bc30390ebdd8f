package app.sync

import app.sync.status.SyncStatus
import io.reactivex.Observable

/**
 * Every fetch returns o_2<SyncStatus>; isSynced and markSynced work per entity id.
 */
interface SyncRepository {
    fun isSyncing(): Boolean
    fun isSynced(entityId: String): Boolean
    fun markSynced(entityId: String)
    fun fetchPrograms(): Observable<SyncStatus>
    fun fetchCoaching(): Observable<SyncStatus>
    fun fetchModules(
        entityId: String,
        courseObjectId: String
    ): Observable<SyncStatus>

    fun fetchAssets(
        entityId: String,
        courseObjectId: String
    ): Observable<SyncStatus>

    fun hasPendingSync(): Boolean
    fun fetchTags(entityId: String): Observable<SyncStatus>
    fun fetchByCourse(entityId: String): Observable<SyncStatus>
    fun fetchMissions(entityId: String, traceName: String): Observable<SyncStatus>
    fun fetchAll(): Observable<SyncStatus>
}
