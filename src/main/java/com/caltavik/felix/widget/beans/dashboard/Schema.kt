/*
 * Serializable holder of four optional schema strings; each defaults to null, so any of them may
 * be left out.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Schema(
    val companySchema: String? = null,
    val userSchema: String? = null,
    val widgetSchema: String? = null,
    val moduleSchema: String? = null
)
