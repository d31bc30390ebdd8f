/*
 * Forwards mission analytics data to the tracker's top-submissions-tab-clicked event, either as a
 * function value delegated to the method reference or through logTopSubmissionsTabClicked.
 */
package com.caltavik.android.modules.entity.details.mission

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

internal class TopSubmissionsTabClickedHandler(
    private val receiver: MissionEventTracker
) : (MissionAnalyticsData) -> Unit by receiver::logMissionTopSubmissionsTabClickedEvent {
    fun logTopSubmissionsTabClicked(data: MissionAnalyticsData) {
        receiver.logMissionTopSubmissionsTabClickedEvent(data)
    }
}
