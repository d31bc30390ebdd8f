/*
 * Pairs a module id with the module schema to form one analytics context, using the override's
 * module schema when present and the default otherwise.
 */
package com.caltavik.felix.analytics.contexts

import com.caltavik.felix.analytics.AnalyticsConstants
import com.caltavik.felix.widget.beans.dashboard.Schema
import com.snowplowanalytics.snowplow.payload.SnowplowContext

fun createModuleContext(
    moduleId: String,
    schemaOverrides: Schema?
): SnowplowContext {
    val schema = schemaOverrides?.moduleSchema
        ?: AnalyticsConstants.Schema.MODULE_SCHEMA
    val data = ContextSchemas.getModuleSchema(moduleId)
    return SnowplowContext(schema, data)
}
