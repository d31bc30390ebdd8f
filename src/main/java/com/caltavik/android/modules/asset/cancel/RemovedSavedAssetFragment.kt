/*
 * Fills the shared cancel/remove offline dialog with removal text and forwards the primary action
 * to RemovedSavedAssetViewModel.onRemoveClicked. Title and subtitle each pick one of three
 * strings. The hub variant is used when isQuaraNex is true; otherwise the multiple-asset or
 * single-asset variant is chosen from isMultipleAssets. The view model lives in the fragment's own
 * store and receives the fragment arguments through FragmentViewModelFactory.
 */
package com.caltavik.android.modules.asset.cancel

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import app.asset.binding.AssetRemoveCancelSaveBinding
import app.asset.viewmodel.BaseCancelRemoveSavedOfflineFragment
import com.caltavik.equip.R
import viewmodel2.FragmentViewModelFactory
import javax.inject.Inject

class RemovedSavedAssetFragment @Inject constructor(
    private val viewModelFactory: RemovedSavedAssetViewModel.ViewModelFactory
    ) : BaseCancelRemoveSavedOfflineFragment<AssetRemoveCancelSaveBinding, BaseCancelRemoveSavedOfflineViewModel>() {

    override fun getViewModel(): RemovedSavedAssetViewModel {
        return viewModelLazy.value
    }

    override fun updateSubtitle() {

        // The hub check is made before the asset count, so hub text is shown even if several ids
        // are present.
        if (getViewModel().isQuaraNex()) {
            binding.setSubtitle(getString(R.string.remove_saving_hub_desc))
        } else {
            binding.setSubtitle(
                if (getViewModel().isMultipleAssets()) getString(R.string.remove_multiple_saved_offline_desc) else getString(
                    R.string.remove_saved_offline_desc
                )
            )
        }
    }

    override fun updateTitle() {

        // Same precedence as the subtitle: hub title first, then multiple versus single asset.
        if (getViewModel().isQuaraNex()) {
            binding.setTitle(getString(R.string.remove_saved_hub_offline_title))
        } else {
            binding.setTitle(
                if (getViewModel().isMultipleAssets()) getString(R.string.remove_multiple_saved_offline_title) else getString(
                    R.string.remove_saved_offline_title
                )
            )
        }
    }

    /**
     * Created on the first getViewModel call; when the fragment has no arguments, an empty bundle
     * is passed instead.
     */
    private val viewModelLazy = createViewModelLazy(RemovedSavedAssetViewModel::class,
        storeProducer = { viewModelStore }, factoryProducer = {
            FragmentViewModelFactory(viewModelFactory, this,  arguments?: Bundle.EMPTY)
        }
    )

    override fun onPrimaryAction() {
        getViewModel().onRemoveClicked()
    }


}
