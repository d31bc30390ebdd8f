/*
 * Reads the endCursor entry of mapped widget data as text, dropping surrounding quotes, or null if
 * absent.
 */
@file:JvmName("WidgetPaginatedDataLocalDataSourceKt")

package com.caltavik.felix.widget.datasource

import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper

fun WidgetMappedDataWrapper.getAfterKey() = mappedDataForWidget["endCursor"]?.toString()?.removeSurrounding("\"")
