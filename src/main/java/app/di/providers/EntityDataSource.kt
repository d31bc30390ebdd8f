/*
 * Declares the contract for reading and changing modules (entities) together with their tags,
 * gamification data, summaries, ILT check-in and availability, raw JSON requests and pending
 * actions. Reads come back as RxJava Observable, Flowable or Single streams or as coroutine Flows.
 * Writes return a Completable or nothing, and fetchTags suspends and returns a list. getEntityVo
 * is the one method with a body and is built on getEntityOption, so an implementation only has to
 * supply getEntityOption for it to work. Flags such as withTags, withDetails and fetchState are
 * passed through unchanged, and what they load is up to the implementation.
 */
package app.di.providers

import app.sync.di.FetchPriority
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
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface EntityDataSource {
    fun getCourseMap(parentId: String, revisionId: Int): Observable<CourseMapVo>
    /**
     * As a Single it gives one EntityVo or an error and does not follow later changes; its
     * fetchState is an EntityState, unlike the String fetchState of the option methods.
     */
    fun observeEntity(entityId: String, fetchState: EntityState): Single<EntityVo>
    /**
     * The list form lets an entity that is not stored come through as an empty list rather than as
     * an error; getEntityVo relies on this by dropping empty lists and taking the first element of
     * the rest.
     */
    fun getEntityOption(
        entityId: String,
        parentId: String,
        withTags: Boolean,
        withDetails: Boolean = false,
        fetchState: String? = null
    ): Observable<List<EntityVo>>

    fun getEntityOptionFlow(
        entityId: String,
        parentId: String,
        withTags: Boolean,
        withDetails: Boolean = false,
        fetchState: String? = null
    ): Flow<List<EntityVo>>

    fun getAllEntities(): Flowable<List<EntityVo>>

    /** The module as each of its updates gives it (none while it is not stored). */
    fun getEntityVo(entityId: String, parentId: String, withTags: Boolean, withDetails: Boolean): Flowable<EntityVo> =
        getEntityOption(entityId, parentId, withTags, withDetails).filter { it.isNotEmpty() }.map { it.first() }
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    /**
     * Unlike getEntityVo, this also takes fetchIfMissing, true by default, and fetchState, whose
     * handling lies with the implementation.
     */
    fun getEntity(
        entityId: String,
        parentId: String,
        withTags: Boolean,
        withDetails: Boolean = false,
        fetchIfMissing: Boolean = true,
        fetchState: String? = null
    ): Flowable<EntityVo>

    fun getGamificationEntity(userId: String): Flowable<GamificationEntityVO>
    fun getSummary(entityId: String, moduleEntityId: String): Flowable<SummaryVo?>
    fun fetchIltCheckIn(
        sessionId: String,
        contentId: String,
        entityId: String
    ): Single<IltCheckInResponse>

    fun fetchIltAvailability(sessionId: String): Single<IltAvailabilityResponse>
    /**
     * Each filter pairs a filter type with its accepted values; by default no filters are given
     * and fetchPriority is HIGH.
     */
    fun getEntityList(
        parentId: String,
        withMtContent: Boolean,
        withDetails: Boolean,
        withTags: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>> = emptyList(),
        fetchPriority: FetchPriority = FetchPriority.HIGH
    ): Flow<List<EntityVo>>

    /**
     * Takes the same parameters as getEntityList plus a search query.
     */
    fun getEntityListFlow(
        parentId: String,
        withMtContent: Boolean,
        withDetails: Boolean,
        withTags: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>> = emptyList(),
        query: String = "",
        fetchPriority: FetchPriority = FetchPriority.HIGH
    ): Flow<List<EntityVo>>

    fun getAllTags(filters: List<Int> = mutableListOf()): Observable<List<Tag>>
    /**
     * Suspends and returns the tags for the given ids directly, unlike the stream-based
     * getAllTags.
     */
    suspend fun fetchTags(tagId: List<String>): List<Tag>
    /**
     * Emits arrow Option values, so a missing entity can be carried as a value in the stream
     * rather than as an error.
     */
    fun observeGamificationEntity(userId: String): Flowable<arrow.core.Option<GamificationEntityVO>>
    fun getGamificationEntities(
        entityId: String,
        showOnHome: Int
    ): Flowable<List<GamificationEntityVO>>

    fun fetchRawJson(requestType: String): Single<com.google.gson.JsonObject>
    fun fetchRawResponse(action: String): Observable<com.google.gson.JsonObject>
    fun fetchObject(
        objectId: String,
        allowReattempt: Boolean
    ): Single<Result<FetchObject>>

    /**
     * Returns Unit, so callers get no completion or error signal for this write.
     */
    fun updateProgress(
        entityId: String,
        showOnHome: Int,
        percentComplete: Int,
        reAttempts: Int,
        lastUserAttemptId: String
    )

    fun updateEntityState(entityId: String, entityState: EntityState): Completable
    fun addPendingAction(entityPendingAction: EntityPendingAction)
    fun clearPendingActions(actionType: String)
    /**
     * Returns a plain list, so the lookup runs on the calling thread and does not follow later
     * changes.
     */
    fun getPendingActions(personaEntityId: String): List<EntityPendingAction>
    fun searchModules(value: String, excludedEntityIds: List<String>): Flow<List<ModulesSearchVO>>
    fun removeTags(tagIds: List<String>)
    fun getFeaturedCategories(): Flow<List<TorraNixVo>>
    fun getEntityIdPairs(entityId: String, parentId: String): Flow<Pair<String, String>>
}
