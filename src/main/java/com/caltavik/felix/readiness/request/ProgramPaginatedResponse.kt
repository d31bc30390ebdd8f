/*
 * Page of programs that tells the pager whether another page exists and where it starts. A
 * negative cursor stops paging even when hasMore is true.
 */
package com.caltavik.felix.readiness.request

import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.readiness.fragment.Program
import com.caltavik.felix.responses.PaginatedResponse

data class ProgramPaginatedResponse(
    val programs: List<Program>,
    override val cursor: Int,
    override val hasMore: Boolean,
    override val numTotalObjects: Int
) : PaginatedResponse<Int> {
    override fun hasNextPage(): Boolean {
        return hasMore && cursor >= 0
    }

    override fun nextPage(prevPage: PageInfo): PageInfo {
        // Only the offset changes; with cursor 40 the next request keeps the previous page
        // settings but starts from 40.
        return prevPage.copy(from = cursor)
    }
}
