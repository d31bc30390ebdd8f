package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.media.MediasByParent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

// Pairs each asset with its media.
internal suspend fun searchAssetByIdOptionalZip(
  assets: Flow<SearchAssets?>,
  parent: Flow<MediasByParent?>,
): Flow<Pair<SearchAssets?, MediasByParent?>> = assets.zip(parent) { assets, parent -> assets to
    parent }
