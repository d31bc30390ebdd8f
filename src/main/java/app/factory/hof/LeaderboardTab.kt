/*
 * Identifies the leaderboard tab that is meant: SUMMARY_TAB or HOF_TAB.
 */
package app.factory.hof

enum class LeaderboardTab {
    SUMMARY_TAB,
    HOF_TAB
}
