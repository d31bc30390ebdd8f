/*
 * Holds the supported-widgets API path and the key under which the supported widget ID list is
 * stored.
 */
package com.caltavik.felix.widget

const val SUPPORTED_WIDGET_API_PATH = "mobile/overwatch/v1/supportedwidgets"

const val SUPPORTED_WIDGET_ID_LIST = "supportedWidgetIdList"
