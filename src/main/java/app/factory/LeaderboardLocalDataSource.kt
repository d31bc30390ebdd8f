/*
 * Stores leaderboard settings and the opted state in SharedPreferences: the settings as Gson JSON
 * and the state as the enum constant's name, each under its own key. Every read and write is
 * wrapped in fromCallable, so the preferences are touched only when the stream is subscribed.
 */
package app.factory

import android.content.SharedPreferences
import com.caltavik.android.beans.responses.leaderboard.ChangeOptStatusResponse
import com.caltavik.android.beans.responses.leaderboard.GetOptedStatusResponse
import com.caltavik.android.beans.responses.login.AggLeaderBoardSettings
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardSettings
import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import com.caltavik.android.vos.leaderboard.SectionalRanking
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The device's copy of the leaderboard data LeaderboardRepository2 keeps beside the server's: the last settings read
 * and the learner's opted state. Rankings, filters and the aggregated settings are the server's alone.
 */
class LeaderboardLocalDataSource(private val preferences: SharedPreferences, private val gson: Gson) : LeaderboardRepository {

    /**
     * When nothing has been saved yet, the Single fails with NoSuchElementException instead of
     * emitting null.
     */
    override fun getLeaderboardSettings(entityId: String): Single<LeaderboardSettings> = Single.fromCallable {
        gson.fromJson(preferences.getString(SETTINGS, null) ?: throw NoSuchElementException("no leaderboard settings"),
            LeaderboardSettings::class.java)
    }

    override fun saveSettings(settings: LeaderboardSettings) {
        preferences.edit().putString(SETTINGS, gson.toJson(settings)).apply()
    }

    /**
     * With nothing stored, the state reads as UNKNOWN. A stored name that matches no OptedState
     * constant makes valueOf throw, and the Observable emits that as an error.
     */
    override fun getOptedStatus(): Observable<GetOptedStatusResponse> = Observable.fromCallable {
        GetOptedStatusResponse(OptedState.valueOf(preferences.getString(OPTED_STATE, null) ?: OptedState.UNKNOWN.name))
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * response is emitted before the value is on disk.
     */
    override fun setOptedState(optedState: OptedState): Observable<ChangeOptStatusResponse> = Observable.fromCallable {
        preferences.edit().putString(OPTED_STATE, optedState.name).apply()
        ChangeOptStatusResponse(optedState)
    }

    /**
     * Completes without emitting anything, whereas getAggSettings and getLeaderboardView report an
     * error.
     */
    override fun getSectionalRankings(entityId: String): Observable<List<SectionalRanking>> = Observable.empty()

    override fun getAggSettings(entityId: String): Single<AggLeaderBoardSettings> =
        Single.error(NoSuchElementException("aggregated settings come from the company's settings"))

    override fun getLeaderboardView(request: LeaderboardViewRequestVo): ApiResponse =
        ApiResponse.Error(NoSuchElementException("the leaderboard's rows come from the server"))

    override fun getLeaderboardFilters(entityId: String): Observable<List<LeaderboardFilter>> = Observable.empty()

    /**
     * Renaming either key leaves the values stored under the old name unread.
     */
    private companion object {
        const val SETTINGS = "leaderboard_settings"
        const val OPTED_STATE = "leaderboard_opted_state"
    }
}
