/*
 * Wraps a remote sync source so that each fetched response is stored through the local source
 * before subscribers receive it. Most fetch methods pass the remote stream through
 * saveFetchedResponse unchanged. A few first edit the response JSON in place, stamping one
 * syncTime taken when the method is called onto item arrays. After storage, those methods record
 * bookkeeping in the local sources, such as entity sync time, the dirty flag, category sync or
 * pinning. Because the JSON is edited before saving, the added fields are part of what gets
 * stored; the non-fetch setters delegate straight to the local source.
 */
package app.sync.data

import app.content.routing.WelbeTraApi
import app.learning.sync.WelbeTraSync
import app.learning.sync.WelbeTraSyncParser
import logging.Logger
import app.option.unwrapOrThrow
import arrow.core.Option
import arrow.core.none
import app.result.mapToResult
import app.session.AppSessionStore
import app.util.CalendarHelper
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.entities.sync.SyncData
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.entity.EntitySyncType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

/**
 * Both data sources share the SyncRepository interface: fetches go to remoteDataSource, storage
 * and bookkeeping go to localDataSource, and contentLocalDataSource is used only for pinning in
 * fetchWelbeTra.
 */
class ContentRepository(
    private val localDataSource: SyncRepository,
    private val remoteDataSource: SyncRepository,
    private val contentLocalDataSource: WelbeTraApi,
    private val userContext: AppSessionStore
) : SyncRepository {

    /**
     * Emits the remote response only after it is stored; nothing is stamped or recorded besides
     * the store itself.
     */
    override fun fetchEntityLatest(entityId: String, entityType: String, shouldCache: Boolean): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchEntityLatest(entityId, entityType, shouldCache)
            .saveFetchedResponse()
    }

    override fun fetchPlayable(entityId: String, position: Int, entityType: String, playableObjectId: String): Observable<Option<FetchObject>> {
        // Taken once per call, before the request is sent, so every stamped row and the entity's
        // recorded sync time carry the same value: with 5000 here, all COURSE, LEVEL and TOPIC
        // rows and the entity itself get 5000.
        val syncTime = CalendarHelper.currentTimeMillis()
        return remoteDataSource.fetchPlayable(entityId, position, entityType, playableObjectId)
            .map {
                // The response JSON is changed in place, so the stamped fields travel inside the
                // same FetchObject that is stored next.
                val playableObjectResponse = it.unwrapOrThrow().response.asJsonObject
                playableObjectResponse.stampSyncTime("COURSE", syncTime)
                playableObjectResponse.stampSyncTime("LEVEL", syncTime)

                playableObjectResponse.stampSyncTime("TOPIC", syncTime)
                // A key listed both in these sets and among the fixed keys above is simply stamped
                // twice with the same value.
                WelbeTraSync.allTypes.forEach { key -> playableObjectResponse.stampSyncTime(key, syncTime) }
                WelbeTraSyncParser.allKeys.forEach { key -> playableObjectResponse.stampSyncTime(key, syncTime) }

                it
            }
            // One fetch at a time stores its rows and clears the entity's older ones: a slower fetch's rows, stored
            // between a newer fetch's store and its clearing, would be cleared with none left.
            .observeOn(io.reactivex.schedulers.Schedulers.single())
            .saveFetchedResponse()
            .map {
                // Runs only after storage has completed, since saveFetchedResponse emits the
                // response after its store call finishes; a failed store therefore leaves the
                // dirty flag and sync time unchanged.
                localDataSource.setEntityDirty(false, entityId)
                localDataSource.updateEntitySyncTime(entityId, syncTime)
                it
            }
    }

    override fun fetchLearnerEntity(entityId: String, learnerId: String, shouldCache: Boolean): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchLearnerEntity(entityId, learnerId, shouldCache)
            .saveFetchedResponse()
    }

    override fun fetchSeries(
        entityId: String,
        shouldCache: Boolean,
        seriesId: String,
        parseContent: Boolean,
        seriesType: String?
    ): Observable<Option<FetchObject>> {
        // Same flow as fetchPlayable, with logging around the request and the reply; both log
        // lines carry the same syncTime, so a request and its reply can be matched in the log.
        val syncTime = CalendarHelper.currentTimeMillis()
        Logger.tag("Assessment").log("fetching LO with syncTime $syncTime")
        return remoteDataSource.fetchSeries(entityId, shouldCache, seriesId, parseContent, seriesType)
            .map {
                val playableObjectResponse = it.unwrapOrThrow().response.asJsonObject
                Logger.tag("Assessment").log("received fetch LO with syncTime $syncTime ")
                playableObjectResponse.stampSyncTime("COURSE", syncTime)
                playableObjectResponse.stampSyncTime("LEVEL", syncTime)
                playableObjectResponse.stampSyncTime("TOPIC", syncTime)
                WelbeTraSync.allTypes.forEach { key -> playableObjectResponse.stampSyncTime(key, syncTime) }
                WelbeTraSyncParser.allKeys.forEach { key -> playableObjectResponse.stampSyncTime(key, syncTime) }

                it
            }
            .observeOn(io.reactivex.schedulers.Schedulers.single())
            .saveFetchedResponse()
            .flatMap {
                // Wrapping the value in Observable.just inside flatMap gives the same single
                // emission that a map would.
                localDataSource.setEntityDirty(false, entityId)
                localDataSource.updateEntitySyncTime(entityId, syncTime)
                Observable.just(it)
            }
    }

    override fun fetchPending(): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchPending()
            .saveFetchedResponse()
    }

    override fun fetchLearnerActivity(
        entityId: String,
        learnerId: String,
        activityRecordId: String,
        playableObjectId: String,
        shouldCache: Boolean
    ): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchLearnerActivity(entityId, learnerId, activityRecordId, playableObjectId, shouldCache)
            .saveFetchedResponse()
    }

    override fun fetchLatestByType(syncType: EntitySyncType): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchLatestByType(syncType)
            .saveFetchedResponse()
    }

    override fun fetchByTag(tagID: String): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchByTag(tagID)
            .saveFetchedResponse()
    }

    override fun fetchActivityRecord(
        companyUrl: String,
        entityId: String,
        userId: String,
        activityRecordId: String
    ): Single<JsonObject> {
        // Unlike the other fetches, this result is returned straight from the remote source and
        // never stored locally.
        return remoteDataSource.fetchActivityRecord(companyUrl, entityId, userId, activityRecordId)
    }

    override fun fetchByType(syncType: EntitySyncType): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchByType(syncType)
            .saveFetchedResponse()
    }

    override fun fetchWelbeTra(welbeTraId: String, entityId: String, objectLevel: Int): Observable<Option<FetchObject>> {
        val syncTime = CalendarHelper.currentTimeMillis()
        // Only the arrays named by the key sets used in updateEmbedItems and updateNormalItems are
        // rewritten here; the fixed COURSE, LEVEL and TOPIC keys used by fetchPlayable are not
        // touched.
        var mapNormalizedObject: Observable<Option<FetchObject>> = remoteDataSource.fetchWelbeTra(welbeTraId, entityId, objectLevel)
            .map {
                val playableObjectResponse = it.unwrapOrThrow().response.asJsonObject
                // Both rewrites tag each item with welbeTraId as parentEmbedLoId, which links the
                // stored items back to the object fetched here.
                playableObjectResponse.updateEmbedItems(syncTime, welbeTraId)
                playableObjectResponse.updateNormalItems(syncTime, welbeTraId)
                it
            }
        return mapNormalizedObject.saveFetchedResponse()
            .flatMap {
                // Pinning and the parent sync-time update run only when storage succeeded, and
                // they use the same syncTime that was written into the items.
                contentLocalDataSource.setPinned(welbeTraId , true)
                localDataSource.updateParentSyncTime(entityId , welbeTraId , syncTime)
                Observable.just(it)
            }
    }

    override fun fetchCategory(categoryID: String): Observable<Option<FetchObject>> {
        // The same value is passed to withSyncTime for FEATURED_CATEGORY_TAGS and, after storage,
        // recorded for the category.
        val syncTime = CalendarHelper.currentTimeMillis()
        return remoteDataSource.fetchCategory(categoryID)
            .withSyncTime("FEATURED_CATEGORY_TAGS", syncTime)
            .saveFetchedResponse()
            .map {
                localDataSource.updateCategorySync(syncTime, categoryID)
                it
            }
    }

    override fun fetchAllLatest(): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchAllLatest()
            .saveFetchedResponse()
    }

    override fun fetchAll(): Observable<Option<FetchObject>> {
        // The same value is given to withSyncTime and then to clearSyncTime after storage, so the
        // later call refers to exactly the sync time attached to this response.
        val syncTime = CalendarHelper.currentTimeMillis()
        return remoteDataSource.fetchAll()
            .withSyncTime("FEATURED_CATEGORIES", syncTime)
            .saveFetchedResponse()
            .map {
                localDataSource.clearSyncTime(syncTime)
                it
            }
    }

    // Saves both remote responses; the combined stream only signals completion with an empty value.
    override fun fetchAllSnapshot(): Observable<Option<FetchObject>> {
        // combineLatest emits nothing until both mapped streams have emitted at least once. After
        // that, it emits another empty value for each further emission from either stream.
        return Observables.combineLatest(
            remoteDataSource.fetchAllSnapshot().saveFetchedResponse().mapToResult(),
            remoteDataSource.fetchRoot().saveFetchedResponse().mapToResult()
        ) { _, _ -> none() }
    }

    override fun fetchPageOfEntities(entityId: String, learnerId: String, page: Int, shouldCache: Boolean): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchPageOfEntities(entityId, learnerId, page, shouldCache)
            .saveFetchedResponse()
    }

    override fun fetchSeriesLatest(
        seriesId: String,
        shouldCache: Boolean,
        shouldShowDeleted: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchSeriesLatest(seriesId, shouldCache, shouldShowDeleted, syncType)
            .saveFetchedResponse()
    }

    override fun fetchSeriesByType(
        seriesId: String,
        shouldCache: Boolean,
        shouldShowDeleted: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>> {
        // Only the SERIES_MILESTONE items receive this syncTime, and unlike fetchPlayable no sync
        // time is recorded for the series afterwards.
        val syncTime = CalendarHelper.currentTimeMillis()
        return remoteDataSource.fetchSeriesByType(seriesId, shouldCache, shouldShowDeleted, syncType)
            .map {
                val playableObjectResponse = it.unwrapOrThrow().response.asJsonObject
                // An absent or JSON-null key is skipped. A non-array value makes asJsonArray
                // throw, which ends the stream with that error.
                if (playableObjectResponse.has("SERIES_MILESTONE") && !playableObjectResponse.get("SERIES_MILESTONE").isJsonNull) {
                    playableObjectResponse.get("SERIES_MILESTONE").asJsonArray.forEach { jsonElement ->
                        val jsonObject = jsonElement.asJsonObject
                        jsonObject.addProperty("syncTime", syncTime)
                    }
                }
                it
            }
            .saveFetchedResponse().flatMap {
                // Re-emits each stored response unchanged, one at a time.
                PassThroughMapper(it)
            }
    }

    override fun fetchRoot(): Observable<Option<FetchObject>> {
        TODO("not implemented")
    }

    /**
     * Used by saveFetchedResponse as the store step; there its Boolean results are discarded, and
     * only completion or error matters.
     */
    override fun isDataSynced(data: JsonElement): Observable<Boolean> {
        return localDataSource.isDataSynced(data)
    }

    // Hands every successful response to the local source for storage before passing it on.
    private fun Observable<Option<FetchObject>>.saveFetchedResponse(): Observable<Option<FetchObject>> {
        // concatMap handles one response at a time in arrival order: the next response's store
        // call is not subscribed until the previous response has finished and been emitted.
        return this.concatMap {
            Logger.log("syncRequestTag Saving data request sent ")
            // An empty Option is passed on without any store call, so map steps placed after this
            // operator, such as the category or sync-time updates, still run for it.
            if (it.isSome()) {
                // The storage call is joined into this stream, so the response moves downstream
                // only after storage has finished, and a storage error reaches the subscriber.
                isDataSynced(it.unwrapOrThrow().response)
                    .ignoreElements()
                    .doOnComplete { Logger.log("syncRequestTag Saving data request completed ") }
                    .andThen(Observable.just(it))
            } else {
                Logger.log("syncRequestTag There was an error in the API")
                Observable.just(it)
            }
        }
    }

    /**
     * These setters forward to localDataSource unchanged; the fetch methods above call
     * localDataSource directly rather than going through them.
     */
    override fun clearSyncTime(syncTime: Long) {
        localDataSource.clearSyncTime(syncTime)
    }

    override fun setEntityDirty(dirty: Boolean, entityId: String) {
        localDataSource.setEntityDirty(dirty, entityId)
    }

    override fun saveSyncData(syncData: SyncData) {
        localDataSource.saveSyncData(syncData)
    }

    override fun updateCategorySync(syncTime: Long, categoryID: String) {
        localDataSource.updateCategorySync(syncTime, categoryID)
    }

    override fun updateEntitySyncTime(entityId: String, syncTime: Long) {
        localDataSource.updateEntitySyncTime(entityId, syncTime)
    }

    override fun updateParentSyncTime(entityId: String, parentWelbeTraId: String, syncTime: Long) {
        localDataSource.updateParentSyncTime(entityId, parentWelbeTraId, syncTime)
    }

    override fun fetchPlayableByPage(
        entityId: String,
        playableObjectId: String,
        page: Int,
        useCache: Boolean
    ): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchPlayableByPage(entityId, playableObjectId, page, useCache)
            .saveFetchedResponse()
    }

    override fun fetchEntitiesBatch(
        entityLearnerRequestObjects: List<Any>,
        shouldCache: Boolean
    ): Observable<Option<FetchObject>> {
        return remoteDataSource.fetchEntitiesBatch(entityLearnerRequestObjects, shouldCache)
            .saveFetchedResponse()
    }

    /**
     * Converts each embedded item to its normal form. The original int type is kept as remoteType,
     * type is replaced by the id of the normal counterpart, and the item gets the syncTime and its
     * parent welbeTraId.
     */
    private fun JsonObject.updateEmbedItems(syncTime: Long, welbeTraId: String) {
        // Only keys in WelbeTraSync.embeddedTypes are walked; other arrays keep their server
        // "type".
        val jsonObject = this
        WelbeTraSync.embeddedTypes.forEach { itemKey ->
            jsonObject.forEachPlayableItem(itemKey) { courseJson: JsonObject ->
                if (courseJson.has("type")) {
                    // Must run before type is overwritten below; otherwise remoteType would hold
                    // the converted id instead of the server's value.
                    courseJson.addProperty("remoteType", courseJson.get("type").asInt)
                    courseJson.addProperty(
                        "type",
                        WelbeTraType.from(courseJson.get("type").asInt)
                            .transEmbedToNormalLo()
                            .id
                    )
                }
                courseJson.addProperty("syncTime", syncTime)
                courseJson.addProperty("parentEmbedLoId", welbeTraId)

                // Both fields are overwritten on every embedded item, whatever the server sent.
                courseJson.addProperty("levelId", "")
                courseJson.addProperty("topicId", "")
            }
        }
    }

    /**
     * Unlike updateEmbedItems, this reads type as a string and replaces it with the enum name
     * rather than an id, and it writes no remoteType, levelId or topicId.
     */
    private fun JsonObject.updateNormalItems(syncTime: Long, welbeTraId: String) {
        val jsonObject = this
        WelbeTraSyncParser.embeddedKeys.forEach { itemKey ->
            jsonObject.forEachPlayableItem(itemKey) { courseJson: JsonObject ->
                courseJson.addProperty("syncTime", syncTime)
                courseJson.addProperty("parentEmbedLoId", welbeTraId)

                if (courseJson.has("type")) {
                    val type = courseJson.get("type").asString
                    courseJson.addProperty("type", WelbeTraType.from(type).transEmbedToNormalLo().name)
                }
            }
        }
    }

    /**
     * Inline, so block runs directly in the caller's loop; an absent or JSON-null key runs it zero
     * times.
     */
    private inline fun JsonObject.forEachPlayableItem(
        key: String,
        block: (JsonObject) -> Unit
    ) {
        val jsonObject = this
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull) {
            // Every array element must be a JSON object, since asJsonObject throws on anything
            // else and fails the surrounding map.
            jsonObject.get(key).asJsonArray.forEach { jsonElement ->
                val courseJson = jsonElement.asJsonObject
                block(courseJson)
            }
        }
    }

    /**
     * A stateless object, so one instance serves every fetchSeriesByType call.
     */
    private object PassThroughMapper : (Option<FetchObject>) -> ObservableSource<out Option<FetchObject>> {
        override fun invoke(
            response: Option<FetchObject>
        ): ObservableSource<out Option<FetchObject>> {
            return Observable.just(response)
        }
    }

    /**
     * Example: with key "LEVEL" and syncTime 5000, {"LEVEL":[{"id":1},{"id":2}]} becomes
     * {"LEVEL":[{"id":1,"syncTime":5000},{"id":2,"syncTime":5000}]}. An absent or JSON-null key
     * leaves the object unchanged, and an existing syncTime is replaced.
     */
    private fun JsonObject.stampSyncTime(key: String, syncTime: Long) {
        if (this.has(key) && !this.get(key).isJsonNull) {
            this.get(key).asJsonArray.forEach { element ->
                element.asJsonObject.addProperty("syncTime", syncTime)
            }
        }
    }

}
