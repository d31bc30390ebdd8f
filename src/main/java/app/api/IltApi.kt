/*
 * Declares Retrofit calls for check-in, attendance, redirect lookup and assessment actions, each
 * addressed by a companyUrl host and mostly by an entity id. Most calls return a Single that emits
 * one response or an error, while getJitRedirect returns a Flow. The assessment calls return a raw
 * Gson JsonObject rather than a typed bean, so callers parse the fields themselves.
 */
package app.api

import com.caltavik.android.beans.request.IltCheckInRequest
import com.caltavik.android.beans.request.ReCertifyRequest
import com.caltavik.android.beans.responses.IltAvailabilityResponse
import com.caltavik.android.beans.responses.IltCheckInResponse
import com.caltavik.android.beans.responses.JitResponse
import com.caltavik.android.vos.FetchObject
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface IltApi {

    @GET("https://{companyUrl}/mapi/v24/entity/{entityId}/isCheckinAvailable")
    fun isCheckinAvailable(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String
    ): Single<IltAvailabilityResponse>

    /**
     * forSeries is sent as a query string next to the IltCheckInRequest body.
     */
    @POST("https://{companyUrl}/mapi/v24/entity/{entityId}/markAttendance")
    fun markAttendance(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Query("forSeries") forSeries: String,
        @Body request: IltCheckInRequest
    ): Single<IltCheckInResponse>

    /**
     * Returns a Flow rather than a Single, so collectors receive the result through coroutines
     * instead of RxJava.
     */
    @GET("https://{companyUrl}/mapi/v24/jitredirect")
    fun getJitRedirect(
        @Path("companyUrl") companyUrl:String,
        @Query("seriesId") seriesId:String,
        @Query("moduleId") moduleId:String
    ): Flow<JitResponse>

    /**
     * The assessmentId argument fills the entityId path segment; the POST carries no body.
     */
    @POST("https://{companyUrl}/mapi/v24/entity/{entityId}/submit_assessment")
    fun submitAssessment(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") assessmentId: String
    ): Single<com.google.gson.JsonObject>

    @GET("https://{companyUrl}/mapi/v24/entity/{entityId}/assessment_result")
    fun getAssessmentResult(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") assessmentId: String
    ): Single<com.google.gson.JsonObject>

    /**
     * Sends a ReCertifyRequest body and maps the reply to FetchObject.
     */
    @POST("https://{companyUrl}/mapi/v24/entity/{entityId}/reattempt")
    fun reattemptEntity(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") assessmentId: String,
        @Body requestBody: ReCertifyRequest
    ): Single<FetchObject>
}
