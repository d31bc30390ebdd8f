/*
 * Produces a per-row copy of a view's size, overriding the fixed dimensions with values looked up
 * in mapped widget data under the key plus a dimension suffix. Each lookup that does not parse as
 * a float keeps the stored value, and the percentages are never looked up.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.getValueBasedOnIndex
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import kotlinx.serialization.Serializable

@Serializable
data class ViewSize(
    val key: String? = null,
    val width: Float? = null,
    val height: Float? = null,
    val widthPercentage: Float? = null,
    val heightPercentage: Float? = null,
    val minHeight: Float? = null,
    val maxHeight: Float? = null,
) {
    fun getUpdatedViewSize(
        mapperList: List<Mapper>,
        index: Int?,
        widgetMappedDataWrapper: WidgetMappedDataWrapper?
    ): ViewSize = key?.let { key ->
        if (key.isNotEmpty()) {
            // With key card and a null index (read as row 0), a cardViewWidth value of 120 gives
            // width 120 while abc keeps the stored width; a parsed 0 for max height gives null
            // even if the stored max height is positive, because the stored value is only used
            // when parsing fails.
            ViewSize(
                key = this.key,
                width = getValueBasedOnIndex(
                    index ?: 0,
                    mapperList,
                    "${key}ViewWidth",
                    widgetMappedDataWrapper
                ).toFloatOrNull()
                    ?: width,
                height = getValueBasedOnIndex(
                    index ?: 0,
                    mapperList,
                    "${key}ViewHeight",
                    widgetMappedDataWrapper
                ).toFloatOrNull()
                    ?: height,
                minHeight = getValueBasedOnIndex(
                    index ?: 0,
                    mapperList,
                    "${key}ViewMinHeight",
                    widgetMappedDataWrapper
                ).toFloatOrNull() ?: minHeight,
                // Only a positive max height is kept
                maxHeight = (
                    getValueBasedOnIndex(
                        index ?: 0,
                        mapperList,
                        "${key}ViewMaxHeight",
                        widgetMappedDataWrapper
                    ).toFloatOrNull()
                        ?: maxHeight
                    )?.takeIf { it > 0 },
                widthPercentage = widthPercentage,
                heightPercentage = heightPercentage
            )
        } else {
            // A null or empty key returns this same instance without any lookups.
            this
        }
    } ?: this
}
