/*
 * Declares the Retrofit calls for leaderboards: rankings, a user's opt-in status and changes to
 * it, filters, content and settings. Every method takes a caller-built address through @Url. The
 * return types differ: Observable for most calls, Call for content and Single for settings.
 * Callers must therefore subscribe to some calls and execute or enqueue others.
 */
package app.api

import com.caltavik.android.beans.request.hof.LeaderboardContentRequest
import com.caltavik.android.beans.request.hof.LeaderboardOptedStateRequest
import com.caltavik.android.beans.responses.leaderboard.ChangeOptStatusResponse
import com.caltavik.android.beans.responses.leaderboard.GetOptedStatusResponse
import com.caltavik.android.beans.responses.leaderboard.LeaderboardContentResponse
import com.caltavik.android.beans.responses.leaderboard.LeaderboardFilterResponse
import com.caltavik.android.beans.responses.leaderboard.SectionalRankingResponse
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardSettings
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Observable
import io.reactivex.Single

interface LeaderboardApi {

    @GET
    fun getSectionalRanking(@Url url: String): Observable<SectionalRankingResponse>

    @GET
    fun getOptedStatus(@Url url: String): Observable<GetOptedStatusResponse>

    /**
     * The request body carries the new opted state, and the reply reports the outcome of the
     * change.
     */
    @POST
    fun updateOptedState(@Url url: String, @Body leaderboardOptedStateRequest: LeaderboardOptedStateRequest): Observable<ChangeOptStatusResponse>

    @GET
    fun getLeaderboardFilters(@Url url: String): Observable<LeaderboardFilterResponse>

    /**
     * Content is read with a POST so that the request can carry filter parameters in a body. It
     * returns a plain Call that runs only when executed or enqueued.
     */
    @POST
    fun getLeaderboardContent(@Url url: String, @Body request: LeaderboardContentRequest): Call<LeaderboardContentResponse>

    @GET
    fun getLeaderboardSettings(@Url url: String): Single<LeaderboardSettings>
}
