/*
 * Closed set of context kinds that an event carries, each of which the Snowplow provider turns
 * into one Snowplow context.
 */
package com.caltavik.felix.analytics

sealed class EntityContext {
    class ModuleContext(val moduleId: String) : EntityContext()
    class WidgetContext(val widgetId: String) : EntityContext()
    class ActionContext(val eventName: String, val params: Map<String, String?>?) : EntityContext()
}
