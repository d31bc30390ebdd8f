/*
 * Puts a local and a remote LeaderboardRepository behind a single LeaderboardRepository, reading
 * from the remote source and writing some results to the local one. Settings are saved locally
 * after each successful remote fetch. The opted state is sent to the local source after both the
 * remote read and the remote update. Rankings, aggregated settings, content and filters pass
 * straight through to the remote source.
 */
package app.factory

import com.caltavik.android.beans.responses.leaderboard.ChangeOptStatusResponse
import com.caltavik.android.beans.responses.leaderboard.GetOptedStatusResponse
import com.caltavik.android.beans.responses.leaderboard.LeaderboardContentResponse
import com.caltavik.android.beans.responses.login.AggLeaderBoardSettings
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardSettings
import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import com.caltavik.android.vos.leaderboard.SectionalRanking
import io.reactivex.Observable
import io.reactivex.Single

class LeaderboardRepository2(
    private val hofLocalDataSource: LeaderboardRepository,
    private val hofRemoteDataSource: LeaderboardRepository
) : LeaderboardRepository {

    /**
     * Each successful remote result is handed to saveSettings, which stores it through the local
     * source before it reaches the subscriber.
     */
    override fun getLeaderboardSettings(entityId: String): Single<LeaderboardSettings> {
        return hofRemoteDataSource.getLeaderboardSettings(entityId)
            .doOnSuccess { saveSettings(it) }
    }

    override fun getSectionalRankings(entityId: String): Observable<List<SectionalRanking>> {
        return hofRemoteDataSource.getSectionalRankings(entityId)
    }

    /**
     * The remote status is written locally. The map then re-emits the remote response, so callers
     * see the server data and not the local write's result.
     */
    override fun getOptedStatus(): Observable<GetOptedStatusResponse> {
        return hofRemoteDataSource.getOptedStatus()
            .switchMap { data ->
                hofLocalDataSource.setOptedState(data.optedState).map { data }
            }
    }

    /**
     * The local store is set to the opted state the server returns, not the requested one. The
     * stream emits the local source's response, and switchMap drops an unfinished local write if
     * the remote source emits again.
     */
    override fun setOptedState(optedState: OptedState): Observable<ChangeOptStatusResponse> {
        return hofRemoteDataSource.setOptedState(optedState)
            .switchMap { changeOptStatusResponse ->
                hofLocalDataSource.setOptedState(optedState = changeOptStatusResponse.optedState)
            }
    }

    override fun saveSettings(settings: LeaderboardSettings) {
        return hofLocalDataSource.saveSettings(settings)
    }

    override fun getAggSettings(entityId: String): Single<AggLeaderBoardSettings> {
        return hofRemoteDataSource.getAggSettings(entityId)
    }

    override fun getLeaderboardView(request: LeaderboardViewRequestVo): ApiResponse {
        return hofRemoteDataSource.getLeaderboardView(request = request)
    }

    override fun getLeaderboardFilters(entityId: String): Observable<List<LeaderboardFilter>> {
        return hofRemoteDataSource.getLeaderboardFilters(entityId)
    }

}
