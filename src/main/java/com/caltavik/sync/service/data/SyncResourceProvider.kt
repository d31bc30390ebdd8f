package com.caltavik.sync.service.data

import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The local side of sync: stores fetched responses, records when an entity, a learning object
 * under its parent or a category was last synced, and tells which entities hold changes not yet
 * sent. app.sync2.ProgressRepository implements it over the database.
 */
interface SyncResourceProvider {
    fun updateCategory(timestamp: Long, categoryID: String)

    fun clearCategory(timestamp: Long)

    fun setCompleted(entityId: String, dirty: Boolean)

    fun observeAllIds(): Single<List<String>>

    fun updateProgress(entityId: String, sequence: Long)

    fun updateChildProgress(entityId: String, parentWelbeTraId: String, sequence: Long)

    fun saveEvent(jsonElement: JsonElement): Observable<Boolean>

    fun getWelbeTraIds(entityId: String): Single<List<String>>

    // The same calls under the names the sync repository and the dirty sync manager use.
    fun updateEntitySyncTime(entityId: String, syncTime: Long) = updateProgress(entityId, syncTime)

    fun updateParentSyncTime(entityId: String, parentWelbeTraId: String, syncTime: Long) =
        updateChildProgress(entityId, parentWelbeTraId, syncTime)

    fun clearSyncTime(entityId: Long) = clearCategory(entityId)

    fun updateCategorySync(syncTime: Long, categoryID: String) = updateCategory(syncTime, categoryID)

    fun isDataSynced(data: JsonElement): Observable<Boolean> = saveEvent(data)

    fun setEntityDirty(entityId: String, isEntityUpdated: Boolean) = setCompleted(entityId, isEntityUpdated)

    /** Ids of the changed learning objects under an entity. */
    fun getDirtyChildIds(entityId: String): Single<List<String>> = getWelbeTraIds(entityId)

    /** Ids of the entities with changes not yet sent. */
    fun getDirtyEntitiesId(): Single<List<String>> = observeAllIds()
}
