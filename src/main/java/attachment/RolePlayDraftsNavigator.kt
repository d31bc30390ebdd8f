/*
 * Routes navigation events for attachment screens. An all-drafts event opens the role play drafts
 * destination with its arguments. Every other event goes to the inherited navigate, using the
 * stored context.
 */
package attachment

import android.content.Context
import androidx.core.os.bundleOf
import app.navigation5.BaseNavigator
import app.navigation5.DraftNavEvent
import app.navigation5.NavigationEvent
import com.caltavik.mission.learner.R
import androidx.navigation.NavController

class RolePlayDraftsNavigator(private val context: Context) : BaseNavigator(), AttachmentNavigation {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is DraftNavEvent.AllDraftsNavEvent -> {
                // These keys carry the entity id, the entity and the source screen; the receiving
                // screen must read the same strings.
                navController.navigate(
                    R.id.action_navigate_to_role_play_drafts,
                    bundleOf(
                        "entityId" to navigationEvent.entityId,
                        "com.caltavik:ARG:Course:ENTITY" to navigationEvent.entityVo,
                        "fromScreen" to navigationEvent.fromScreen
                    ),
                    navOptions
                )
            }
            else -> {
                navigate(context, navController, navigationEvent)
            }
        }
    }
}
