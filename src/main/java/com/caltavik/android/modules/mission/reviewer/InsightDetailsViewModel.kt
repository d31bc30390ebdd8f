/*
 * Gives the insight page its tracking name and data, and reads the screen it came from out of
 * saved state. The nested factory lets a generic assisted factory build this view model by
 * forwarding create to createViewModel.
 */
package com.caltavik.android.modules.mission.reviewer

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseViewModel
import viewmodel.ViewModelAssistedFactory

class InsightDetailsViewModel(
    private val handle: SavedStateHandle) : BaseViewModel() {
    override fun getTrackingPageName(): String {
        return "mission_insights_page"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getFromScreen()
        )
    }

    override fun getFromScreen(): String {
        // A missing "fromScreen" entry yields an empty string, so tracking never gets null.
        return handle["fromScreen"] ?: ""
    }

    interface InsightDetailsViewModelFactory: ViewModelAssistedFactory<InsightDetailsViewModel> {
        fun createViewModel(handle: SavedStateHandle): InsightDetailsViewModel

        /**
         * Callers of the generic create reach the implementation's createViewModel with the same
         * handle.
         */
        override fun create(handle: SavedStateHandle): InsightDetailsViewModel = createViewModel(handle)
    }
}
