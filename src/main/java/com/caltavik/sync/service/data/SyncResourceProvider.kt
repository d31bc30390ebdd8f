package com.caltavik.sync.service.data

import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The local bookkeeping of sync: when an entity, a learning object under its parent or a category
 * was last synced, and which entities hold changes not yet sent.
 */
interface SyncResourceProvider {
    fun updateEntitySyncTime(entityId: String, syncTime: Long)

    fun updateParentSyncTime(entityId: String, parentWelbeTraId: String, syncTime: Long)

    fun clearSyncTime(entityId: Long)

    fun updateCategorySync(syncTime: Long, categoryID: String)

    fun isDataSynced(data: JsonElement): Observable<Boolean>

    fun setEntityDirty(entityId: String, isEntityUpdated: Boolean)

    /** Ids of the changed learning objects under an entity. */
    fun getDirtyChildIds(entityId: String): Single<List<String>>

    /** Ids of the entities with changes not yet sent. */
    fun getDirtyEntitiesId(): Single<List<String>>
}
