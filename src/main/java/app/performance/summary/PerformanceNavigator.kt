/*
 * Turns navigation events from the performance screen into NavController moves. Only
 * CertificationsEvent.Certifications is handled: it goes to the certifications screen and passes
 * fromScreen in the bundle under the key "fromScreen". Any other event does nothing, because the
 * when has no other branch.
 */
package app.performance.summary

import androidx.core.os.bundleOf
import app.navigation5.CertificationsEvent
import app.navigation5.NavigationEvent
import app.session.AbstractNavigationHandler
import com.caltavik.readiness.performance.R
import androidx.navigation.NavController

class PerformanceNavigator : AbstractNavigationHandler() {

    override fun onNavigationEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ) {
        when (navigationEvent) {
            is CertificationsEvent.Certifications -> {
                navController.navigate(
                    R.id.action_performanceFragment_to_certificationsFragment,
                    bundleOf(
                        "fromScreen".to(navigationEvent.fromScreen)
                    )
                )
            }
        }

    }
}
