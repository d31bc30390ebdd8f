package com.caltavik.android.vos.leaderboard

/**
 * The kind of a leaderboard filter, as the leaderboard filters call names it.
 */
enum class LeaderboardFiltersType {
    profile
}
