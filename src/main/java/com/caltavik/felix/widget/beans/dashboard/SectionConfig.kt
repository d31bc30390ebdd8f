/*
 * Optional background and divider styling for a dashboard section, decoded with
 * kotlinx.serialization.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys decode without error.
 */
@Serializable
data class SectionConfig(
    val backgroundColor: String? = null,

    val dividerBackgroundColor: String? = null,

    val dividerHeight: Float? = null,
    val dividerPaddingLeft: Float? = null,
    val dividerPaddingRight: Float? = null,
)
