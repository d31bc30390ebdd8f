/*
 * Implements SyncRepository on top of SyncApi, sending every request to the company URL held in
 * stored company settings and returning results mostly as Observable<Option<FetchObject>>.
 * Single-request methods pass the Retrofit observable straight through toOptional. Paged methods
 * wrap a companion helper in Observable.create, so nothing runs until subscription. Each helper
 * then loops blocking execute() calls, emitting one item per page. Where the helper keeps a sync
 * time, it reads it once before the loop and writes the new one only after the final page. A
 * non-success response throws HttpException out of the create block, so no time is saved.
 */
package app.sync.data

import app.result.toOptional
import app.serialization.CompanySettingSerializer
import app.sync.fetch.SyncApi
import app.util.DateTimeUtils
import app.util.hasKey
import app.entity2.MediaDao
import arrow.core.Option
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.JsonObject
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.database.entities.sync.SyncData
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.entity.EntitySyncType
import com.caltavik.felix.readiness.ProgramRepository
import com.caltavik.sync.service.requesters.FetchEmbedLoRequest
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.util.Calendar
import retrofit2.Response
import retrofit2.HttpException

class SyncRemoteDataSource(
    private val syncAPI: SyncApi,
    private val companySettingConverter: CompanySettingSerializer,
    private val rxSharedPreferences: RxSharedPreferences,
    private val contentDao: MediaDao,
    private val programRepository: ProgramRepository
) : SyncRepository {

    /**
     * Re-read from preferences on every access, with a freshly built CompanySetting() as the
     * fallback when nothing is stored; companyUrl derives from it per call, so each request uses
     * whatever URL is stored at that moment.
     */
    private val companySetting: CompanySetting
        get() = rxSharedPreferences
            .getObject(PREF_COMPANY_SETTINGS, CompanySetting(), companySettingConverter)
            .get()

    private val companyUrl: String
        get() = companySetting.url

    /**
     * Milliseconds, defaulting to 10 when unset; fetchTagResourceMappings divides it by 1000
     * before sending, so the default goes out as 10 / 1000 = 0 in Long division.
     */
    private val tagResourceMappingLastSyncTime: Long
        get() = rxSharedPreferences
            .getLong(TAG_RESOURCE_MAPPING_LAST_SYNC_TIME, 10)
            .get()

    /**
     * Same scheme as the mapping time: stored in milliseconds, default 10, sent by fetchTags as
     * seconds.
     */
    private val tagsLastSyncTime: Long
        get() = rxSharedPreferences
            .getLong(TAGS_LAST_SYNC_TIME, 10)
            .get()

    /**
     * Called only by fetchTagResourceMappings, after its paging loop ends, with the wall-clock
     * time in milliseconds.
     */
    private fun setTagResourceMappingLastSyncTime(timeStamp: Long) {
        rxSharedPreferences.getLong(TAG_RESOURCE_MAPPING_LAST_SYNC_TIME).set(timeStamp)
    }

    /**
     * Called only by fetchTags after its paging loop, again with a millisecond timestamp.
     */
    private fun setTagsLastSyncTime(timeStamp: Long) {
        rxSharedPreferences.getLong(TAGS_LAST_SYNC_TIME).set(timeStamp)
    }


    override fun setEntityDirty(flag: Boolean, entityId: String) {
        TODO("not implemented")
    }

    override fun clearSyncTime(syncTime: Long) {
        TODO("Not yet implemented")
    }

    override fun updateEntitySyncTime(entityId: String, timeStamp: Long) {
        TODO("not implemented")
    }

    override fun updateParentSyncTime(
        entityId: String,
        parentWelbeTraId: String,
        timeStamp: Long
    ) {
        TODO("Not yet implemented")
    }

    override fun isDataSynced(data: com.google.gson.JsonElement): Observable<Boolean> {
        TODO("not implemented")
    }

    override fun fetchAll(): Observable<Option<FetchObject>> {
        return syncAPI.fetchAll(companyUrl).toOptional()
    }

    override fun saveSyncData(syncData: SyncData) {
        TODO("not implemented")
    }

    /**
     * Observable.create defers the blocking page loop to subscription time, and each new
     * subscription runs it again from offset 0 with a freshly read sync time. The getter and saver
     * lambdas let one loop serve both series record types, whose times are stored in
     * ProgramRepository per series id.
     */
    private fun createSeriesSyncObservable(
        syncType: EntitySyncType,
        seriesId: String,
        incrementalSyncType: String,
        isManualFetch: Boolean,
        getSeriesSyncTime: (String) -> Long,
        saveSeriesSyncTime: (String, Long) -> Unit
    ): Observable<Option<FetchObject>> =
        Observable.create { emitter ->
            fetchSeriesPages(
                seriesId,
                getSeriesSyncTime,
                this,
                syncType,
                incrementalSyncType,
                isManualFetch,
                saveSeriesSyncTime,
                emitter
            )
        }

    /**
     * Learner counterpart of createSeriesSyncObservable: there is no series id, and the sync time
     * is read and saved through the caller's lambdas, which in this class wrap a single preference
     * each.
     */
    private fun createLearnerSyncObservable(
        syncType: EntitySyncType,
        incrementalSyncType: String,
        getLastSyncTime: () -> Long,
        saveEntityForLearnerSyncType: (Long) -> Unit
    ): Observable<Option<FetchObject>> =
        Observable.create { emitter ->
            fetchLearnerEntityPages(
                this,
                getLastSyncTime,
                syncType,
                incrementalSyncType,
                saveEntityForLearnerSyncType,
                emitter
            )
        }

    /**
     * Fetches learner entities for the given request objects in one call.
     * @param entityLearnerRequestObjects learning objects which have to be fetched
     */

    override fun fetchEntitiesBatch(
        entityLearnerRequestObjects: List<Any>,
        isManualFetch: Boolean
    ): Observable<Option<FetchObject>> {
        // The request list is copied into a new mutable list before sending, and the last API
        // argument is always an empty string; isManualFetch does not reach the request.
        return syncAPI.fetchEntitiesBatch(companyUrl, entityLearnerRequestObjects.toMutableList(), "")
            .toOptional()
    }

    override fun fetchEntityLatest(
        entityId: String,
        entityType: String,
        isManualFetch: Boolean
    ): Observable<Option<FetchObject>> {
        return syncAPI.fetchEntityDetails(companyUrl, entityId, entityType).toOptional()
    }

    override fun fetchAllLatest(): Observable<Option<FetchObject>> {
        // Adapts the FetchObject stream from observeTagResourceMappings to the Option-wrapped
        // return type, so subscribing runs the whole tag-mapping paging loop.
        return observeTagResourceMappings().toOptional()
    }

    override fun fetchAllSnapshot(): Observable<Option<FetchObject>> {
        // Emits every snapshot page in order, from offset 0, through fetchPagedObjects; this path
        // reads and writes no sync time.
        return Observable.create { emitter -> fetchPagedObjects(this, emitter) }
    }

    override fun fetchCategory(categoryID: String): Observable<Option<FetchObject>> {
        // Only the first page (start 0, count 15) is built here. PaginatedFetch is given the query
        // parameter names and the same count of 15 so that it can ask for the pages after it.
        val observable = syncAPI
            .fetchCategory(
                companyUrl,
                categoryID,
                0,
                15
            )
        return PaginatedFetch.paginateAllPages(
            observable = observable,
            syncAPI = syncAPI,
            startQueryParam = "start",
            initialStart = 0,
            countQueryParam = "count",
            count = 15
        )
    }

    override fun fetchSeries(
        entityId: String,
        startEmbed: Boolean,
        seriesId: String,
        spotlight: Boolean,
        startElementId: String?
    ): Observable<Option<FetchObject>> {
        // An empty seriesId selects the plain module endpoint, and any other value selects the
        // series-scoped one. In both branches a null startElementId is sent as an empty string.
        if (seriesId.isEmpty()) {
            return syncAPI
                .fetchModule(
                    companyUrl,
                    entityId,
                    startEmbed,
                    spotlight,
                    startElementId ?: ""
                ).toOptional()
        } else {
            return syncAPI
                .fetchSeriesModule(
                    companyUrl,
                    entityId,
                    startEmbed,
                    spotlight,
                    seriesId,
                    startElementId ?: ""
                ).toOptional()
        }
    }

    /**
     * Public, and unlike the other fetchers it emits bare FetchObject items; fetchAllLatest adds
     * the Option wrapping.
     */
    fun observeTagResourceMappings(): Observable<FetchObject> {
        return Observable.create { emitter ->
            fetchTagResourceMappings(this, emitter)
        }
    }

    override fun fetchWelbeTra(
        welbeTraId: String,
        entityId: String,
        activityRecordId: Int
    ): Observable<Option<FetchObject>> {
        // Runs synchronously when fetchWelbeTra is called, before anything subscribes. It gathers
        // the child ids of every chain returned for welbeTraId into one flat list; for example,
        // chains with children [a, b] and [c] give [a, b, c].
        val welbeTraIds = contentDao
            .getChildrenOf(welbeTraId)
            .map { chain -> chain.children.map { it.id } }
            .flatten()

        return syncAPI
            .fetchEmbeddedLearningObjects(
                companyUrl,
                entityId,
                activityRecordId,
                FetchEmbedLoRequest(welbeTraIds)
            ).toOptional()
    }

    override fun fetchLearnerEntity(entityId: String, learnerId: String, isManualFetch: Boolean): Observable<Option<FetchObject>> {
        return syncAPI.fetchLearnerEntity(companyUrl, entityId, learnerId, "").toOptional()
    }

    override fun fetchLearnerActivity(
        entityId: String,
        learnerId: String,
        activityRecordId: String,
        playableObjectId: String,
        isManualFetch: Boolean
    ): Observable<Option<FetchObject>> {
        return syncAPI.fetchLearnerActivity(companyUrl, entityId, learnerId, activityRecordId, "", playableObjectId).toOptional()
    }

    override fun fetchPageOfEntities(
        entityId: String,
        learnerId: String,
        element: Int,
        isManualFetch: Boolean
    ): Observable<Option<FetchObject>> {
        return syncAPI
            .fetchPageOfEntities(companyUrl, entityId, learnerId, element, "")
            .toOptional()
    }

    override fun fetchPlayable(
        entityId: String,
        moduleVisibility: Int,
        entityType: String,
        playableObjectId: String
    ): Observable<Option<FetchObject>> {
        return syncAPI
            .fetchPlayable(
                companyUrl,
                entityId,
                moduleVisibility,
                entityType,
                playableObjectId
            ).toOptional()
    }

    override fun fetchPlayableByPage(
        entityId: String,
        playableObjectId: String,
        page: Int,
        isManualFetch: Boolean
    ): Observable<Option<FetchObject>> {
        // Each node page is wrapped with Option(response) in a map step, not through toOptional as
        // in the other single-request methods.
        return syncAPI
            .fetchNodes(companyUrl, entityId, playableObjectId, page, "")
            .map { response -> Option(response) }
    }

    /**
     * ELEMENT_USER records for one series. disableSizeLimit is forwarded into the isManualFetch
     * slot of the series request. The lambdas convert units: a stored 1700 seconds is read as
     * 1,700,000 ms, and a saved 1,700,000 ms is stored back as 1700.
     */
    override fun fetchSeriesLatest(
        seriesId: String,
        useMultipartRequest: Boolean,
        disableSizeLimit: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>> =
        createSeriesSyncObservable(
            syncType,
            seriesId,
            userElementRecordTypeKey,
            disableSizeLimit,
            // ProgramRepository keeps the sync time in seconds
            { id -> programRepository.moduleUserElementSyncAt(id) * 1000 },
            { id, syncTime ->
                programRepository.updateModuleUserElementSyncAt(id, syncTime / 1000L)
            }
        )

    /**
     * Same flow as fetchSeriesLatest, but for ELEMENTS records, whose per-series time is kept by
     * the moduleElementSyncAt pair in ProgramRepository.
     */
    override fun fetchSeriesByType(
        seriesId: String,
        useMultipartRequest: Boolean,
        disableSizeLimit: Boolean,
        syncType: EntitySyncType
    ): Observable<Option<FetchObject>> =
        createSeriesSyncObservable(
            syncType,
            seriesId,
            contentRecordTypeKey,
            disableSizeLimit,
            // ProgramRepository keeps the sync time in seconds
            { id -> programRepository.moduleElementSyncAt(id) * 1000 },
            { id, syncTime ->
                programRepository.updateModuleElementSyncAt(id, syncTime / 1000L)
            }
        )

    override fun fetchByTag(tagID: String): Observable<Option<FetchObject>> =
        syncAPI.fetchByTag(companyUrl, tagID).toOptional()

    /**
     * Emits every root page from offset 0 through fetchPagedObjectsAlt, with no sync time
     * involved.
     */
    override fun fetchRoot(): Observable<Option<FetchObject>> =
        Observable.create { emitter -> fetchPagedObjectsAlt(this, emitter) }

    /**
     * The preference handle is taken once here. Its get runs when the loop starts, and its set
     * runs only after the last learner page has arrived.
     */
    override fun fetchLatestByType(syncType: EntitySyncType): Observable<Option<FetchObject>> {
        val preference = rxSharedPreferences.getLong(
                PREF_USER_ELEMENT_SYNC_TIMESTAMP, 10
            )
        return createLearnerSyncObservable(
            syncType,
            userElementRecordTypeKey,
            { preference.get() },
            { lo -> preference.set(lo) }
        )
    }

    /**
     * Runs fetchTags on subscription; the tag sync time moves forward only after every page has
     * been received.
     */
    override fun fetchPending(): Observable<Option<FetchObject>> =
        Observable.create { emitter ->
            fetchTags(this, emitter)
        }


    /**
     * Same as fetchLatestByType, but for ELEMENTS records, with their own timestamp preference.
     */
    override fun fetchByType(syncType: EntitySyncType): Observable<Option<FetchObject>> {
        val preference = rxSharedPreferences
            .getLong(PREF_ELEMENT_SYNC_TIMESTAMP, 10)
        return createLearnerSyncObservable(
            syncType,
            contentRecordTypeKey,
            { preference.get() },
            { lo -> preference.set(lo) }
        )
    }

    /**
     * Uses the companyUrl argument rather than the stored company setting, and returns a Single of
     * raw JSON with no Option wrapping.
     */
    override fun fetchActivityRecord(
        companyUrl: String,
        entityId: String,
        userId: String,
        activityRecordId: String
    ): Single<JsonObject> {
        return syncAPI.fetchActivityRecord(companyUrl, entityId, userId, activityRecordId)
    }

    companion object {

        /**
         * Runs on whichever thread subscribes and blocks it for every page. If the stored time is
         * not positive, both lastSyncTime and lastSyncTimeStamp are replaced with 10.
         * syncStartTime is current seconds times 1000, so it is always a whole second in
         * milliseconds. It is taken once before the first request, sent unchanged with every page,
         * and becomes the saved sync time at the end.
         */
        private fun fetchSeriesPages(
            seriesId: String,
            getSeriesSyncTime: (String) -> Long,
            dataSource: SyncRemoteDataSource,
            syncType: EntitySyncType,
            incrementalSyncType: String,
            isManualFetch : Boolean,
            saveSeriesSyncTime: (String, Long) -> Unit,
            emitter: ObservableEmitter<Option<FetchObject>>
        ) {
            timber.log.Timber.tag("SyncRemoteDataSource").w("Source fetchEntityObservable $seriesId ")
            var startCount = 0
            var hasMore: Boolean
            var lastSyncTime = getSeriesSyncTime(seriesId)
            var lastSyncTimeStamp = lastSyncTime

            if (lastSyncTime <= 0L) {
                lastSyncTimeStamp = 10L
                lastSyncTime = 10L
            }
            val syncStartTime = DateTimeUtils.currentTimeSeconds() * 1000L
            do {
                val fetchObjectResponse = dataSource.syncAPI.fetchSeriesEntities(
                    dataSource.companyUrl,
                    seriesId,
                    syncType.name,
                    lastSyncTime,
                    syncStartTime,
                    lastSyncTimeStamp,
                    startCount,
                    PAGE_COUNT,
                    incrementalSyncType,
                    isManualFetch
                ).execute()
                if (fetchObjectResponse.isSuccessful) {
                    val fetchObject = fetchObjectResponse.body()!!
                    val response = fetchObject.response
                    if (!response.isJsonNull) {
                        // The next offset is the server-reported offset plus the page size, e.g.
                        // offset 40 gives 60. The emitted copy sets isLastPage to the opposite of
                        // hasMore so downstream can tell which page is final.
                        startCount = fetchObject.offset + PAGE_COUNT
                        hasMore = fetchObject.hasMore
                        emitter.onNext(Option(fetchObject.copy(isLastPage = !hasMore)))
                    } else {
                        // A JSON-null response ends the loop without emitting that page; the sync
                        // time is still saved and the stream completes.
                        hasMore = false
                    }
                    timber.log.Timber.tag("SyncRemoteDataSource").w("Fetch Next Page : $hasMore")
                } else {
                    // Thrown inside the create block, so it leaves before saveSeriesSyncTime, and
                    // the stored time stays where it was.
                    throw HttpException(fetchObjectResponse)
                }
            } while (hasMore)

            if (!hasMore) {
                // Reached only after the loop has finished without an exception, so the new sync
                // time is written after every page has been emitted.
                saveSeriesSyncTime(seriesId, syncStartTime)
                emitter.onComplete()
            }
        }

        /**
         * lastSyncTimeStamp is taken before the first request, in seconds (Calendar milliseconds
         * divided by 1000), and that seconds value is what gets saved. The stored lastSyncTime is
         * sent as-is, in two argument positions. A value that is not positive becomes 10.
         */
        private fun fetchLearnerEntityPages(
            dataSource: SyncRemoteDataSource,
            getLastSyncTime: () -> Long,
            syncType: EntitySyncType,
            incrementalSyncType: String,
            saveEntityForLearnerSyncType: (Long) -> Unit,
            emitter: ObservableEmitter<Option<FetchObject>>
        ) {
            timber.log.Timber.tag("SyncRemoteDataSource").w("Source fetchLearnerEntityObservable ")
            var startCount = 0
            var hasMore: Boolean
            val lastSyncTimeStamp = Calendar.getInstance().timeInMillis / 1000
            var lastSyncTime = getLastSyncTime()

            if (lastSyncTime <= 0L) {
                lastSyncTime = 10L
            }

            do {
                val fetchObjectResponse = dataSource.syncAPI.fetchLearnerEntities(
                    dataSource.companyUrl,
                    syncType.name,
                    lastSyncTime,
                    lastSyncTimeStamp,
                    lastSyncTime,
                    startCount,
                    PAGE_COUNT_LEARNING_OBJECT,
                    incrementalSyncType
                ).execute()
                if (fetchObjectResponse.isSuccessful) {
                    val fetchObject = fetchObjectResponse.body()!!
                    val response = fetchObject.response
                    if (!response.isJsonNull) {
                        // Advances by the learner page size, e.g. server offset 50 gives next
                        // start 75.
                        startCount = fetchObject.offset + PAGE_COUNT_LEARNING_OBJECT
                        hasMore = fetchObject.hasMore
                        emitter.onNext(Option(fetchObject.copy(isLastPage = !hasMore)))
                    } else {
                        hasMore = false
                    }
                    timber.log.Timber.tag("SyncRemoteDataSource").w("Fetch Next Page : $hasMore")
                } else {
                    throw HttpException(fetchObjectResponse)
                }
            } while (hasMore)
            // Only reached when no page failed; a thrown HttpException skips both the save and
            // onComplete.
            saveEntityForLearnerSyncType(lastSyncTimeStamp)
            emitter.onComplete()
        }

        /**
         * Page size of series requests; PAGE_COUNT_LEARNING_OBJECT is the learner-entity
         * equivalent and also sets how far startCount moves.
         */
        private const val PAGE_COUNT = 20
        private const val PAGE_COUNT_LEARNING_OBJECT = 25
        private const val TAG_RESOURCE_MAPPING_LAST_SYNC_TIME = "tagResourceMappingLastSyncTime"
        private const val TAGS_LAST_SYNC_TIME = "tagsLastSyncTime"
        private const val PREF_COMPANY_SETTINGS = "Pref:com.caltavik.COMPANY_SETTINGS"
        private const val PREF_ELEMENT_SYNC_TIMESTAMP = "Pref:com.caltavik.ELEMENT_TIME_STAMP"
        private const val PREF_USER_ELEMENT_SYNC_TIMESTAMP = "Pref:com.caltavik.USER_ELEMENT_TIME_STAMP"
        /**
         * Sent as incrementalSyncType. ELEMENTS pairs with the content-record preferences and
         * getters, and ELEMENT_USER with the user-element ones.
         */
        private const val contentRecordTypeKey = "ELEMENTS"
        private const val userElementRecordTypeKey = "ELEMENT_USER"

        /**
         * Offset paging with no total: a page whose size is at least DEFAULT_PAGE_COUNT moves
         * start forward by 50 and asks again. A smaller page or a JSON-null response ends it. For
         * example, sizes 50, 50 and 12 request offsets 0, 50 and 100, then stop. Start and count
         * are sent as strings.
         */
        private fun fetchPagedObjects(
            dataSource: SyncRemoteDataSource,
            emitter: ObservableEmitter<Option<FetchObject>>
        ) {

            var start = 0L

            do {
                val all = dataSource.syncAPI.fetchSnapshotPage(
                        dataSource.companyUrl,
                        start.toString(),
                        DEFAULT_PAGE_COUNT.toString()
                    ).execute()
                if (!all.isSuccessful) {
                    throw HttpException(all)
                }
                val fetchObject = all.body()!!
                val isObjectValid = !fetchObject.response.isJsonNull

                if (isObjectValid) {
                    emitter.onNext(Option(fetchObject))
                    // A null response breaks before emitting, while a short page is emitted first
                    // and then breaks.
                    if (fetchObject.size >= DEFAULT_PAGE_COUNT) {
                        start += DEFAULT_PAGE_COUNT.toLong()
                    } else break
                } else {
                    break
                }
            } while (true)
            emitter.onComplete()
        }

        /**
         * The same loop as fetchPagedObjects, step for step, but against fetchRootPage.
         */
        private fun fetchPagedObjectsAlt(
            dataSource: SyncRemoteDataSource,
            emitter: ObservableEmitter<Option<FetchObject>>
        ) {

            var start = 0L

            do {
                val all = dataSource.syncAPI.fetchRootPage(
                        dataSource.companyUrl,
                        start.toString(),
                        DEFAULT_PAGE_COUNT.toString()
                    ).execute()
                if (!all.isSuccessful) {
                    throw HttpException(all)
                }
                val fetchObject = all.body()!!
                val isObjectValid = !fetchObject.response.isJsonNull

                if (isObjectValid) {
                    emitter.onNext(Option(fetchObject))
                    if (fetchObject.size >= DEFAULT_PAGE_COUNT) {
                        start += DEFAULT_PAGE_COUNT.toLong()
                    } else break
                } else {
                    break
                }
            } while (true)
            emitter.onComplete()
        }

        /**
         * Pages of 100, with since sent in seconds. start advances by the number of
         * TAG_RESOURCE_MAPPINGS entries actually returned, not by the requested size, and paging
         * stops once start reaches data.total. For example, a total of 230 gives pages of 100, 100
         * and 30, with start at 100, 200 and 230.
         */
        private fun fetchTagResourceMappings(
            dataSource: SyncRemoteDataSource,
            emitter: ObservableEmitter<FetchObject>
        ) {
            var start = 0
            var hasMore: Boolean
            val since = dataSource.tagResourceMappingLastSyncTime

            do {
                val response = dataSource
                    .syncAPI
                    .fetchTagResourceMappingsPage(
                        dataSource.companyUrl,
                        start,
                        100,
                        since / 1000
                    )
                    .execute()
                val body = response.takeIf { it.isSuccessful } ?: throw HttpException(response)
                val data = body.body()!!
                // A null response or one without the TAG_RESOURCE_MAPPINGS key yields null here,
                // which ends paging without emitting that page.
                val jsonObject = data.response.let {
                    if (!data.response.isJsonNull) {
                        it.asJsonObject.takeIf { json ->
                            json.hasKey("TAG_RESOURCE_MAPPINGS")
                        }
                    } else {
                        null
                    }
                }

                hasMore = if (jsonObject != null) {
                    start += data
                        .response
                        .asJsonObject.get("TAG_RESOURCE_MAPPINGS").asJsonArray
                        .size()
                    // Also marks the emitted page: isLastPage is true exactly when this page
                    // brings start up to or past the total.
                    val morePages = start < data.total
                    emitter.onNext(data.copy(isLastPage = !morePages))
                    morePages
                } else {
                    false
                }
            } while (hasMore)

            if (!hasMore) {
                // Stores wall-clock milliseconds taken after paging ends, not the moment paging
                // started.
                dataSource.setTagResourceMappingLastSyncTime(System.currentTimeMillis())
                emitter.onComplete()
            }
        }

        /**
         * Same counting scheme as fetchTagResourceMappings, with pages of 50 keyed by TAGS. For
         * example, a total of 120 gives pages of 50, 50 and 20, with start at 50, 100 and 120.
         */
        private fun fetchTags(
            dataSource: SyncRemoteDataSource,
            emitter: ObservableEmitter<Option<FetchObject>>
        ) {
            var start = 0
            var hasMore = false
            val lastSyncTime = dataSource.tagsLastSyncTime

            do {
                val body = dataSource.syncAPI.fetchTagsPage(
                        dataSource.companyUrl,
                        start,
                        50,
                        lastSyncTime / 1000L // Seconds
                    ).execute().let {
                        // A non-success response is thrown before any body is read, so a failure
                        // skips the time update and onComplete.
                        it.takeIf(Response<FetchObject>::isSuccessful)
                            ?: throw HttpException(it)
                    }
                val fetchObject = body.body()!!

                "TAGS".let {
                    // Yields the JSON object only when the response is non-null and contains TAGS;
                    // otherwise the run branch below ends the loop.
                    if (!fetchObject.response.isJsonNull) {
                        fetchObject
                            .response
                            .asJsonObject
                            .takeIf { jsonObject -> jsonObject.hasKey(it) }
                    } else {
                        null
                    }
                }?.let {
                    // body.body() is the same response object already held in fetchObject, so this
                    // counts the TAGS array of the current page.
                    start += body.body()!!
                        .response
                        .asJsonObject.get("TAGS").asJsonArray.size()

                    hasMore = start < fetchObject.total

                    emitter.onNext(Option(fetchObject.copy(isLastPage = !hasMore)))
                } ?: run {
                    hasMore = false
                }

            } while (hasMore)

            if (!hasMore) {
                // The new tag sync time is written only after the final page has been emitted.
                dataSource.setTagsLastSyncTime(System.currentTimeMillis())
                emitter.onComplete()
            }
        }

        /**
         * Page size and loop-continuation threshold shared by the snapshot and root loops.
         */
        private const val DEFAULT_PAGE_COUNT = 50
    }

    override fun updateCategorySync(timestamp: Long, categoryID: String) {
        TODO("Not yet implemented")
    }
}
