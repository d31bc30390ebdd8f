/*
 * Serializable record holding an optional raw string plus optional environment and parameter
 * lists, each null by default.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class MobileQuery(
    val raw: String? = null, val environment: List<Environment>? = null, val parameter: List<Parameter>? = null
)
