package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.Optional

/**
 * Sort specifications for assets
 */
public data class RepAssetSortInput(
  public val sortOrder: Optional<SortOrder?> = Optional.Absent,
  public val sortOn: Optional<RepAssetSortFields?> = Optional.Absent,
)
