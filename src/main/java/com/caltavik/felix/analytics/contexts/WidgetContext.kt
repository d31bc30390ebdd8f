/*
 * Pairs a widget id with the widget schema, taking the override's widget schema when the override
 * and that field are non-null, and the default otherwise.
 */
package com.caltavik.felix.analytics.contexts

import com.caltavik.felix.analytics.AnalyticsConstants
import com.caltavik.felix.widget.beans.dashboard.Schema
import com.snowplowanalytics.snowplow.payload.SnowplowContext

fun createWidgetContext(
    widgetId: String,
    schemaOverrides: Schema?
): SnowplowContext {
    val schema = schemaOverrides?.widgetSchema
        ?: AnalyticsConstants.Schema.WIDGET_SCHEMA
    val data = ContextSchemas.getWidgetSchema(widgetId)
    return SnowplowContext(schema, data)
}
