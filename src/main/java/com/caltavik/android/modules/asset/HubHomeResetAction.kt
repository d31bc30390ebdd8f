/*
 * Casts the given BaseViewModel to QuaraNexHomeFragmentViewModel, then sets its loading state to
 * true and clears its save-in-progress flag.
 */
package com.caltavik.android.modules.asset

import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentViewModel

class HubHomeResetAction(private val model: BaseViewModel) : () -> Unit {
    override fun invoke() {
        val model = model
        // The cast throws ClassCastException unless the model is an QuaraNexHomeFragmentViewModel.
        val detailViewModel = model as QuaraNexHomeFragmentViewModel
        detailViewModel.getLoadingState().setValue(true)
        detailViewModel.setSaveInProgress(false)
    }
}
