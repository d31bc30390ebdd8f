/*
 * Forwards mission analytics data to the tracker's overview-tab-clicked event, either as a
 * function value delegated to the method reference or through logOverviewTabClicked.
 */
package com.caltavik.android.modules.entity.details.mission

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

internal class OverviewTabClickedTracker(
    private val receiver: MissionEventTracker
) : (MissionAnalyticsData) -> Unit by receiver::logMissionOverviewTabClickedEvent {
    fun logOverviewTabClicked(data: MissionAnalyticsData) {
        receiver.logMissionOverviewTabClickedEvent(data)
    }
}
