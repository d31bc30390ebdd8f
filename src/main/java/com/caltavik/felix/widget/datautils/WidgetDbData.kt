/*
 * Stored widget data string, plus optional error and loading flag.
 */
package com.caltavik.felix.widget.datautils

data class WidgetDbData(
    val data: String,
    val error : String? ,
    val isLoading: Boolean?)
