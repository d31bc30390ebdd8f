/*
 * Serializable dashboard section with id and name required (name may be null), while config items
 * and widgets default to null.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable
import unnamed.ConfigItem

@Serializable
data class Section(
    val id: String,
    val config: List<ConfigItem>? = null,
    val name: String?,
    val widgets: List<Widget>? = null
)
