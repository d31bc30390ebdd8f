/*
 * Immutable request describing which leaderboard view to fetch for an entity. Only entityId and
 * showTopResult lack defaults, and because showTopResult comes last, callers relying on the other
 * defaults must pass it by name.
 */
package com.caltavik.android.vos.leaderboard

/**
 * Data-class equality compares the filters lists element by element using
 * LeaderboardFilter.equals.
 */
data class LeaderboardViewRequestVo(val entityId: String,
                                    val forceFetch: Boolean = false,
                                    val isHallOfFame: Boolean = false,
                                    val isRelative: Boolean = false,
                                    val type: String = "top",
                                    val count: Int = 0,
                                    val start: Int = 0,
                                    val key: String = "",
                                    val value: String = "",
                                    val sectionType: String = "",
                                    val filters: List<LeaderboardFilter> = emptyList(),
                                    val showTopResult : Boolean) {

}
