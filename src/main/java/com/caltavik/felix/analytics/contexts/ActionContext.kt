/*
 * Wraps an action name and its parameters into one analytics context under the widget schema.
 */
package com.caltavik.felix.analytics.contexts

import com.caltavik.felix.analytics.AnalyticsConstants
import com.caltavik.felix.widget.beans.dashboard.Schema
import com.snowplowanalytics.snowplow.payload.SnowplowContext

fun createActionContext(name: String, params: Map<String, String?>?, schemaOverrides: Schema?): SnowplowContext {
    // The override's widget schema wins; a null override or a null field falls back to the
    // default.
    val schema = schemaOverrides?.widgetSchema
        ?: AnalyticsConstants.Schema.WIDGET_SCHEMA
    val data = ContextSchemas.getActionSchema(name, params)
    return SnowplowContext(schema, data)
}
