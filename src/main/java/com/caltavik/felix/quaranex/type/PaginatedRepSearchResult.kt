/*
 * Registers PaginatedRepSearchResult, the object type for search results, as implementing the
 * CursorPaginatedResponse interface type.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 *  This object contains search results
 */
class PaginatedRepSearchResult {
    companion object {
        val type: ObjectType = ObjectType.Builder("PaginatedRepSearchResult")
                .interfaces(listOf(CursorPaginatedResponse.type)).build()
    }
}
