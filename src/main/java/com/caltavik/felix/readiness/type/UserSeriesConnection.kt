/*
 * Describes the schema object UserSeriesConnection as implementing CursorPaginatedResponse, unlike
 * UserSeriesList, which uses PaginatedResponse.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class UserSeriesConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserSeriesConnection").interfaces(listOf(CursorPaginatedResponse.type)).build()
    }
}
