/*
 * Declares the Retrofit endpoints used by the coaching features, each returning an RxJava stream.
 * Every URL template is absolute and starts with a {companyUrl} host segment, so callers supply
 * the host on each call. Retrofit fills each @Path by its annotation name, not by parameter order,
 * and appends @Query values to the URL. Endpoints typed Response<JsonObject> return the whole
 * response, so callers can read the HTTP status themselves. Those typed FetchObject or
 * MissionAssignmentResponse return only the parsed body.
 */
package coaching.network

import com.caltavik.android.beans.responses.MissionAssignmentResponse
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftRequestObject
import com.caltavik.android.vos.coaching.networkobjects.VOPConvertMediaRequestObject
import retrofit2.Response
import retrofit2.http.Path
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.Single

interface CoachingApi {

    @POST("https://{companyUrl}/mapi/v24/api/v1/cag/coaching/{entityId}/users/{userId}/activityRecords")
    fun createActivityRecord(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("userId") userId: String,
        @Body requestObj: UploadDraftRequestObject
    ): Single<Response<com.google.gson.JsonObject>>

    /**
     * The parameter order differs from the order in the URL; for example, entityVersion comes last
     * among the paths. Placeholders are matched by name, but callers pass arguments by position,
     * so reordering these parameters changes which value each caller sends.
     */
    @POST("https://{companyUrl}/mapi/v24/coaching/{entityId}/version/{entityVersion}/learner/{learnerId}/activity/{activityId}/session/{sessionNum}/submitRecord")
    fun submitRecord(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("learnerId") learnerId: String,
        @Path("activityId") activityId: String,
        @Path("sessionNum") sessionNum: String,
        @Path("entityVersion") entityVersion: String,
        @Body requestObj: UploadDraftRequestObject,
        @Query("entityType") entityType: String
    ): Single<FetchObject>

    /**
     * recordId fills the {activityRecordId} segment, and entityType is sent as a query parameter
     * rather than in the path.
     */
    @GET("https://{companyUrl}/mapi/v24/api/v1/cag/{cname}/entity/{entityId}/user/{userId}/submission/{activityRecordId}/_insights")
    fun getInsights(
        @Path("companyUrl") companyUrl: String,
        @Path("cname") cname: String,
        @Path("entityId") entityId: String,
        @Path("userId") userId: String,
        @Path("activityRecordId") recordId: String,
        @Query("entityType") entityType: String,
    ): Single<Response<com.google.gson.JsonObject>>

    @POST("https://{companyUrl}/mapi/v24/createMissionMedia")
    fun createMissionMedia(
        @Path("companyUrl") companyUrl: String,
        @Body requestObj: VOPConvertMediaRequestObject
    ): Flowable<com.google.gson.JsonObject>

    /**
     * The Kotlin parameter seriesId fills the {entityId} path segment. The URL depends on the
     * annotation value, not on the Kotlin name.
     */
    @GET("https://{companyUrl}/mapi/v24/coaching/{entityId}/topSubmissions")
    fun getTopSubmissions(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") seriesId: String,
        @Query("entityType") entityType: String,
    ): Observable<FetchObject>

    @GET("https://{companyUrl}/mapi/v24/jitredirect")
    fun getJitRedirect(
        @Path("companyUrl") companyUrl: String,
        @Query("seriesId") seriesId:String,
        @Query("moduleId") moduleId:String,
    ):Observable<MissionAssignmentResponse>

    @POST("https://{companyUrl}/mapi/v24/coaching/{entityId}/users/{userId}/startSessionUser")
    fun startSession(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("userId") userId: String,
        @Body requestObj: CreateSessionRequestObject,
        @Query("entityType") entityType: String,
        @Query("seriesId") seriesId: String,
    ): Single<FetchObject>
}
