/*
 * Drives LeaderboardDataSource against an in-memory LeaderboardRepository and checks the first
 * page it delivers. ServerRows answers each page request by parsing fixed JSON with Gson, or by
 * returning a given error, and it records every request. Page captures what loadInitial passes to
 * its callback. The tests cover the reordered top page with its total and blank-name fallback, and
 * a relative list that is loaded once and never paged. They also cover the errors raised for an
 * empty or failed first page.
 */
package app.leaderboard

import androidx.paging.PositionalDataSource
import app.factory.LeaderboardRepository
import com.caltavik.android.beans.responses.leaderboard.ChangeOptStatusResponse
import com.caltavik.android.beans.responses.leaderboard.GetOptedStatusResponse
import com.caltavik.android.beans.responses.leaderboard.LeaderboardContentResponse
import com.caltavik.android.beans.responses.login.AggLeaderBoardSettings
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardSettings
import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import com.caltavik.android.vos.leaderboard.SectionalRanking
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The leaderboard's pages as the data source builds them from the server's rows.
 */
@Suppress("DEPRECATION")
class LeaderboardDataSourceTest {

    /**
     * Only getLeaderboardView answers; any other repository call throws, so a test fails if the
     * data source reaches for one.
     */
    private class ServerRows(private val json: String, private val failure: Throwable? = null) : LeaderboardRepository {
        /**
         * Kept so tests can check the start, the count and the number of server calls.
         */
        val requests = mutableListOf<LeaderboardViewRequestVo>()

        override fun getLeaderboardView(request: LeaderboardViewRequestVo): ApiResponse {
            requests += request
            // The JSON is parsed only when no failure is given, so ServerRows("", error) never
            // touches the empty string.
            return failure?.let { ApiResponse.Error(it) } ?: ApiResponse.Success(Gson().fromJson(json, LeaderboardContentResponse::class.java))
        }

        override fun getLeaderboardSettings(entityId: String): Single<LeaderboardSettings> = throw UnsupportedOperationException()
        override fun getSectionalRankings(entityId: String): Observable<List<SectionalRanking>> = throw UnsupportedOperationException()
        override fun getOptedStatus(): Observable<GetOptedStatusResponse> = throw UnsupportedOperationException()
        override fun setOptedState(optedState: OptedState): Observable<ChangeOptStatusResponse> = throw UnsupportedOperationException()
        override fun saveSettings(settings: LeaderboardSettings) = throw UnsupportedOperationException()
        override fun getAggSettings(entityId: String): Single<AggLeaderBoardSettings> = throw UnsupportedOperationException()
        override fun getLeaderboardFilters(entityId: String): Observable<List<LeaderboardFilter>> = throw UnsupportedOperationException()
    }

    private class Page : PositionalDataSource.LoadInitialCallback<LeaderBoardVo>() {
        var rows: List<LeaderBoardVo> = emptyList()
        /**
         * -1 shows that the overload carrying a total count never ran.
         */
        var total = -1

        override fun onResult(data: List<LeaderBoardVo>, position: Int, totalCount: Int) {
            rows = data
            total = totalCount
        }

        /**
         * This overload has no total, so total keeps its previous value.
         */
        override fun onResult(data: List<LeaderBoardVo>, position: Int) {
            rows = data
        }
    }

    /**
     * Each rank r becomes learner r, user r, score 100 - r and a blank name; rank 7, for example,
     * gives score 93.
     */
    private fun rows(vararg ranks: Int, total: Int) = """{"totalLearners":$total,"lbDetails":[""" +
        ranks.joinToString(",") { """{"id":"learner$it","name":"","username":"user$it","rank":$it,"score":${100 - it},"optedState":"OPT_IN"}""" } +
        "]}"

    private fun loadFirstPage(server: ServerRows, relative: Boolean): Page {
        val request = LeaderboardViewRequestVo(entityId = "module-1", isRelative = relative, showTopResult = true)
        val page = Page()
        // LoadInitialParams(0, 20, 10, true) means start 0, load size 20, page size 10 and
        // placeholders on.
        LeaderboardDataSource(server, request)
            .loadInitial(PositionalDataSource.LoadInitialParams(0, 20, 10, true), page)
        return page
    }

    @Test
    fun topPageStandsAsAPodiumAndCountsEveryLearner() {
        val server = ServerRows(rows(1, 2, 3, 4, total = 40))

        val page = loadFirstPage(server, relative = false)

        // Ranks 1 to 4 come back as 2, 1, 3, 4: the first two swap so rank 1 stands in the middle
        // of the top three, and the rest follow in rank order.
        assertEquals(listOf("learner2", "learner1", "learner3", "learner4"), page.rows.map { it.id })
        // The total is the server's totalLearners (40), not the four rows received.
        assertEquals(40, page.total)
        // The first page asks the server for the rows paging wants, from the top.
        assertEquals(20, server.requests.single().count)
        // start 0 matches the requested start position.
        assertEquals(0, server.requests.single().start)
        // A blank name falls back to the user name.
        assertEquals("user1", page.rows[1].name)
    }

    @Test
    fun relativePageIsTheWholeListAndLoadsNoMore() {
        val server = ServerRows(rows(7, 8, 9, total = 40))
        val request = LeaderboardViewRequestVo(entityId = "module-1", isRelative = true, showTopResult = false)
        val source = LeaderboardDataSource(server, request)
        val page = Page()

        // The relative request has showTopResult false, so the rows keep their server order.
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 20, 10, true), page)
        // The callback throws if it is ever called, so the test passes only if loadRange delivers
        // nothing.
        source.loadRange(PositionalDataSource.LoadRangeParams(3, 10), object : PositionalDataSource.LoadRangeCallback<LeaderBoardVo>() {
            override fun onResult(data: List<LeaderBoardVo>) = throw AssertionError("a relative list has no further pages")
        })

        assertEquals(listOf(7, 8, 9), page.rows.map { it.rank })
        // The total is the three rows received, not the server's 40, because the relative list is
        // complete.
        assertEquals(3, page.total)
        // One request in all shows that loadRange made no server call.
        assertEquals(1, server.requests.size)
    }

    @Test
    fun emptyOrFailedTopPageEndsInAnError() {
        // An empty lbDetails array with a total of 0.
        val server = ServerRows(rows(total = 0))

        val thrown = runCatching { loadFirstPage(server, relative = false) }.exceptionOrNull()

        // The empty top page is thrown to the caller of loadInitial rather than passed to the
        // callback.
        assertTrue(thrown is NoSuchElementException)
        // A failed first page ends in the server's error rather than leaving the list loading.
        val offline = java.io.IOException("offline")
        // The repository's own exception instance reaches the caller.
        assertSame(offline, runCatching { loadFirstPage(ServerRows("", offline), relative = false) }.exceptionOrNull())
    }
}
