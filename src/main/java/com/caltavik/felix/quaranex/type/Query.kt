/*
 * Registers the root Query object type, with no interfaces declared.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class Query {
    companion object {
        val type: ObjectType = ObjectType.Builder("Query")
                .build()
    }
}
