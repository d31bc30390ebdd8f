package com.caltavik.felix.responses

import com.caltavik.felix.beans.network.PageInfo

interface PaginatedResponse<CursorType : Any> {

    /**
     * CursorType is non-null, so a missing cursor can only be expressed through this nullable
     * property.
     */
    val cursor: CursorType?
    val hasMore: Boolean
    val numTotalObjects: Int

    fun hasNextPage(): Boolean

    // Adds/Updates next params required to the passed PageInfo.
    fun nextPage(pageInfo: PageInfo): PageInfo
}
