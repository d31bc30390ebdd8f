/*
 * Holds the schema object type UserModuleList, declared as implementing the PaginatedResponse
 * interface type.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class UserModuleList {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserModuleList")
            .interfaces(listOf(PaginatedResponse.type))
            .build()
    }
}
