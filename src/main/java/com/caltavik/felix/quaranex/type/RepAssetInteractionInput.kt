package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for a rep's interactions with assets: views, downloads, bookmarks and ratings
 */
data class RepAssetInteractionInput(
  public val viewedAsset: Optional<List<ViewedAssetInput?>?> = Optional.Absent,
  public val downloadAsset: Optional<List<DownloadAssetInput?>?> = Optional.Absent,
  public val bookmarkAsset: Optional<List<BookmarkAssetInput?>?> = Optional.Absent,
  public val rateAsset: Optional<List<RateAssetInput?>?> = Optional.Absent,
)
