package app.factory

import com.caltavik.android.beans.responses.leaderboard.ChangeOptStatusResponse
import com.caltavik.android.beans.responses.leaderboard.GetOptedStatusResponse
import com.caltavik.android.beans.responses.login.AggLeaderBoardSettings
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardSettings
import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import com.caltavik.android.vos.leaderboard.SectionalRanking
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Leaderboard data: settings, sectional rankings, the learner's opted state, the ranked rows and
 * their filters. LeaderboardRemoteDataSource reads them from the server; LeaderboardRepository2
 * joins a local and a remote source.
 */
interface LeaderboardRepository {
    fun getLeaderboardSettings(entityId: String): Single<LeaderboardSettings>
    fun getSectionalRankings(entityId: String): Observable<List<SectionalRanking>>
    fun getOptedStatus(): Observable<GetOptedStatusResponse>
    fun setOptedState(optedState: OptedState): Observable<ChangeOptStatusResponse>
    fun saveSettings(settings: LeaderboardSettings)
    fun getAggSettings(entityId: String): Single<AggLeaderBoardSettings>
    /** Blocking: call it off the main thread; a Success carries a LeaderboardContentResponse. */
    fun getLeaderboardView(request: LeaderboardViewRequestVo): ApiResponse
    fun getLeaderboardFilters(entityId: String): Observable<List<LeaderboardFilter>>
}
