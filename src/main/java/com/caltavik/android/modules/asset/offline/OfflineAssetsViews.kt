package com.caltavik.android.modules.asset.offline

import app.asset.binding.OfflineAssetsBaseBinding
import app.binding.progress.OfflineAssetItem
import app.recycler.ItemizedPagedRecyclerAdapter

/** The saved assets screen's views under the names the screen reads them by. */
internal val OfflineAssetsBaseBinding.assetList get() = dataContainerView
internal val OfflineAssetsBaseBinding.searchViewLayout get() = emptyState
internal val OfflineAssetsBaseBinding.emptyView get() = listState

/** The loaded row of the asset with [id], if the list holds it. */
internal fun ItemizedPagedRecyclerAdapter<String, OfflineAssetItem>.findById(id: String): OfflineAssetItem? =
    snapshot().items.firstOrNull { it.id == id }

/** The asset's title, its name. */
internal val OfflineAssetItem.title get() = name

/** The empty view's action button (its retry, when the state gives one). */
internal val app.quaranex.widgets.EmptyViewActionBinding.baseEmptyViewActionBtn: android.widget.Button
    get() = root.findViewById(com.caltavik.domain.ui.R.id.baseEmptyViewActionBtn)
