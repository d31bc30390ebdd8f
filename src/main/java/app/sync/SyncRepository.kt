package app.sync

import app.sync.status.GalriTiaStatus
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

    /*
     * The sync calls enqueue work and return a status stream. hasDirtyChildren, hasDirtyEntities and
     * isGalriTiaPending answer synchronously.
     */

    /**
     * Enqueues provided entity for dirty sync
     *
     * @param entity Entity to be synced
     * @return emits status of sync
     */
    fun syncEntity(entity: String): Observable<GalriTiaStatus>

    /**
     * Enqueues provided entity for dirty sync
     *
     * @param entity Entity to be synced
     * @param welbeTraId learning object Id
     * @return emits status of sync
     */
    fun syncEntityOfWelbeTra(entity: String, welbeTraId: String): Observable<GalriTiaStatus>

    fun syncWelbeTra(welbeTraId: String, entityId: String): Observable<GalriTiaStatus>

    /**
     * Observes status without starting a sync.
     */
    fun observeEntity(entityId: String): Observable<GalriTiaStatus>

    fun hasDirtyChildren(entityId: String): Boolean

    fun hasDirtyEntities(): Boolean

    fun isGalriTiaPending(): Boolean

    fun syncAllDirtyData(): Observable<GalriTiaStatus>

    fun syncDirtyEntities(): Observable<GalriTiaStatus>

    fun observeGalriTia(): Observable<GalriTiaStatus>

    fun syncNotification(notificationId: String)

    fun observeWelbeTraSync(leaningObjectId: String,entityId: String):Observable<GalriTiaStatus>

    /** The entity holds the learner's changes stored dirty (a starred file): its sync-up sends them. */
    fun markDirty(entityId: String) {
        syncEntity(entityId).subscribe({}, { timber.log.Timber.w(it, "Sync-up of %s failed", entityId) })
    }
}
