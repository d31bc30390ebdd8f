/*
 * Describes the schema object UserSeriesList, declared as implementing the PaginatedResponse
 * interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class UserSeriesList {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserSeriesList").interfaces(listOf(PaginatedResponse.type)).build()
    }
}
