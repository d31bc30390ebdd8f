/*
 * Implements SyncRepository's persistence calls by delegation: saveSyncData inserts through the
 * DAO, and each other write method, plus isDataSynced, forwards its arguments to the resource
 * provider. The class holds only those two references, so calls share no state here and need no
 * particular order. Any caching, threading or error handling comes from the collaborators, not
 * from this class.
 */
package app.sync.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.entities.sync.SyncData
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.entity.EntitySyncType
import app.entity2.SyncDataDao
import com.caltavik.sync.service.data.SyncResourceProvider
import io.reactivex.Observable
import io.reactivex.Single
import arrow.core.Option

/**
 * Both collaborators are supplied from outside and kept for the object's lifetime; this class
 * never creates or closes them.
 */
class SyncRepositoryImpl(
    private val syncResourceProvider: SyncResourceProvider,
    private val syncDao: SyncDataDao
) : SyncRepository {

    override fun fetchAll(): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchAllLatest(): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchAllSnapshot(): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchByType(syncType: EntitySyncType): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchLatestByType(syncType: EntitySyncType): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchByTag(tagID: String): Observable<Option<FetchObject>> {
        TODO("Not yet implemented")
    }

    override fun fetchPlayable(
        entityId: String,
        offSet: Int,
        entityType: String,
        playableObjectId: String
    ): Observable<Option<FetchObject>> {
        TODO("Not yet implemented")
    }

    override fun fetchEntityLatest(
        entityId: String,
        entityType: String,
        refresh: Boolean
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchPending(): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchRoot(): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchLearnerActivity(
        entityId: String,
        learnerId: String,
        activityRecordId: String,
        playableObjectId: String,
        refresh: Boolean
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchLearnerEntity(
        entityId: String,
        learnerId: String,
        refresh: Boolean
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchWelbeTra(
        welbeTraId: String,
        entityId: String,
        pageNo: Int
    ): Observable<Option<FetchObject>> {
        TODO("Not yet implemented")
    }

    override fun fetchActivityRecord(
        companyUrl: String,
        entityId: String,
        userId: String,
        activityRecordId: String
    ): Single<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun fetchSeries(
        entityId: String,
        refresh: Boolean,
        seriesId: String,
        recursive: Boolean,
        entityType: String?
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchSeriesByType(
        seriesId: String,
        refresh: Boolean,
        recursive: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchSeriesLatest(
        seriesId: String,
        refresh: Boolean,
        recursive: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchPageOfEntities(
        entityId: String,
        learnerId: String,
        pageNo: Int,
        refresh: Boolean
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchPlayableByPage(
        entityId: String,
        playableObjectId: String,
        pageNo: Int,
        refresh: Boolean
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchEntitiesBatch(
        entityLearnerRequestObjects: List<Any>,
        refresh: Boolean
    ): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchCategory(categoryID: String): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    /**
     * The only method that touches syncDao; the SyncData is handed over as is, with no check or
     * conversion here.
     */
    override fun saveSyncData(syncData: SyncData) {
        syncDao.insertIds(syncData)
    }

    /**
     * Passes straight through; syncTime is whatever clock value the caller chose, since this class
     * adds no timestamp of its own.
     */
    override fun updateEntitySyncTime(entityId: String, syncTime: Long) {
        syncResourceProvider.updateEntitySyncTime(entityId, syncTime)
    }

    /**
     * entityId and parentWelbeTraId are both Strings, so swapping them would still compile; the
     * provider expects entityId first, as written.
     */
    override fun updateParentSyncTime(entityId: String, parentWelbeTraId: String, syncTime: Long) {
        syncResourceProvider.updateParentSyncTime(entityId, parentWelbeTraId, syncTime)
    }

    /**
     * The Long id goes through unchanged, with no conversion to the String form used by the other
     * calls.
     */
    override fun clearSyncTime(entityId: Long) {
        syncResourceProvider.clearSyncTime(entityId)
    }

    /**
     * Argument order, time then category, matches the interface and is kept as is for the
     * provider.
     */
    override fun updateCategorySync(syncTime: Long, categoryID: String) {
        syncResourceProvider.updateCategorySync(syncTime, categoryID)
    }

    /**
     * Returns the provider's Observable without adding schedulers, retries or mapping, so
     * subscribers get its threading and errors directly.
     */
    override fun isDataSynced(data: JsonElement): Observable<Boolean> {
        return syncResourceProvider.isDataSynced(data)
    }

    override fun setEntityDirty(isEntityUpdated: Boolean, entityId: String) {
        // The provider takes entityId first, the reverse of this interface; the types differ, so a
        // mismatched order would fail to compile.
        syncResourceProvider.setEntityDirty(entityId, isEntityUpdated)
    }
}
