/*
 * Handles the leaderboard screen event by packing its fields into an argument bundle and following
 * one navigation action. Every other event type causes no navigation.
 */
package app.factory.hof

import androidx.core.os.bundleOf
import app.navigation5.LeaderboardDestination
import app.navigation5.NavigationEvent
import com.caltavik.content.R
import app.navigation5.BaseNavigator
import androidx.navigation.NavController

class LeaderboardNavigationHandler : BaseNavigator(), LeaderboardNavigator {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is LeaderboardDestination.LeaderboardScreen -> {
                // These string keys must match the ones the destination reads back. If a key
                // differs, that argument is absent on the other side.
                val args = bundleOf(
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to navigationEvent.isHallOfFame,
                    "entityId" to navigationEvent.entityId,
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:LEADERBOARD_SECTIONS" to navigationEvent.sections,
                    "com.caltavik:ARGS:SELECTED_ITEM_INDEX" to navigationEvent.selectedItemIndex,
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_AGGREGATED_ENABLED" to navigationEvent.isAggregatedEnabled
                )
                // The action starts from the hOFFragment destination. The Navigation library
                // rejects an action that the current destination does not offer, so this call
                // needs the controller to be there.
                navController.navigate(R.id.action_hOFFragment_to_leaderboardFragment, args)
            }
        }
    }
}
