/*
 * Declares the Retrofit calls for the user profile: details, picture upload, password change,
 * logout, feedback, search, progress and language. The methods use three styles. RxJava calls send
 * their request when subscribed, the Call method runs when executed or enqueued, and suspend
 * methods must be called from a coroutine. The suspend methods return a Retrofit Response, so the
 * caller must check its status code instead of relying on an error for non-2xx replies.
 */
package app.api

import com.caltavik.android.beans.request.profile.ChangePasswordRequest
import com.caltavik.android.beans.request.profile.SendFeedbackRequest
import com.caltavik.android.beans.request.profile.SendFeedbackWithLogRequest
import com.caltavik.android.beans.responses.login.LogoutResponse
import com.caltavik.android.beans.responses.login.ProfileResponse
import com.caltavik.android.beans.responses.profile.UserProfilePicResponse
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.coaching.networkobjects.GetSelectedLanguageResponseBody
import com.caltavik.android.vos.coaching.networkobjects.SetLanguageCodeRequestBody
import com.caltavik.android.vos.coaching.networkobjects.SetLanguageCodeResponseBody
import com.caltavik.android.vos.entity.PerformanceStats
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileApi {

    @GET
    fun getProfile(@Url url: String): Observable<ProfileResponse>

    /**
     * A raw JsonObject body lets the caller send any set of fields, and the reply is likewise left
     * untyped.
     */
    @POST
    fun updateUserDetails(@Url url: String, @Body request: com.google.gson.JsonObject): Observable<com.google.gson.JsonObject>

    @Multipart
    @POST
    fun uploadProfilePic(@Url url: String, @Part file: MultipartBody.Part?): Observable<UserProfilePicResponse>

    /**
     * Observable<Any> means the caller relies only on success or error, not on the reply's
     * content.
     */
    @POST
    fun changePassword(@Url url: String, @Body changePasswordRequest: ChangePasswordRequest): Observable<Any>

    /**
     * Retrofit appends from, size and searchValue as query parameters to the given url. The result
     * is a plain Call that the caller must execute or enqueue.
     */
    @GET
    fun searchFetchObjects(@Url url: String, @Query("from") from: Int, @Query("size") size: Int, @Query("searchValue") searchValue: String): Call<FetchObject>

    /**
     * The logout request is a POST with no body.
     */
    @POST
    fun logout(@Url url: String): Single<LogoutResponse>

    @POST
    fun sendFeedback(@Url url: String, @Body request: SendFeedbackRequest?): Observable<Any>
    @POST
    fun sendFeedbackWithLog(@Url url: String, @Body request: SendFeedbackWithLogRequest?): Observable<Any>

    /**
     * Progress is returned as a Response wrapping PerformanceStats, so the HTTP status is visible
     * before the body is read.
     */
    @GET
    suspend fun getOverallProgress(@Url url: String): Response<PerformanceStats>

    @GET
    suspend fun getLanguageCode(@Url url: String): Response<GetSelectedLanguageResponseBody>

    /**
     * The new language code goes in the PUT body, and the reply confirms it through
     * SetLanguageCodeResponseBody.
     */
    @PUT
    suspend fun setLanguageCode(@Url url: String, @Body body: SetLanguageCodeRequestBody): Response<SetLanguageCodeResponseBody>
}
