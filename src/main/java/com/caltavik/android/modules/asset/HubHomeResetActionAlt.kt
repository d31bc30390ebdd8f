/*
 * Does the same steps as HubHomeResetAction: it casts the view model, sets its loading state to
 * true and clears the save-in-progress flag.
 */
package com.caltavik.android.modules.asset

import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentViewModel

class HubHomeResetActionAlt(private val model: BaseViewModel) : () -> Unit {
    override fun invoke() {
        val model = model
        // Throws ClassCastException for any other BaseViewModel.
        val detailViewModel = model as QuaraNexHomeFragmentViewModel
        detailViewModel.getLoadingState().setValue(true)
        detailViewModel.setSaveInProgress(false)
    }
}
