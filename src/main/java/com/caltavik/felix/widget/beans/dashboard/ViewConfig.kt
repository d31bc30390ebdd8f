/*
 * Serializable enabled and visibility flags that can be merged with another instance, where any
 * non-null value in the input overrides this instance's value.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class ViewConfig(
    val enabled: Boolean? = null,
    val visibility: Boolean? = null
) : BaseViewSettings() {
    /**
     * The input must be a ViewConfig or the cast throws; for example, this (true, null) plus input
     * (null, false) gives (true, false).
     */
    override fun plus(input: BaseViewSettings): BaseViewSettings {
        return ViewConfig(
            enabled = (input as ViewConfig).enabled ?: this.enabled,
            visibility = input.visibility ?: this.visibility
        )
    }
}
