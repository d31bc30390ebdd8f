/*
 * Logs the analytics data to MissionEventTracker as the start-recording-clicked event. Unlike the
 * draft-clicked bridge, it takes only non-null data. Its behaviour matches
 * VoiceOverStartRecordingLogBridge.
 */
package com.caltavik.android.modules.mission.vop.record

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

class VoiceOverStartRecordingLogAltBridge(
    private val tracker: MissionEventTracker
) : (MissionAnalyticsData) -> Unit {
    override fun invoke(analyticsData: MissionAnalyticsData) {
        tracker.logMissionStartRecordingClickedEvent(analyticsData)
    }
}
