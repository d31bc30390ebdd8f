/*
 * Forwards possibly null mission analytics data to the tracker's manage-draft-clicked event on
 * each call, using the tracker passed in at construction.
 */
package com.caltavik.android.modules.mission.roleplay

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

internal class DraftManageAnalyticsLogger(private val tracker: MissionEventTracker) : (MissionAnalyticsData?) -> Unit {
    override fun invoke(data: MissionAnalyticsData?) { tracker.logMissionManageDraftClickedEvent(data) }

}
