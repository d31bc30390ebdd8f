/*
 * Pairs a property's display text with whether that property is enabled.
 */
package app.asset

data class AssetPropertyValue(
    val isEnabled: Boolean,
    val value: String
)
