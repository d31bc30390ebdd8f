/*
 * Holds fixed analytics values: the tracker namespace, event category, app id, dispatch routing
 * JSON, and versioned Iglu schema URIs for entity contexts.
 */
package com.caltavik.felix.analytics

object AnalyticsConstants {
    internal const val STATIC_TAG = "staticTag"
    const val NAMESPACE = "appTracker"
    const val CATEGORY = "RXP_DASHBOARD"
    const val APP_ID = "YOUR_APP_ID"
    /**
     * JSON string set on every event's dispatch field, which lists mixpanel as its only target.
     */
    val DISPATCH_TO = "{\"dispatchTo\":[\"mixpanel\"]}"

    object Schema{
         val USER_SCHEMA = "iglu:com.caltavik.platform/User/jsonschema/1-0-0"
         val COMPANY_SCHEMA = "iglu:com.caltavik.platform/Company/jsonschema/1-0-1"
         val WIDGET_SCHEMA = "iglu:com.caltavik.platform/Widget/jsonschema/1-0-0"
         val MODULE_SCHEMA = "iglu:com.caltavik.platform/Module/jsonschema/1-0-0"

    }
}
