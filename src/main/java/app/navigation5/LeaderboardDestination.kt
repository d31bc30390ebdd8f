package app.navigation5

import com.caltavik.android.vos.leaderboard.SectionalRanking

/**
 * Handles events related to leaderboard interactions within the application.
 */
sealed class LeaderboardDestination(eventName: String) : NavigationEvent(eventName) {

    /**
     * Event to navigate to the leaderboard screen with the specified parameters.
     * @param sections The list of sectional rankings.
     * @param entityId The ID of the entity.
     * @param isHallOfFame Whether the view is part of the Hall of Fame.
     * @param selectedItemIndex The index of the selected item.
     * @param isAggregatedEnabled Whether aggregated ranking is enabled.
     * @param fromScreen The name of the screen from which the navigation originates.
     */
    data class LeaderboardScreen(
        val sections: List<SectionalRanking>,
        val entityId: String,
        val isHallOfFame: Boolean,
        val selectedItemIndex: Int,
        val isAggregatedEnabled: Boolean,
        val fromScreen: String
    ) : LeaderboardDestination("LEADERBOARD") {
        /**
         * The LEADERBOARD label is fixed text, and every entry of sections is printed, so the
         * output grows with the list. selectedItemIndex is printed as given, with no check against
         * the sections size.
         */
        override fun toString(): String =
            "LEADERBOARD(sections=$sections, entityId=$entityId, isHallOfFame=$isHallOfFame, selectedItemIndex=$selectedItemIndex" +
                ", isAggregatedEnabled=$isAggregatedEnabled, fromScreen=$fromScreen)"
    }
}
