/*
 * Forwards analytics data to MissionEventTracker as the manage-draft-clicked event. It accepts
 * null and passes it straight through, so the tracker decides what a missing payload means.
 */
package com.caltavik.android.modules.mission.vop.record

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

class VoiceOverDraftClickedLogBridge(
    private val tracker: MissionEventTracker
) : (MissionAnalyticsData?) -> Unit {
    override fun invoke(analyticsData: MissionAnalyticsData?) {
        tracker.logMissionManageDraftClickedEvent(analyticsData)
    }
}
