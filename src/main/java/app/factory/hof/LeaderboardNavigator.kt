/*
 * Leaderboard navigation contract that declares nothing beyond NavigationHandler's own members.
 */
package app.factory.hof

import app.navigation5.NavigationHandler

interface LeaderboardNavigator : NavigationHandler
