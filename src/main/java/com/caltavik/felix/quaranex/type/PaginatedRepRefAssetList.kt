/*
 * Registers PaginatedRepRefAssetList as an object type that implements CursorPaginatedResponse,
 * like the other paginated lists.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class PaginatedRepRefAssetList {
    companion object {
        val type: ObjectType = ObjectType.Builder("PaginatedRepRefAssetList")
                .interfaces(listOf(CursorPaginatedResponse.type)).build()
    }
}
