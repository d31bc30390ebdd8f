/*
 * Routes each EntityDataSource call to one of two instances of the same interface: stored data
 * such as tags, summaries, gamification entries, pending actions and course maps is read from the
 * local source, while check-in, availability and raw or full object fetches go to the remote
 * source. The raw-response, raw-JSON and object fetches write their payload through
 * dataContract.saveEvent before the result reaches the caller. fetchObject also stamps one shared
 * fetch time onto selected JSON arrays and records it through syncDbHandler. For qualified-page
 * entity lists, the remote flow drives the local one through flatMapLatest, so each remote
 * emission restarts the local query.
 */
package app.di.providers

import app.learning.sync.WelbeTraSync
import app.learning.sync.WelbeTraSyncParser
import app.session.LearningDataSyncRepository
import app.store.EventTracker
import app.sync.di.FetchPriority
import app.util.CalendarHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.beans.responses.IltAvailabilityResponse
import com.caltavik.android.beans.responses.IltCheckInResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.dashboard.TorraNixVo
import com.caltavik.android.vos.entity.CourseMapVo
import com.caltavik.android.vos.entity.EntityFilterType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.android.vos.entity.SummaryVo
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.tag.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Implements EntityDataSource over two instances of the same interface. Cached reads go to
 * localEntityDataSource, while network fetches go to remoteEntityDataSource and their results are
 * stored through dataContract.
 */
class EntityRepository(
    private var localEntityDataSource: EntityDataSource,
    private var remoteEntityDataSource: EntityDataSource,
    private var dataContract: EventTracker,
    private val syncDbHandler: LearningDataSyncRepository,
    private val gson: Gson
) : EntityDataSource {

    /**
     * Passes straight to the remote source; the check-in response is returned to the caller and
     * nothing is saved locally.
     */
    override fun fetchIltCheckIn(seriesId: String, entityId: String, code: String): Single<IltCheckInResponse> {
        return remoteEntityDataSource.fetchIltCheckIn(seriesId, entityId, code)
    }

    override fun fetchIltAvailability(entityId: String): Single<IltAvailabilityResponse> {
        return remoteEntityDataSource.fetchIltAvailability(entityId)
    }

    /**
     * Answered from the local source only; no network request is made here.
     */
    override fun observeGamificationEntity(entityId: String): Flowable<arrow.core.Option<GamificationEntityVO>> {
        return localEntityDataSource.observeGamificationEntity(entityId)
    }

    /**
     * Writes only to the local source; the remote source is not called from here.
     */
    override fun updateProgress(entityId: String, offlineStatus: Int, userState: Int, completion: Int, entityStatus: String) {
        localEntityDataSource.updateProgress(entityId, offlineStatus, userState, completion, entityStatus)
    }

    /**
     * Each raw JSON emitted by the remote source is parsed as a FetchObject, and its response part
     * is saved before the raw JSON is passed on.
     */
    override fun fetchRawResponse(entityId: String): Observable<JsonObject> {
        return remoteEntityDataSource.fetchRawResponse(entityId)
            .map { rawJson ->
                // Persist the fetched object when its response is a JSON object
                val fetchObj = gson.fromJson(rawJson, com.caltavik.android.vos.FetchObject::class.java)
                // Gson returns null when the input is JSON null. A response that is an array or a
                // primitive is not saved, but the raw JSON is still emitted.
                if (fetchObj != null && fetchObj.response.isJsonObject) {
                    // blockingAwait holds the thread running map until the save completes; a
                    // failed save is rethrown and ends the stream with that error instead of
                    // emitting rawJson.
                    dataContract.saveEvent(fetchObj.response.asJsonObject).blockingAwait()
                }
                // Emits the unchanged input, not the parsed object, so callers see exactly what
                // the remote source returned.
                rawJson
            }
    }

    override fun getSummary(entityId: String, seriesId: String): Flowable<SummaryVo?> {
        return localEntityDataSource.getSummary(entityId, seriesId)
    }

    override fun removeTags(seriesIds: List<String>) {
        localEntityDataSource.removeTags(seriesIds)
    }

    override fun getGamificationEntity(entityId: String): Flowable<GamificationEntityVO> {
        return localEntityDataSource.getGamificationEntity(entityId)
    }

    override fun getEntityOptionFlow(entityId: String, seriesId: String, isQualifiedPage: Boolean, includeSubEntities: Boolean, origin: String?): Flow<List<EntityVo>> {
        if (isQualifiedPage) {
            remoteEntityDataSource.getEntityOptionFlow(entityId, seriesId, isQualifiedPage, includeSubEntities, origin)
        }
        // The returned flow always comes from the local source, whatever isQualifiedPage is, and
        // origin is not passed to it.
        return localEntityDataSource.getEntityOptionFlow(entityId, seriesId, isQualifiedPage, includeSubEntities)
    }

    override fun searchModules(query: String, tags: List<String>): Flow<List<ModulesSearchVO>> {
        return localEntityDataSource.searchModules(query, tags)
    }

    override fun getAllEntities(): Flowable<List<EntityVo>> {
        return localEntityDataSource.getAllEntities()
    }

    override fun getEntityListFlow(
        seriesId: String,
        state: Boolean,
        isQualifiedPage: Boolean,
        includeSubEntities: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>>,
        searchString: String,
        requestPriority: FetchPriority
    ): Flow<List<EntityVo>> {
        // On qualified pages the local query starts only after the remote flow emits; each later
        // remote emission cancels the running local collection and starts a new one, and the
        // remote values themselves are ignored. searchString is given only to the local source.
        return if (isQualifiedPage) {
            remoteEntityDataSource.getEntityListFlow(seriesId, state, isQualifiedPage, includeSubEntities, filters).flatMapLatest {
                localEntityDataSource.getEntityListFlow(seriesId, state, isQualifiedPage, includeSubEntities, filters, searchString)
            }
        } else {
            localEntityDataSource.getEntityListFlow(seriesId, state, isQualifiedPage, includeSubEntities, filters, searchString)
        }
    }


    override fun getFeaturedCategories(): Flow<List<TorraNixVo>> {
        remoteEntityDataSource.getFeaturedCategories()
        // The returned categories always come from the local source.
        return localEntityDataSource.getFeaturedCategories()
    }

    /**
     * The time is read once, when fetchObject is called, so every stamp and the recorded timestamp
     * share the same value, even if the Single is subscribed later.
     */
    override fun fetchObject(entityId: String, navigateToFirst: Boolean): Single<Result<FetchObject>> {
        val nowMillis = CalendarHelper.currentTimeMillis()

        // Only a Success result clears pending actions, stamps and saves; any other result is
        // passed through unchanged.
        return remoteEntityDataSource.fetchObject(entityId, navigateToFirst)
            .flatMap { result ->
                when (result) {
                    is Result.Success -> {
                        // Clear stale pending actions for this entity
                        clearPendingActions(entityId)

                        // Stamp the fetch time on the listed JSON arrays before saving
                        val obj = result.data.response.asJsonObject

                        // Stamp course, level and topic entries
                        stampSyncTime(obj, "COURSE", nowMillis)
                        // For example, if obj holds "LEVEL": [{…}, {…}], both elements gain
                        // syncTime = nowMillis; a missing or JSON-null key is skipped.
                        stampSyncTime(obj, "LEVEL", nowMillis)
                        stampSyncTime(obj, "TOPIC", nowMillis)

                        // Stamp all WelbeTraSync types
                        for (type in WelbeTraSync.allTypes) {
                            // If a type repeats a key already stamped, addProperty replaces the
                            // value with the same nowMillis, so overlap is harmless.
                            stampSyncTime(obj, type, nowMillis)
                        }

                        // Stamp all WelbeTraSyncParser keys
                        for (key in WelbeTraSyncParser.allKeys) {
                            stampSyncTime(obj, key, nowMillis)
                        }

                        // asJsonObject returns the same object held by result, so the emitted
                        // result carries the stamps. The timestamp is recorded only after the save
                        // succeeds; pending actions were cleared before the save, so they stay
                        // cleared if the save errors.
                        dataContract.saveEvent(obj)
                            .toSingleDefault(result)
                            .doOnSuccess {
                                // Record the fetch time for this entity
                                syncDbHandler.recordTimestamp(nowMillis, entityId)
                            }
                    }
                    else -> Single.just(result)
                }
            }
    }

    /**
     * Stamps a "syncTime" property on every element of the given JSON array key.
     * Only stamps if the key exists and its value is not JSON null.
     */
    private fun stampSyncTime(obj: JsonObject, key: String, syncTime: Long) {
        // A present value must be an array of objects: asJsonArray or asJsonObject throw on other
        // shapes, which fails the surrounding flatMap. An empty array leaves nothing to stamp.
        if (obj.has(key) && !obj.get(key).isJsonNull) {
            val arr = obj.get(key).asJsonArray
            for (elem in arr) {
                // Replaces any syncTime the element already had.
                elem.asJsonObject.addProperty("syncTime", syncTime)
            }
        }
    }

    override suspend fun fetchTags(ids: List<String>): List<Tag> {
        return localEntityDataSource.fetchTags(ids)
    }

    override fun getAllTags(resourceTypes: List<Int>): Observable<List<Tag>> {
        return localEntityDataSource.getAllTags(resourceTypes)
    }

    override fun getGamificationEntities(entityId: String, gamificationType: Int): Flowable<List<GamificationEntityVO>> {
        return localEntityDataSource.getGamificationEntities(entityId, gamificationType)
    }

    /**
     * Single form of fetchRawResponse: the response part is saved once, before the value is
     * emitted, and a failed save turns the Single into an error.
     */
    override fun fetchRawJson(entityId: String): Single<JsonObject> {
        return remoteEntityDataSource.fetchRawJson(entityId)
            .map { rawJson ->
                val fetchObj = gson.fromJson(rawJson, com.caltavik.android.vos.FetchObject::class.java)
                if (fetchObj != null && fetchObj.response.isJsonObject) {
                    dataContract.saveEvent(fetchObj.response.asJsonObject).blockingAwait()
                }
                rawJson
            }
    }

    override fun updateEntityState(entityId: String, state: EntityState): Completable {
        return localEntityDataSource.updateEntityState(entityId, state)
    }

    /**
     * Observable counterpart of getEntityOptionFlow; the returned list always comes from the local
     * source.
     */
    override fun getEntityOption(entityId: String, seriesId: String, isQualifiedPage: Boolean, includeSubEntities: Boolean, origin: String?): Observable<List<EntityVo>> {
        if (isQualifiedPage) {
            remoteEntityDataSource.getEntityOption(entityId, seriesId, isQualifiedPage, includeSubEntities, origin)
        }
        return localEntityDataSource.getEntityOption(entityId, seriesId, isQualifiedPage, includeSubEntities)
    }

    /**
     * Pending actions live only in the local source; a successful fetchObject for the same entity
     * clears them.
     */
    override fun addPendingAction(entityPendingAction: EntityPendingAction) {
        localEntityDataSource.addPendingAction(entityPendingAction)
    }

    override fun clearPendingActions(entityId: String) {
        localEntityDataSource.clearPendingActions(entityId)
    }

    override fun getPendingActions(entityId: String): List<EntityPendingAction> {
        return localEntityDataSource.getPendingActions(entityId)
    }

    /**
     * isFreshCopy is passed through unchanged to the local source.
     */
    override fun getCourseMap(entityId: String, isFreshCopy: Int): Observable<CourseMapVo> {
        return localEntityDataSource.getCourseMap(entityId, isFreshCopy)
    }

    override fun getEntity(entityId: String, seriesId: String, marketplace: Boolean, extraField: Boolean, isQualifiedPage: Boolean, origin: String?): Flowable<EntityVo> {
        if (marketplace) {
            remoteEntityDataSource.getEntity(entityId, seriesId, marketplace, extraField, isQualifiedPage, origin)
        }
        // The local source receives origin as its fetchState argument, and isQualifiedPage is not
        // passed to it.
        return localEntityDataSource.getEntity(entityId, seriesId, marketplace, extraField, fetchState = origin)
    }

    override fun getEntityList(
        seriesId: String,
        state: Boolean,
        isQualifiedPage: Boolean,
        includeSubEntities: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>>,
        requestPriority: FetchPriority
    ): Flow<List<EntityVo>> {
        // Same remote-then-local chaining as getEntityListFlow, without a search string.
        return if (isQualifiedPage) {
            remoteEntityDataSource.getEntityList(seriesId, state, isQualifiedPage, includeSubEntities, filters).flatMapLatest {
                localEntityDataSource.getEntityList(seriesId, state, isQualifiedPage, includeSubEntities, filters)
            }
        } else {
            localEntityDataSource.getEntityList(seriesId, state, isQualifiedPage, includeSubEntities, filters)
        }
    }

    /**
     * Served only by the remote source; nothing is stored locally here.
     */
    override fun getEntityIdPairs(series: String, entityId: String): Flow<Pair<String, String>> {
        return remoteEntityDataSource.getEntityIdPairs(series, entityId)
    }

    /**
     * Returns a Single, so callers get one entity or an error rather than a continuing stream.
     */
    override fun observeEntity(entityId: String, state: EntityState): Single<EntityVo> {
        return localEntityDataSource.observeEntity(entityId, state)
    }
}
