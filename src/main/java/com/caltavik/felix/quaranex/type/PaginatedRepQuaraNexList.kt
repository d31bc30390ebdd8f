/*
 * Registers PaginatedRepQuaraNexList as an object type that implements the CursorPaginatedResponse
 * interface type, the same as the other paginated lists.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 *  RepQuaraNex paginated list
 */
class PaginatedRepQuaraNexList {
    companion object {
        val type: ObjectType = ObjectType.Builder("PaginatedRepQuaraNexList")
                .interfaces(listOf(CursorPaginatedResponse.type)).build()
    }
}
