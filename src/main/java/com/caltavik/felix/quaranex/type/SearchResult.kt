package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.UnionType

/**
 * Search results
 */
public class SearchResult {
  public companion object {
    /**
     * A SearchResult value is always either a RepRefAsset or a RepQuaraNex.
     */
    public val type: UnionType = UnionType("SearchResult", RepRefAsset.type, RepQuaraNex.type)
  }
}
