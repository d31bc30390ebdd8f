/*
 * Holds one page of asset search results, and nextPage continues paging by copying the previous
 * PageInfo with only startCursor replaced by this page's cursor.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.responses.PaginatedResponse

data class AssetSearchResponse(
  val assets: List<Asset>,
  override val cursor: String,
  override val hasMore: Boolean,
  override val numTotalObjects: Int,
) : PaginatedResponse<String> {
  override fun hasNextPage(): Boolean = hasMore

  override fun nextPage(prevPage: PageInfo): PageInfo = prevPage.copy(startCursor = cursor)

}
