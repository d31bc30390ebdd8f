/*
 * Serializable page styling settings: a background color string and a divider height, both with
 * defaults.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class PageConfig(val backgroundColor: String = "#E8EAED", val dividerHeight: Float = 8f)
