/*
 * Builds HTTPS endpoint URLs from the session's company host and sends leaderboard requests
 * through LeaderboardApi, reshaping some responses on the way back. Settings, sectional rankings
 * and filters are built from the observed company URL, and the ranking and filter reads use
 * switchMap, so a new URL drops the request still running for the old one. The opted-state calls
 * read the current company URL, company name and learner id once per call. The aggregated-settings
 * and content calls use refreshCompanyUrl() instead, and the content call runs synchronously and
 * returns an ApiResponse rather than a stream.
 */
package app.factory

import app.api.LeaderboardApi
import app.reviewer.di.firstAsSingle
import app.session.AppSessionStore
import com.caltavik.android.beans.request.hof.FilterRequestData
import com.caltavik.android.beans.request.hof.LeaderboardContentRequest
import com.caltavik.android.beans.request.hof.LeaderboardOptedStateRequest
import com.caltavik.android.beans.responses.leaderboard.ChangeOptStatusResponse
import com.caltavik.android.beans.responses.leaderboard.GetOptedStatusResponse
import com.caltavik.android.beans.responses.leaderboard.LeaderboardContentResponse
import com.caltavik.android.beans.responses.login.AggLeaderBoardSettings
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardSettings
import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.caltavik.android.vos.leaderboard.LeaderboardFiltersType
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import com.caltavik.android.vos.leaderboard.SectionalRanking
import io.reactivex.Observable
import io.reactivex.Single
import login.LoginApi
import retrofit2.HttpException
import java.util.ArrayList

class LeaderboardRemoteDataSource(
    private val leaderboardApi: LeaderboardApi,
    private val userContext: AppSessionStore,
    private val loginDataSource: LoginApi
) : LeaderboardRepository {

    /**
     * Path templates whose first %s takes the company name and whose second takes the learner id;
     * the company host is prefixed separately.
     */
    private val optedStateUrlFormat = "mapi/v24/cname/%s/user/%s/leaderboard/getoptedstate"
    private val updateOptedStateUrlFormat = "mapi/v24/cname/%s/user/%s/leaderboard/optio"

    /**
     * Builds the settings URL from the company host and runs it as a Single, unlike the
     * Observable-based reads below.
     */
    override fun getLeaderboardSettings(entityId: String): Single<LeaderboardSettings> =
        userContext.observeCompanyUrl()
            .map { "https://$it/mapi/v24/entity/$entityId/settings" }
            .firstAsSingle()
            .flatMap { leaderboardApi.getLeaderboardSettings(it) }

    override fun getSectionalRankings(entityId: String): Observable<List<SectionalRanking>> {
        return userContext.observeCompanyUrl()
            .map { "https://$it/mapi/v24/entity/$entityId/leaderboard/aggregated" }
            .switchMap { url ->
                leaderboardApi.getSectionalRanking(url).map {
                    // Each sectionMap key is split on dots: part 0 becomes cutOffName and part 1
                    // becomes sectionName, so "q1.east" yields cutOffName "q1" and sectionName
                    // "east". The value is copied with both names filled in.
                    it.sectionMap.map { mapEntry ->
                        val cutOffName:  String = mapEntry.key.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[0]

                        val sectionName: String = mapEntry.key.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[1]

                        mapEntry.value.copy(sectionName = sectionName, cutOffName = cutOffName)
                    }
                }
            }
    }

    /**
     * Reads the session values at call time, so a later company URL change does not affect a
     * stream that was already returned.
     */
    override fun getOptedStatus(): Observable<GetOptedStatusResponse> {
        val companyUrl = userContext.companyUrl
        val filePath = String.format(optedStateUrlFormat, userContext.companyName, userContext.learnerId)
        val urlString = "https://$companyUrl/$filePath"
        return leaderboardApi.getOptedStatus(urlString)
    }

    override fun setOptedState(optedState: OptedState): Observable<ChangeOptStatusResponse> {
        val companyUrl = userContext.companyUrl
        val filepath = String.format(updateOptedStateUrlFormat, userContext.companyName, userContext.learnerId)
        val urlString = "https://$companyUrl/$filepath"
        return leaderboardApi.updateOptedState(urlString, LeaderboardOptedStateRequest(optedState.name))
    }

    override fun saveSettings(settings: LeaderboardSettings) = TODO("not implemented")

    /**
     * The aggregated leaderboard settings come from the company settings response that the login
     * API fetches, not from a leaderboard endpoint.
     */
    override fun getAggSettings(entityId: String): Single<AggLeaderBoardSettings> {
        return loginDataSource.fetchCompanySettings(userContext.refreshCompanyUrl())
            .map { it.aggLBSettings }
    }

    /**
     * Runs the content request synchronously on the calling thread with execute() and wraps the
     * outcome instead of throwing.
     */
    override fun getLeaderboardView(request: LeaderboardViewRequestVo): ApiResponse {
        val url = "https://${userContext.refreshCompanyUrl()}/mapi/v24/entity/${request.entityId}/leaderboard"
        val profileFilters = ArrayList<FilterRequestData>()
        val addFilters = ArrayList<String>()
        // Profile-type filters go into the request filter list with their key, value and type
        // name; any other filter contributes only its shortKey to profileInfo.
        request.filters.map { it ->
            when (it.filterType == LeaderboardFiltersType.profile) {
                true -> profileFilters.add(FilterRequestData(it.shortKey, it.value, it.filterType.name))
                else -> addFilters.add(it.shortKey)
            }
        }
        // Hall-of-fame views add one extra filter from the request's key, value and sectionType.
        if(request.isHallOfFame) {
            profileFilters.add(FilterRequestData(request.key, request.value, request.sectionType))
        }
        // type is "relative" or "top"; profileInfo is sent as null when no non-profile filters
        // were given.
        val body = LeaderboardContentRequest(rank = request.count, start = request.start, type = if(request.isRelative) "relative" else "top",
            filter = profileFilters, profileInfo = addFilters.takeIf{it.isNotEmpty()})

        return try {
            val body1: retrofit2.Response<LeaderboardContentResponse> =
                leaderboardApi.getLeaderboardContent(url, request = body).execute()
            if (body1.isSuccessful) {
                ApiResponse.Success(body1.body())
            } else {
                // A non-2xx response becomes an Error carrying an HttpException built from that
                // response.
                ApiResponse.Error(HttpException(body1))
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network failure, is also returned as an Error.
            ApiResponse.Error(e)
        }
    }

    override fun getLeaderboardFilters(entityId: String): Observable<List<LeaderboardFilter>> {
        return userContext.observeCompanyUrl()
            .map { "https://$it/mapi/v24/entity/$entityId/leaderboardfilters" }
            .switchMap { url ->
                leaderboardApi.getLeaderboardFilters(url).map {
                    it.filters
                }
            }
    }
}
