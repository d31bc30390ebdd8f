/*
 * Gson-mapped reply whose lbFilters JSON array becomes a list of LeaderboardFilter objects.
 */
package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.google.gson.annotations.SerializedName

data class LeaderboardFilterResponse(
    @SerializedName("lbFilters")
    val filters: List<LeaderboardFilter>
)
