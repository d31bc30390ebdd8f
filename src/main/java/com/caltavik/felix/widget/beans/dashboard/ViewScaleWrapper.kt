/*
 * Turns mapped widget data into a view scale mode: with a non-empty key, the value looked up for
 * the row index is translated into a ViewScaleType, otherwise the caller's default passes through.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.getValueBasedOnIndex
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import kotlinx.serialization.Serializable

@Serializable
data class ViewScaleWrapper(val key: String?, val scaleMode: ViewScaleType?) {
    fun getUpdatedViewScale(
        mapperList: List<Mapper>,
        index: Int?,
        widgetMappedDataWrapper: WidgetMappedDataWrapper?,
        viewScaleType: ViewScaleType?
    ): ViewScaleType? {
        key?.let { key ->
            if (key.isNotEmpty()) {
                // For key hero the name looked up is heroViewScaleType, and a null index reads row
                // 0; any value other than the three listed gives None, not the default.
                return when (
                    getValueBasedOnIndex(
                        index ?: 0,
                        mapperList,
                        "${key}ViewScaleType",
                        widgetMappedDataWrapper
                    )
                ) {
                    "STRETCH" -> ViewScaleType.ScaleToFill
                    "FIT" -> ViewScaleType.ScaleToFit
                    "COVER" -> ViewScaleType.ScaleToCrop
                    else -> ViewScaleType.None
                }
            }
        }
        return viewScaleType
    }
}
