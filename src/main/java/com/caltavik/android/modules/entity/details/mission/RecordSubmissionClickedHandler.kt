/*
 * Forwards mission analytics data to the tracker's record-your-submission-clicked event, both when
 * invoked as a function and through logRecordSubmissionClicked.
 */
package com.caltavik.android.modules.entity.details.mission

import app.analytics.mission.MissionEventTracker
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

internal class RecordSubmissionClickedHandler(
    private val receiver: MissionEventTracker
) : (MissionAnalyticsData) -> Unit by receiver::logRecordYourSubmissionClickedEvent {
    fun logRecordSubmissionClicked(data: MissionAnalyticsData) {
        receiver.logRecordYourSubmissionClickedEvent(data)
    }
}
