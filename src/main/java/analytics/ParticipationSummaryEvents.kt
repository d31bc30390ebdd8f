/*
 * Logs a click on the participant summary panel, with the summary type turned into a display
 * label.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.ModuleParticipationSummaryType

object ParticipationSummaryEvents {

    fun trackParticipationSummaryClicked(participationSummaryType: ModuleParticipationSummaryType) {
        // This when has no else branch, so these two cases must cover every type.
        val param = when (participationSummaryType) {
            ModuleParticipationSummaryType.INVITED -> "Assigned Modules"
            ModuleParticipationSummaryType.ACCESSIBLE -> "All Modules"
        }

        val params = mapOf("type" to param)
        Analytics.logEvent(AnalyticsEvent("learner_participant_summary_panel_clicked", params))
    }
}
