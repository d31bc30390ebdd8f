/*
 * A widget's mapped values by key, plus optional loading and error.
 */
package com.caltavik.felix.widget.datautils

data class WidgetMappedDataWrapper(
    val mappedDataForWidget : HashMap<String , Any?>,
    val isLoading : Boolean?,
    val error : String?
        )
