package com.caltavik.android.beans.request.hof

/**
 * Body of `POST entity/{id}/leaderboard`: [rank] rows from [start], the top of the board or the rows around the
 * learner ([type] "top" or "relative"), narrowed by profile [filter]s; [profileInfo] names the other fields to show.
 */
data class LeaderboardContentRequest(
    val rank: Int,
    val start: Int,
    val type: String,
    val filter: List<FilterRequestData>,
    val profileInfo: List<String>?
)
