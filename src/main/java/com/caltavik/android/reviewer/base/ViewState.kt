package com.caltavik.android.reviewer.base

import reviewer.dashboard.DashboardFilterParams

/**
 * What a reviewer dashboard is asked to do: nothing yet, load its reviews with the filter params, or open or
 * close the group of one module (by its key).
 */
sealed class ViewState {
    object Idle : ViewState()
    data class Content(val params: DashboardFilterParams) : ViewState()
    data class ItemAdded(val item: String) : ViewState()
    data class ItemRemoved(val item: String) : ViewState()
}
