package app.analytics.buffer

import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

/**
 * Buffer for MissionAnalyticsData events.
 */
open class MissionAnalyticsBuffer : DeferredValueSubject<MissionAnalyticsData>()
