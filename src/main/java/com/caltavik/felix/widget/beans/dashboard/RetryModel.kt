/*
 * Serializable retry payload whose widgetId is optional and defaults to null.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class RetryModel(
    val widgetId:String?= null
)
