package com.caltavik.felix.widget.datasource

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedResponse

// True when at least one widget of the page has finished loading without an error.
internal fun Result<DashboardWidgetMappedResponse>.pageDataFilter(): Boolean {
    // A failed or empty result counts as having no loaded widget.
    val response = orNull?.response ?: return false
    // Null sections or widgets count as not loaded, and flags that are null do not match either.
    return response.sections?.any { section ->
        section.widgets?.any { widget -> widget.isLoading == false && widget.hasError == false } == true
    } ?: false
}
