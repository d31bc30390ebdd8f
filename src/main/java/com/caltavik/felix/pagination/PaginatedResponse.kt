package com.caltavik.felix.pagination

import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.responses.PaginatedResponse

// Requests page after page until a response reports no further page; the first error ends the loop.
suspend fun <T : PaginatedResponse<*>> fetchPaginated(
    pageInfo: PageInfo,
    executor: suspend (PageInfo) -> Either<FelixError, T>
): Either<FelixError, Unit> {
    return either {
        var hasNextPage = true
        var currentPageInfo = pageInfo
        // Starts true, so at least one page is always requested.
        while (hasNextPage) {
            val either = executor(currentPageInfo)
            // On a Left, bind leaves the either block at once and that error becomes the result.
            val value = either.bind()
            hasNextPage = value.hasNextPage()
            // Results are kept only through executor side effects; the function itself returns
            // Unit.
            currentPageInfo = value.nextPage(currentPageInfo)
        }
    }
}
