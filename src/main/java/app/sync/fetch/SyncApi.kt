package app.sync.fetch

import com.caltavik.android.vos.FetchObject
import com.caltavik.sync.service.requesters.FetchEmbedLoRequest
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The content sync calls on the company host (`https://{companyUrl}/mapi/v24/sync/...`). Every answer is a
 * [FetchObject] envelope; the paged ones return a [Call] so that the sync loops can run them page by page.
 * Times are epoch seconds.
 */
interface SyncApi {

    /** Featured categories with their series. */
    @GET("https://{companyUrl}/mapi/v24/sync/featured")
    fun fetchAll(@Path("companyUrl") companyUrl: String): Observable<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/sync/categories/{categoryId}")
    fun fetchCategory(
        @Path("companyUrl") companyUrl: String,
        @Path("categoryId") categoryId: String,
        @Query("start") start: Int,
        @Query("count") count: Int
    ): Call<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/sync/tags/{tagId}/series")
    fun fetchByTag(@Path("companyUrl") companyUrl: String, @Path("tagId") tagId: String): Observable<FetchObject>

    /** A page of tags (`response.TAGS`) changed since [since]. */
    @GET("https://{companyUrl}/mapi/v24/sync/tags")
    fun fetchTagsPage(
        @Path("companyUrl") companyUrl: String,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("since") since: Long
    ): Call<FetchObject>

    /** A page of tag-to-module mappings (`response.TAG_RESOURCE_MAPPINGS`) changed since [since]. */
    @GET("https://{companyUrl}/mapi/v24/sync/tagResourceMappings")
    fun fetchTagResourceMappingsPage(
        @Path("companyUrl") companyUrl: String,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("since") since: Long
    ): Call<FetchObject>

    /** A page of the learner's modules (`type` ELEMENTS) or of their progress on them (ELEMENT_USER). */
    @GET("https://{companyUrl}/mapi/v24/sync/entities")
    fun fetchLearnerEntities(
        @Path("companyUrl") companyUrl: String,
        @Query("syncType") syncType: String,
        @Query("since") since: Long,
        @Query("until") until: Long,
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("type") type: String
    ): Call<FetchObject>

    /** A page of the modules of a program, as [fetchLearnerEntities]. */
    @GET("https://{companyUrl}/mapi/v24/sync/series/{seriesId}/entities")
    fun fetchSeriesEntities(
        @Path("companyUrl") companyUrl: String,
        @Path("seriesId") seriesId: String,
        @Query("syncType") syncType: String,
        @Query("since") since: Long,
        @Query("until") until: Long,
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("type") type: String,
        @Query("isManual") isManual: Boolean
    ): Call<FetchObject>

    /** The learning objects of a module. */
    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/learningObjects")
    fun fetchModule(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Query("startEmbed") startEmbed: Boolean,
        @Query("spotlight") spotlight: Boolean,
        @Query("startElementId") startElementId: String
    ): Observable<FetchObject>

    /** The learning objects of a module opened from a program. */
    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/learningObjects")
    fun fetchSeriesModule(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Query("startEmbed") startEmbed: Boolean,
        @Query("spotlight") spotlight: Boolean,
        @Query("seriesId") seriesId: String,
        @Query("startElementId") startElementId: String
    ): Observable<FetchObject>

    @POST("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/embedded")
    fun fetchEmbeddedLearningObjects(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Query("activityRecordId") activityRecordId: Int,
        @Body request: FetchEmbedLoRequest
    ): Observable<FetchObject>

    /** The learner's progress on a module. */
    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/learner/{learnerId}")
    fun fetchLearnerEntity(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("learnerId") learnerId: String,
        @Query("fields") fields: String
    ): Observable<FetchObject>

    /** The progress of several learners on several modules, one `{entityId, learnerId}` each. */
    @POST("https://{companyUrl}/mapi/v24/sync/entities/learners")
    fun fetchEntitiesBatch(
        @Path("companyUrl") companyUrl: String,
        @Body entityLearners: MutableList<Any>,
        @Query("fields") fields: String
    ): Observable<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}")
    fun fetchEntityDetails(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Query("entityType") entityType: String
    ): Observable<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/learner/{learnerId}/activity/{activityRecordId}")
    fun fetchLearnerActivity(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("learnerId") learnerId: String,
        @Path("activityRecordId") activityRecordId: String,
        @Query("fields") fields: String,
        @Query("playableObjectId") playableObjectId: String
    ): Observable<FetchObject>

    /** The learner's sessions (attempts) of a mission or coaching module from session [sessionNo] on. */
    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/learner/{learnerId}/sessions/{sessionNo}")
    fun fetchPageOfEntities(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("learnerId") learnerId: String,
        @Path("sessionNo") sessionNo: Int,
        @Query("fields") fields: String
    ): Observable<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/playable/{playableObjectId}")
    fun fetchPlayable(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Query("visibility") moduleVisibility: Int,
        @Query("entityType") entityType: String,
        @Path("playableObjectId") playableObjectId: String
    ): Observable<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/sync/entity/{entityId}/playable/{playableObjectId}/nodes")
    fun fetchNodes(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("playableObjectId") playableObjectId: String,
        @Query("page") page: Int,
        @Query("fields") fields: String
    ): Observable<FetchObject>

    /** A page of the reviewer-learner relations of the signed-in user. */
    @GET("https://{companyUrl}/mapi/v24/sync/relations")
    fun fetchSnapshotPage(
        @Path("companyUrl") companyUrl: String,
        @Query("start") start: String,
        @Query("count") count: String
    ): Call<FetchObject>

    /** A page of the programs the learner can open. */
    @GET("https://{companyUrl}/mapi/v24/sync/series")
    fun fetchRootPage(
        @Path("companyUrl") companyUrl: String,
        @Query("start") start: String,
        @Query("count") count: String
    ): Call<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/api/v1/cag/coaching/{entityId}/users/{userId}/activityRecords/{activityRecordId}")
    fun fetchActivityRecord(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("userId") userId: String,
        @Path("activityRecordId") activityRecordId: String
    ): Single<JsonObject>

    /** The next page of a paged answer, at a URL made from the previous request's. */
    @GET
    fun getPage(@Url url: String): Call<FetchObject>
}
