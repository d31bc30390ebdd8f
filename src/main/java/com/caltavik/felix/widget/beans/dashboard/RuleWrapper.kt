/*
 * Serializable reference to a rule by id, with an optional data key.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class RuleWrapper(
    val id: String,
    val dataKey: String? = null
)
