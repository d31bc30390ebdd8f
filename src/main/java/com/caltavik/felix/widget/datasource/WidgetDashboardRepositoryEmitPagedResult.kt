/*
 * Wraps one result in a single-item PagingData, so a non-paged value can feed a paging stream.
 */
package com.caltavik.felix.widget.datasource

import androidx.paging.PagingData
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse

fun emitPagedResult(it: Result<DashboardWidgetResponse>): PagingData<Result<DashboardWidgetResponse>> {
    return PagingData.from(listOf(it))
}
