package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import kl.c_2

/**
 * The filter list is read under the lbFilters key.
 */
data class LeaderboardFilterResponse(
    @c_2("lbFilters")
    val filters: List<LeaderboardFilter>
)
