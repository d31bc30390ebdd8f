/*
 * Converts a DashboardWidgetFrag.MobileMapper into a Mapper; mapLocalPath stays null, so
 * processedPath equals mapPath.
 */
@file:JvmName("MapperKt")

package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.DashboardWidgetFrag

fun getMobileMapperFromGql(gqlMobileMapper: DashboardWidgetFrag.MobileMapper): Mapper {
    // A null isOptional becomes false.
    return Mapper(
        mapTo = gqlMobileMapper.mapTo,
        mapPath = gqlMobileMapper.mapPath,
        isOptional = gqlMobileMapper.isOptional ?: false
    )
}
