/*
 * Turns two navigation events into screen changes. A full-screen map event becomes an argument
 * bundle passed to the nav controller's course-map action. A content-detail event becomes an
 * Intent that starts the detail activity for a result, from the activity of the inherited
 * fragment. Both bundles use string keys that the receiving screens must read under exactly the
 * same names. Any other event that reaches this handler is dropped with no effect.
 */
package app.content.map

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.navigation5.EntityPage
import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.MapNav
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity
import androidx.navigation.NavController

/**
 * Handles the full-screen map and content-detail events itself. Every other event goes to the
 * inherited navigate, which has had them first.
 */
class CourseMapNavigator(private val context: Context) : MaintenanceScreenNavigator(),
    NavigationHandler {

    /**
     * Uses navOptions and fragment, which are inherited rather than declared here.
     */
    override fun handleUnknownEvent(
        navController: NavController,
        navigationEvent: NavigationEvent) {

        when (navigationEvent) {

            is MapNav.FULL_SCREEN_MAP -> {
                // The entity version is stored under two keys, "entityVersion" and the
                // latest-version key, so a reader of either key gets the same value. The
                // full-screen key is always true on this route.
                val arg = bundleOf(
                    "com.caltavik:ARG:Detail:PAGE_TYPE" to navigationEvent.pageType,
                    "entityId" to navigationEvent.entityId,
                    "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to navigationEvent.nextEntityId,
                    "entityVersion" to navigationEvent.entityVersion,
                    "com.caltavik:ARG:Course:ENTITY_LATEST_VERSION" to navigationEvent.entityVersion,
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to navigationEvent.isHallOfFame,
                    "viaDeeplink" to navigationEvent.viaDeepLink,
                    "via_notification" to navigationEvent.viaNotification,
                    "com.caltavik:ARGS:CourseMap:LEVEL_POSITION" to navigationEvent.levelPosition,
                    "com.caltavik:ARG:EntityMap:FULL_SCREEN" to true,
                    "fromScreen" to navigationEvent.fromScreen)

                // When there is no lite entity the key is left out of the bundle, so the map
                // screen must cope with it being absent.
                if (navigationEvent.entityVoLite != null) {
                    arg.putParcelable("com.caltavik:ARG:Course:ENTITY_LITE", navigationEvent.entityVoLite)
                }

                navController.navigate(
                    R.id.actionToCourseMapFragment,
                    arg,
                    navOptions
                )
            }

            is EntityPage.ContentDetailPage -> {
                // Unlike the map route, this bundle carries no deep-link or notification flags,
                // and welbeTraId is stored under the learning-object key.
                val arg = bundleOf(
                    "com.caltavik:ARG:Detail:PAGE_TYPE" to navigationEvent.pageType,
                    "com.caltavik:ARG:Course:ENTITY_LATEST_VERSION" to navigationEvent.entityVersion,
                    "entityId" to navigationEvent.entityId,
                    "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to navigationEvent.nextEntityId,
                    "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID" to navigationEvent.welbeTraId,
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to navigationEvent.isHallOfFame,
                    "fromScreen" to navigationEvent.fromScreen)

                // With no fragment, or a fragment not attached to an activity, the event is
                // dropped silently.
                fragment?.let {
                    it.activity?.let { activity ->
                        val intent = Intent(activity, ContentDetailActivity::class.java)
                        intent.putExtras(arg)
                        // Request code 1000 is used; the result comes back to the activity's
                        // onActivityResult, because the activity starts the Intent rather than the
                        // fragment.
                        activity.startActivityForResult(intent, 1000, null)
                    }
                }
            }
            else -> Unit
        }
    }
}
