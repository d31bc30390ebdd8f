/*
 * Serializable wrapper for an optional Schema, null when the field is absent.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Analytics(
    val schema: Schema? = null
)
