package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 *  This object contains list of asset attributes
 */
class PaginatedAssetAttributesList {
    companion object {
        /**
         * Implements CursorPaginatedResponse, like the other paginated list types here.
         */
        val type: ObjectType = ObjectType.Builder("PaginatedAssetAttributesList")
                .interfaces(listOf(CursorPaginatedResponse.type)).build()
    }
}
