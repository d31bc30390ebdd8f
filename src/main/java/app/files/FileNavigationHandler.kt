/*
 * Adds one route to the scheduled-maintenance navigator. A content-detail event opens the content
 * detail activity through the file fragment's action. Each event field is passed in the bundle
 * under its own string key.
 */
package app.files

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.navigation5.ContentPage
import app.navigation5.NavigationEvent
import app.session.ScheduledMaintenanceNavigator
import com.caltavik.readiness.files.R

class FileNavigationHandler : ScheduledMaintenanceNavigator(), FilesNavigation {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // This when is a statement with one branch, so any other event reaching here is ignored.
        when (navigationEvent) {
            is ContentPage.CONTENT_DETAIL -> {
                // The bundle carries the page type, the entity and next entity ids, the learning
                // object id, the entity version, the hall-of-fame flag and the source screen.
                navController.navigate(
                    R.id.action_fileFragment_to_contentDetailActivity, bundleOf(
                        "com.caltavik:ARG:Detail:PAGE_TYPE" to navigationEvent.pageType,
                        "entityId" to navigationEvent.entityId,
                        "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to navigationEvent.nextEntityId,
                        "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID" to navigationEvent.welbeTraId,
                        "com.caltavik:ARG:Course:ENTITY_LATEST_VERSION" to navigationEvent.entityVersion,
                        "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to navigationEvent.isHallOfFame,
                        "fromScreen" to navigationEvent.fromScreen
                    )
                )
            }
        }
    }
}
