/*
 * Last mapping step, which marks an item selected when the view model's selectedItems holds an
 * entry with the same itemId.
 */
package com.caltavik.android.modules.asset.quaranex

import com.caltavik.android.vos.search.AssetSearchVO

internal class SelectionMarker(
    private val viewModel: QuaraNexHomeFragmentViewModel
) : suspend (AssetSearchVO) -> AssetSearchVO {
    override suspend fun invoke(p1: AssetSearchVO): AssetSearchVO {
        // A null selectedItems gives null here, so the item is marked unselected.
        val selectedItem = viewModel.selectedItems?.find { p1.itemId == it.itemId }
        // The item is changed in place and the same instance is returned.
        p1.setSelected(selectedItem != null)
        return p1
    }
}
