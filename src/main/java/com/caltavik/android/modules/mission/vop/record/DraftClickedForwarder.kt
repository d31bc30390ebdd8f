/*
 * Forwards each MissionAnalyticsData to the tracker as a manage-draft-clicked event.
 */
package com.caltavik.android.modules.mission.vop.record

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

class DraftClickedForwarder(
    private val receiver: MissionEventTracker,
) : (MissionAnalyticsData) -> Unit {
    /**
     * The Boolean-free data argument passes straight through; nothing is filtered or transformed
     * first.
     */
    override fun invoke(data: MissionAnalyticsData) = receiver.logMissionManageDraftClickedEvent(data)
}
