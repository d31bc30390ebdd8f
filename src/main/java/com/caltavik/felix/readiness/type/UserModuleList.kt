/*
 * Describes the schema object type UserModuleList, declared as implementing the PaginatedResponse
 * interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class UserModuleList {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserModuleList").interfaces(listOf(PaginatedResponse.type)).build()
    }
}
