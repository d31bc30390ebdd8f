package com.caltavik.felix.quaranex.type

import m9.ObjectType

/**
 *  RepQuaraNex paginated list
 */
class PaginatedRepQuaraNexList {
    companion object {
        /**
         * Declares CursorPaginatedResponse as its only interface for cursor-based paging.
         */
        val type: ObjectType = ObjectType.Builder("PaginatedRepQuaraNexList")
                .interfaces(listOf(CursorPaginatedResponse.type)).build()
    }
}
