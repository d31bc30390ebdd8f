/*
 * Logs the start-recording-clicked event with the given analytics data, which unlike the
 * manage-draft loggers must be non-null.
 */
package com.caltavik.android.modules.mission.roleplay

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

internal class StartRecordingLogger(private val tracker: MissionEventTracker) : (MissionAnalyticsData) -> Unit {
    override fun invoke(data: MissionAnalyticsData) { tracker.logMissionStartRecordingClickedEvent(data) }
}
