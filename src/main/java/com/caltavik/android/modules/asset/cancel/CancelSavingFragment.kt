/*
 * Fills the shared cancel/remove offline dialog with cancel-saving text and sends its primary
 * action to CancelSavingViewModel.unsaveOffline. The view model lives in the fragment's own
 * ViewModelStore. FragmentViewModelFactory builds it from the injected assisted factory and the
 * fragment arguments.
 */
package com.caltavik.android.modules.asset.cancel

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import app.asset.binding.AssetRemoveCancelSaveBinding
import app.asset.viewmodel.BaseCancelRemoveSavedOfflineFragment
import com.caltavik.equip.R
import viewmodel2.FragmentViewModelFactory
import javax.inject.Inject

class CancelSavingFragment @Inject constructor(
    private val viewModelFactory: CancelSavingViewModel.CancelSavingViewModelFactory
) : BaseCancelRemoveSavedOfflineFragment<AssetRemoveCancelSaveBinding, BaseCancelRemoveSavedOfflineViewModel>() {

    override fun getViewModel(): CancelSavingViewModel {
        return viewModelLazy.value
    }

    override fun updateSubtitle() {
        // The hub description is used when the view model reports isQuaraNex, otherwise the
        // general cancel-saving description.
        binding.setSubtitle(
            if (getViewModel().isQuaraNex()) getString(R.string.cancel_saving_hub_desc) else getString(
                R.string.cancel_saving_desc
            )
        )
    }

    override fun updateTitle() {
        binding.setTitle(getString(R.string.cancel_saving))
    }

    /**
     * The factory lambda runs on the first getViewModel call, so arguments are read then; with no
     * arguments an empty bundle is passed.
     */
    private val viewModelLazy = createViewModelLazy(CancelSavingViewModel::class,
        storeProducer = { viewModelStore }, factoryProducer = {
            FragmentViewModelFactory(viewModelFactory, this, arguments?: Bundle.EMPTY)
        }
    )

    override fun onPrimaryAction() {
        getViewModel().unsaveOffline()
    }

}
