/*
 * Loads the leaderboard for positional paging. Each load copies the request with its own start and
 * count, calls the repository, and post-processes a successful response with setUserName and
 * mapBadgeToLeaderboard. loadInitial always starts at position 0, arranges the top three as a
 * podium, and reports the total size. loadRange fetches later pages, except for relative requests,
 * whose first page sets the total.
 */
package app.leaderboard

import androidx.paging.PositionalDataSource
import app.factory.LeaderboardRepository
import com.caltavik.android.beans.responses.leaderboard.LeaderboardContentResponse
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import java.util.NoSuchElementException

internal class LeaderboardDataSource(
    private val hofRepository: LeaderboardRepository,
    private var leaderboardViewRequestVo: LeaderboardViewRequestVo
) : PositionalDataSource<LeaderBoardVo>() {

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<LeaderBoardVo>) {
        // A relative list reports its first page's size as the total, so no range beyond it is
        // fetched.
        if (leaderboardViewRequestVo.isRelative) return
        val relativeLbRequestVo = leaderboardViewRequestVo.copy(
            count = params.loadSize,
            start = params.startPosition
        )
        hofRepository.getLeaderboardView(relativeLbRequestVo).run {
            // Only a successful response carrying content delivers rows here.
            if (this is ApiResponse.Success<*> && data is LeaderboardContentResponse) {
                data.setUserName()
                    .mapBadgeToLeaderboard()
                    .apply { callback.onResult(lbDetails) }
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<LeaderBoardVo>) {
        hofRepository.getLeaderboardView(
            leaderboardViewRequestVo.copy(count = params.requestedLoadSize, start = 0)
        ).run {
            if (this is ApiResponse.Success<*> && data is LeaderboardContentResponse) {
                val lbList = data.setUserName()
                    .mapBadgeToLeaderboard()
                    .lbDetails.toMutableList()
                // Reorder the top three as a podium: rank 2, rank 1, rank 3
                if (lbList.size >= 3) {
                    val topRank1 = lbList[0]
                    val topRank2 = lbList[1]
                    val topRank3 = lbList[2]
                    // The reorder happens only when the first three entries are exactly ranks 1, 2
                    // and 3 in that order. Ties or gaps leave the list as it came.
                    if (topRank1.rank == 1 && topRank2.rank == 2 && topRank3.rank == 3) {
                        // Trace for [r1, r2, r3]: removeAt(0) gives [r2, r3]. add(0, r2) gives
                        // [r2, r2, r3]. removeAt(1) gives [r2, r3]. add(1, r1) gives [r2, r1, r3].
                        lbList.removeAt(0)
                        lbList.add(0, topRank2)
                        lbList.removeAt(1)
                        lbList.add(1, topRank1)
                    }
                }
                // Relative lists count what they returned. Absolute lists take the server's total
                // and throw when the page is empty.
                val totalLearners = if (leaderboardViewRequestVo.isRelative) {
                    lbList.size
                } else {
                    if (lbList.isEmpty()) throw NoSuchElementException()
                    data.totalLearners
                }
                // The position is 0 because the load always requests from start 0.
                callback.onResult(lbList.toList(), 0, totalLearners)
            } else {
                // A failed first page ends the list in its error, as an empty one does.
                throw (this as? ApiResponse.Error)?.throwable ?: IllegalStateException("Unexpected response $this")
            }
        }
    }
}
