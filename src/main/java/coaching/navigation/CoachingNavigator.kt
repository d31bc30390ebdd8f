/*
 * Routes coaching session events to their screens, packing each event's fields into a Bundle of
 * named arguments. It does this by overriding handleUnknownEvent from the inherited navigator and
 * matching three session destination types.
 */
package coaching.navigation

import androidx.core.os.bundleOf
import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import app.navigation5.SessionDestination
import com.harley_davidson.hdu.R
import androidx.navigation.NavController

class CoachingNavigator : MaintenanceScreenNavigator(), NavigationHandler {
    /**
     * The when is a statement with no else branch, so an event of any other type triggers no
     * navigation and no error.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent){
        when(navigationEvent){
            is SessionDestination.ScheduleSession -> {
                // Scheduling passes the session number under sessionId, using -1 when sessionNo is
                // null so the argument is always an Int, and uses the inherited navOptions
                // unchanged.
                navController.navigate(
                    R.id.coachingScheduleNewReviewSession, bundleOf(
                        Pair("entityId",navigationEvent.entityId),
                        Pair("learnerId",navigationEvent.learnerId),
                        Pair("reviewerId",navigationEvent.reviewerId),
                        Pair("sessionId",navigationEvent.sessionNo?:-1),
                        Pair("com.caltavik:ARG:Course:ENTITY_TYPE",navigationEvent.entityType),
                        Pair("fromScreen",navigationEvent.fromScreen)
                    ), navOptions
                )
            }

            is SessionDestination.CoachingSessionForm -> {
                // The form gets the session number under reviewerSessionId, passed on even when
                // null, together with a sessionNoSpecified flag that is always true.
                navController.navigate(R.id.coachingFormFragment, bundleOf(
                    "entityId" to navigationEvent.entityId,
                    "learnerId" to navigationEvent.learnerId,
                    "reviewerId" to navigationEvent.reviewerId,
                    "entityVersion" to navigationEvent.version,
                    "reviewerSessionId" to navigationEvent.sessionNo,
                    "sessionNoSpecified" to true,
                    "isCoachingSessionActive" to navigationEvent.isCoachingSessionActive,
                    "isSingleSessionTypeReopened" to navigationEvent.isSingleSessionTypeReopened,
                    "fromScreen" to navigationEvent.fromScreen), navOptionsBuilder.apply {
                    // Launch single top makes a form already on top of the back stack be reused
                    // rather than pushed again; the flag is set on the inherited builder itself
                    // before build().
                    navOptionsBuilder.setLaunchSingleTop(true)
                }.build())
            }

            is SessionDestination.SessionsList -> {
                navController.navigate(R.id.coachingSessionsList, bundleOf(
                    "entityId" to navigationEvent.entityId,
                    "learnerId" to navigationEvent.learnerId,
                    "reviewerId" to navigationEvent.reviewerId,
                    "entityVersion" to navigationEvent.version,
                    "sessionId" to navigationEvent.sessionNo,
                    "viaDashboard" to navigationEvent.isViaDashboard,
                    "fromScreen" to navigationEvent.fromScreen
                    ), navOptionsBuilder.apply {
                    navOptionsBuilder.setLaunchSingleTop(true)
                }.build())
            }
        }
    }
}
