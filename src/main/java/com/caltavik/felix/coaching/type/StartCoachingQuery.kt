/*
 * Holds the GraphQL object type descriptor named StartCoachingQuery, built with no interfaces.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class StartCoachingQuery {
    companion object {
        val type: ObjectType =
            ObjectType.Builder(
                "StartCoachingQuery",
            ).build()
    }
}
