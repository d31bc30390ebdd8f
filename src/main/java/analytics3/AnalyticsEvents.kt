/*
 * Builds analytics events tagged with a referral source and sends them through one of two logging
 * paths on Analytics, chosen by a flag.
 */
package analytics3

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent

fun buildReferrerEvent(event: String, via: ReferralSource): AnalyticsEvent {
    val map = mutableMapOf<String, String>()
    // The only parameter is the enum constant's name, so DEEP_LINK is logged as "DEEP_LINK".
    map["referrer"] = via.name
    return AnalyticsEvent(event, map)
}

fun sendEvent(useTree: Boolean, event: AnalyticsEvent) {
    if (useTree) {
        Analytics.logEvent(event)
    } else {
        Analytics.logEventNoTree(event)
    }
}
