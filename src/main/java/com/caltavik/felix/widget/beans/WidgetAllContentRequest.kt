/*
 * Holds what is needed to request all content for one widget.
 */
package com.caltavik.felix.widget.beans

data class WidgetAllContentRequest(
    val fetchRemote: Boolean,
    val widgetId: String,
    val localContextMap: Map<String, Any>
) {
    /**
     * For example, widgetId "42" gives id "AllContent_42".
     */
    val id: String = "AllContent_${widgetId}"
}
