package app.sync

import app.sync.status.GalriTiaStatus
import io.reactivex.Observable

/**
 * The sync calls enqueue work and return a status stream. hasDirtyChildren, hasDirtyEntities and
 * isGalriTiaPending answer synchronously.
 */
interface SyncRepository {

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

}
