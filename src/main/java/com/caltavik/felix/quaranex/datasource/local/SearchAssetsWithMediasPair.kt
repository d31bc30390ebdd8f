package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.media.MediasByParent

/**
 * Either side may be null, so consumers must handle an asset without media and the reverse.
 */
internal typealias SearchAssetsWithMediaPair = Pair<SearchAssets?, MediasByParent?>

// Pairs a searched asset with its media when their flows are combined
internal suspend fun searchAssetsWithMediaPair(asset: SearchAssets?, media: MediasByParent?): SearchAssetsWithMediaPair =
    Pair(asset, media)
