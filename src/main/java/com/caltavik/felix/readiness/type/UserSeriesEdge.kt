/*
 * Describes the schema object UserSeriesEdge, declared as implementing the Edge interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class UserSeriesEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserSeriesEdge").interfaces(listOf(Edge.type)).build()
    }
}
