/*
 * Holds one page of coaching sessions with the paging cursor, more-pages flag and total count that
 * PaginatedResponse callers read.
 */
package com.caltavik.felix.coaching.dashboard.response

import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.responses.PaginatedResponse

data class CoachingGqlResponse(
    val coachingSessionResponse: List<CoachingSessionResponse>,
    override val cursor: String,
    override val hasMore: Boolean,
    override val numTotalObjects: Int
) : PaginatedResponse<String> {
    override fun hasNextPage() = hasMore
    /**
     * Copies prevPage and replaces only endCursor with this page's cursor.
     */
    override fun nextPage(prevPage: PageInfo): PageInfo =
        prevPage.copy(endCursor = cursor)

}
