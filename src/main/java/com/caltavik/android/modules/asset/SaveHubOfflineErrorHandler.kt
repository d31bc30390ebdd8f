/*
 * Handles a failed offline save of a hub: it closes the fragment's progress dialog, logs a fixed
 * SAVEHUB error line, then hands the view model and its current hub detail UI state to the
 * helper's handleSaveFailure. The throwable itself is not read.
 */
package com.caltavik.android.modules.asset

import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragment
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentViewModel

class SaveHubOfflineErrorHandler(
    private val fragment: QuaraNexHomeFragment,
    private val helper: AssetHelper,
    private val model: BaseViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onSaveOfflineError(throwable)
    }

    fun onSaveOfflineError(throwable: Throwable) {
        fragment.dismissProgressDialog2()
        InstrumentInjector.log_e(
            "SAVEHUB",
            "Error saveQuaraNexOfflineActionClicked"
        )
        val detailViewModel = model as QuaraNexHomeFragmentViewModel
        // Both !! asserts throw NullPointerException if the header state or its detail UI state is
        // null, and the dialog is already gone by then.
        val value = detailViewModel.hubHeaderState().value!!
        val detailUiState = value.hubDetailUiState!!
        helper.handleSaveFailure(detailViewModel, detailUiState)
    }
}
