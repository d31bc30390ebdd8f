/*
 * Starts remote loads for entities and makes direct calls to the ILT and assessment endpoints.
 * Most list and detail reads ask `dataFetcher` to start a fetch and then hand back an empty or
 * already-complete stream, so callers get no entity data from the return value. The direct API
 * methods need the company URL from `userContext`. Some read `companyUrl` at call time, while
 * others take the first value of `observeCompanyUrl()` before making the request.
 */
package app.di.providers

import app.api.IltApi
import app.store.DataBag
import app.session.AppSessionStore
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import app.reviewer.di.firstAsSingle
import app.result.mapToResult
import com.caltavik.android.beans.request.IltCheckInRequest
import com.caltavik.android.beans.request.ReCertifyRequest
import com.caltavik.android.beans.responses.IltAvailabilityResponse
import com.caltavik.android.beans.responses.IltCheckInResponse
import com.caltavik.android.beans.responses.JitResponse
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
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Remote entity source: most reads only trigger a fetch through [dataFetcher]
 * and hand back an empty result.
 */
class EntityRemoteDataSource(
    private val dataFetcher: EntityFetchApi,
    private val entityApi: IltApi,
    private val userContext: AppSessionStore
) : DataBag(), EntityDataSource {

    override fun observeEntity(entityId: String, state: EntityState): Single<EntityVo> {
        TODO("not implemented")
    }

    override fun getEntity(
        entityId: String,
        seriesId: String,
        shouldServeLocal: Boolean,
        shouldUseCDNSnapshot: Boolean,
        isMediaDownloadRequired: Boolean,
        entityState: String?
    ): Flowable<EntityVo> {
        // The fetch gets `isRefresh` from `isMediaDownloadRequired` and `sortOrder` from
        // `entityState`. It leaves `fetchPriority` unset, unlike the HIGH priority used by
        // `getEntityOption` and `getEntityOptionFlow`.
        dataFetcher.fetchEntityLearningObjects(
            entityId = entityId,
            isPendingTasksOn = shouldUseCDNSnapshot,
            isRefresh = isMediaDownloadRequired,
            cardType = seriesId,
            sortOrder = entityState
        )
        // `Flowable.empty()` completes without emitting anything, so a subscriber gets
        // `onComplete` and never `onNext`.
        return Flowable.empty()
    }

    override fun getEntityOption(
        entityId: String,
        seriesId: String,
        shouldServeLocal: Boolean,
        shouldUseCDNSnapshot: Boolean,
        moduleType: String?
    ): Observable<List<EntityVo>> {
        // This call is the same as the one in `getEntityOptionFlow`: it always forces `isRefresh =
        // true` and HIGH priority, whatever the caller passes.
        dataFetcher.fetchEntityLearningObjects(
            entityId = entityId,
            isPendingTasksOn = shouldUseCDNSnapshot,
            isRefresh = true,
            cardType = seriesId,
            fetchPriority = FetchPriority.HIGH
        )
        // Unlike `getEntity`, this emits one empty list and then completes, so an `onNext` handler
        // runs once with a size of 0.
        return Observable.just(arrayListOf())
    }

    override fun updateEntityState(
        entityId: String,
        state: EntityState
    ): Completable {
        TODO("not implemented")
    }

    override fun updateProgress(
        entityId: String,
        resumePosition: Int,
        totalDuration: Int,
        viewCount: Int,
        entityStatus: String
    ) {
        TODO("not implemented")
    }

    override fun getGamificationEntity(entityId: String):
        Flowable<GamificationEntityVO> {
        TODO("not implemented")
    }

    override fun getGamificationEntities(
        entityId: String,
        pointsPositive: Int
    ):
        Flowable<List<GamificationEntityVO>> {
        TODO("not implemented")
    }

    override fun addPendingAction(entityPendingAction: EntityPendingAction) {
        TODO("not implemented")
    }

    override fun getPendingActions(
        entityId: String
    ): MutableList<EntityPendingAction> {
        TODO("Not yet implemented")
    }

    override fun clearPendingActions(
        entityId: String
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun fetchTags(tagIds: List<String>): List<Tag> {
        TODO("not implemented")
    }

    override fun fetchIltCheckIn(
        seriesId: String,
        entityId: String,
        code: String
    ): Single<IltCheckInResponse> {
        // The company URL is read when this method is called, not when the Single is subscribed.
        // The check-in `code` is wrapped in the request body, while `entityId` and `seriesId` go
        // in that order as separate arguments.
        return entityApi.markAttendance(userContext.companyUrl, entityId, seriesId, IltCheckInRequest(code))
    }

    override fun observeGamificationEntity(entityId: String): Flowable<arrow.core.Option<GamificationEntityVO>> {
        TODO("Not yet implemented")
    }

    override fun fetchIltAvailability(
        entityId: String
    ): Single<IltAvailabilityResponse> {
        // The company URL is also read when this method is called, so a URL that changes later
        // does not affect a Single already built here.
        return entityApi.isCheckinAvailable(userContext.companyUrl, entityId)
    }

    override fun fetchRawResponse(
        entityId: String,
    ): Observable<com.google.gson.JsonObject> {
        // `take(1)` limits the URL stream to its first value. `flatMapSingle` then makes the
        // request with that URL, so the result is an Observable that emits at most one JSON
        // object. If the URL stream completes empty, the result completes without any request
        // being made.
        return userContext.observeCompanyUrl().take(1).flatMapSingle { url ->
            entityApi.submitAssessment(
                url,
                entityId
            )
        }
    }

    override fun fetchRawJson(entityId: String): Single<com.google.gson.JsonObject> {
        // `firstAsSingle` turns the URL stream into a Single, and `flatMap` chains the result
        // request onto it. Nothing is requested until subscription.
        return userContext.observeCompanyUrl().firstAsSingle().flatMap { url ->
            entityApi.getAssessmentResult(
                url,
                entityId
            )
        }
    }

    override fun fetchObject(entityId: String, forceFetchLatest: Boolean): Single<Result<FetchObject>> {
        // The caller's `forceFetchLatest` flag becomes the body of a `ReCertifyRequest`.
        // `mapToResult` converts the API Single into a `Single<Result<FetchObject>>`, so callers
        // check the `Result` rather than only handling `onError`.
        return userContext.observeCompanyUrl().firstAsSingle().flatMap { companyUrl ->
            entityApi.reattemptEntity(
                companyUrl,
                entityId,
                ReCertifyRequest(forceFetchLatest)
            ).mapToResult()
        }
    }

    override fun getSummary(
        entityId: String,
        seriesId: String
    ): Flowable<SummaryVo?> {
        TODO("Not yet implemented")
    }

    override fun searchModules(
        query: String,
        tags: List<String>
    ): Flow<List<ModulesSearchVO>> {
        TODO("not implemented")
    }

    override fun removeTags(seriesIds: List<String>) {
        TODO("Not yet implemented")
    }

    override fun getAllTags(resourceTypes: List<Int>): Observable<List<Tag>> {
        TODO("not implemented")
    }

    override fun getFeaturedCategories(): Flow<List<TorraNixVo>> {
        // The activity list fetch always runs at HIGH priority, and the returned flow emits one
        // empty list and then ends.
        dataFetcher.fetchActivityList(FetchPriority.HIGH)
        return flowOf(emptyList())
    }

    override fun getEntityList(
        seriesId: String,
        shouldServeLocal: Boolean,
        shouldUseLiveSnapshot: Boolean,
        shouldDownloadMedia: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>>,
        requestPriority: FetchPriority
    ): Flow<List<EntityVo>> {
        // The first four parameters are passed to the fetcher by position: `seriesId`,
        // `shouldServeLocal`, `shouldDownloadMedia`, `requestPriority`.
        dataFetcher.fetchEntitySummaries(
            seriesId,
            shouldServeLocal,
            shouldDownloadMedia,
            requestPriority
        )
        // Collectors receive exactly one empty list, and then the flow completes.
        return flowOf(emptyList())
    }

    override fun getEntityListFlow(
        seriesId: String,
        shouldServeLocal: Boolean,
        shouldUseLiveSnapshot: Boolean,
        shouldDownloadMedia: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>>,
        searchString: String,
        requestPriority: FetchPriority
    ): Flow<List<EntityVo>> {
        // This fetcher call matches the one in `getEntityList`, so within this class the two
        // methods start the same fetch and return the same single empty list.
        dataFetcher.fetchEntitySummaries(
            seriesId,
            shouldServeLocal,
            shouldDownloadMedia,
            requestPriority
        )
        return flowOf(emptyList())
    }

    override fun getEntityOptionFlow(
        entityId: String,
        seriesId: String,
        shouldServeLocal: Boolean,
        shouldUseLiveSnapshot: Boolean,
        key: String?
    ): Flow<List<EntityVo>> {
        // This call mirrors `getEntityOption`, but the snapshot flag comes from
        // `shouldUseLiveSnapshot`.
        dataFetcher.fetchEntityLearningObjects(
            entityId = entityId,
            isPendingTasksOn = shouldUseLiveSnapshot,
            isRefresh = true,
            cardType = seriesId,
            fetchPriority = FetchPriority.HIGH
        )
        // The flow emits one empty list and completes.
        return flowOf(arrayListOf())
    }

    override fun getAllEntities(): Flowable<List<EntityVo>> {
        TODO("not implemented")
    }

    override fun getEntityIdPairs(
        series: String,
        entityId: String
    ): Flow<Pair<String, String>> {
        // The company URL is read at call time. Each `JitResponse` is mapped to a pair with
        // `entityId` first and `seriesId` second, which is the reverse of this method's `series`,
        // `entityId` argument order. For example, a response with entityId "e1" and seriesId "s1"
        // gives `Pair("e1", "s1")`.
        return entityApi.getJitRedirect(userContext.companyUrl, series, entityId)
            .map { jitResponse: JitResponse ->
                Pair(jitResponse.entityId, jitResponse.seriesId)
            }
    }

    override fun getCourseMap(
        entityId: String,
        index: Int
    ): Observable<CourseMapVo> {
        TODO("not implemented")
    }
}
