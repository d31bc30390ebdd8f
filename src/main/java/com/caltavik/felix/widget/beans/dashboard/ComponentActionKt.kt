/*
 * Extension functions that derive updated ComponentAction data: one swaps in a retry action for
 * retry links, the other resolves tracking strings through getValueBasedOnIndex, reading index 0
 * when componentIndex is null.
 */
@file:JvmName("ComponentActionKt")

package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import com.caltavik.felix.widget.datautils.getValueBasedOnIndex

fun ComponentAction.updateNavigationalData(
    navigationUrl: String,
    widgetId: String
): ComponentAction {
    return if (navigationUrl.startsWith("retry://"))
        ComponentAction(
            key,
            navigationUrl,
            RetryModel(widgetId),
            null
        )

    else this
}

fun ComponentAction.updateTrackingData(
    mapperList: List<Mapper>,
    componentIndex: Int?,
    data: WidgetMappedDataWrapper?,
    assetId: String?
): Tracking? {
    val eventName = getValueBasedOnIndex(
        componentIndex ?: 0,
        mapperList,
        tracking?.eventName,
        data
    )
    val trackingData = mutableMapOf<String, String>()
    tracking?.data?.forEach {
        trackingData[it.key] = getValueBasedOnIndex(
            componentIndex ?: 0,
            mapperList,
            it.value,
            data
        )
    }
    // The arguments fill Tracking's first three constructor parameters in order; a null tracking
    // yields null.
    val trackingModified = tracking?.copy(assetId, eventName, trackingData)
    return trackingModified
}
