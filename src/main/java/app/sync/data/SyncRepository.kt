/*
 * Declares the sync data source: fetch methods that stream results as
 * Observable<Option<FetchObject>>, the shape PaginatedFetch produces and withSyncTime consumes,
 * plus write methods that record sync data, sync times and dirty flags. Only fetchActivityRecord
 * differs, returning a single JsonObject as a Single. The interface keeps no state and requires no
 * call order. SyncRepositoryImpl sends saveSyncData to a DAO and the other write calls to a
 * resource provider.
 */
package app.sync.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.entities.sync.SyncData
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.entity.EntitySyncType
import io.reactivex.Observable
import io.reactivex.Single
import arrow.core.Option

interface SyncRepository {

    fun fetchAll(): Observable<Option<FetchObject>>

    fun fetchAllLatest(): Observable<Option<FetchObject>>

    fun fetchAllSnapshot(): Observable<Option<FetchObject>>

    fun fetchByType(syncType: EntitySyncType): Observable<Option<FetchObject>>

    fun fetchLatestByType(syncType: EntitySyncType): Observable<Option<FetchObject>>

    fun fetchByTag(tagID: String): Observable<Option<FetchObject>>

    fun fetchPlayable(
        entityId: String,
        offSet: Int,
        entityType: String,
        playableObjectId: String
    ): Observable<Option<FetchObject>>

    /**
     * refresh defaults to false here, and since Kotlin forbids overrides from redeclaring
     * defaults, every implementation inherits that default.
     */
    fun fetchEntityLatest(
        entityId: String,
        entityType: String,
        refresh: Boolean = false
    ): Observable<Option<FetchObject>>

    fun fetchPending(): Observable<Option<FetchObject>>

    fun fetchRoot(): Observable<Option<FetchObject>>

    fun fetchLearnerActivity(
        entityId: String,
        learnerId: String,
        activityRecordId: String,
        playableObjectId: String,
        refresh: Boolean
    ): Observable<Option<FetchObject>>

    fun fetchLearnerEntity(
        entityId: String,
        learnerId: String,
        refresh: Boolean
    ): Observable<Option<FetchObject>>

    fun fetchWelbeTra(
        welbeTraId: String,
        entityId: String,
        pageNo: Int
    ): Observable<Option<FetchObject>>

    fun fetchActivityRecord(
        companyUrl: String,
        entityId: String,
        userId: String,
        activityRecordId: String
    ): Single<JsonObject>

    /**
     * entityType is the only nullable parameter in this interface, so implementations must handle
     * a missing type.
     */
    fun fetchSeries(
        entityId: String,
        refresh: Boolean,
        seriesId: String,
        recursive: Boolean,
        entityType: String?
    ): Observable<Option<FetchObject>>

    fun fetchSeriesByType(
        seriesId: String,
        refresh: Boolean,
        recursive: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>>

    fun fetchSeriesLatest(
        seriesId: String,
        refresh: Boolean,
        recursive: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>>

    fun fetchPageOfEntities(
        entityId: String,
        learnerId: String,
        pageNo: Int,
        refresh: Boolean
    ): Observable<Option<FetchObject>>

    fun fetchPlayableByPage(
        entityId: String,
        playableObjectId: String,
        pageNo: Int,
        refresh: Boolean
    ): Observable<Option<FetchObject>>

    /**
     * The list is typed Any, so the compiler checks nothing about its elements.
     */
    fun fetchEntitiesBatch(
        entityLearnerRequestObjects: List<Any>,
        refresh: Boolean
    ): Observable<Option<FetchObject>>

    fun fetchCategory(
        categoryID: String
    ): Observable<Option<FetchObject>>

    fun saveSyncData(syncData: SyncData)

    fun updateEntitySyncTime(entityId: String, syncTime: Long)

    fun updateParentSyncTime(entityId: String, parentWelbeTraId: String, syncTime: Long)

    /**
     * Unlike the String entity ids elsewhere, this one is a Long.
     */
    fun clearSyncTime(entityId: Long)

    fun updateCategorySync(syncTime: Long, categoryID: String)

    /**
     * Answers asynchronously as an Observable rather than returning a Boolean.
     */
    fun isDataSynced(data: JsonElement): Observable<Boolean>

    /**
     * Parameter order is flag then id; the implementation reverses it for its provider.
     */
    fun setEntityDirty(isEntityUpdated: Boolean, entityId: String)
}
