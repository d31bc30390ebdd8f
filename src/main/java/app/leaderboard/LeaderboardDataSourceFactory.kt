/*
 * Each create call builds a new LeaderboardDataSource over the same repository and request. Paging
 * calls it again whenever a previous source has been invalidated.
 */
package app.leaderboard

import androidx.paging.DataSource
import app.factory.LeaderboardRepository
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo

internal class LeaderboardDataSourceFactory(
    private val repository: LeaderboardRepository,
    private val leaderboardViewRequestVo: LeaderboardViewRequestVo
) : DataSource.Factory<Int, LeaderBoardVo>() {
    override fun create(): DataSource<Int, LeaderBoardVo> =
        LeaderboardDataSource(repository, leaderboardViewRequestVo)
}
