package analytics

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

/** The mission screens' events under the names the voice-over screen tracks them by. */
object MissionEvents {
    /** The drafts' settings item opens every mission's drafts (manage drafts). */
    fun draftSettingsClicked(data: MissionAnalyticsData) = MissionEventTracker.trackManageDraftsClicked(data)
}
