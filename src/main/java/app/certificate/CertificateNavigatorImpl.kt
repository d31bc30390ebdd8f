/*
 * Turns certificate navigation events into NavController calls. A CertificateDetailNavEvent
 * navigates to the certificate detail destination, with its ids and the screen it came from passed
 * in a bundle.
 */
package app.certificate

import androidx.core.os.bundleOf
import app.navigation5.CertificateDetailNavEvent
import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceHandler
import com.caltavik.program.R
import androidx.navigation.NavController

class CertificateNavigatorImpl : ScheduledMaintenanceHandler(), CertificateNavigator {

    /**
     * Every event type other than CertificateDetailNavEvent matches no branch, so this method
     * ignores it.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is CertificateDetailNavEvent -> {
                // The bundle keys certificate_id, rule_id and fromScreen must match the argument
                // names the detail destination reads. navOptions is not declared here and comes
                // from a supertype.
                navController.navigate(
                    R.id.certificateDetailFragment,
                    bundleOf(
                        "certificate_id" to navigationEvent.certificateID,
                        "rule_id" to navigationEvent.ruleId,
                        "fromScreen" to navigationEvent.fromScreen
                    ),
                    navOptions
                )
            }
        }
    }
}
