/*
 * Exposes the GraphQL root object type Query as a schema descriptor constant.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class Query {
    companion object {
        val type: ObjectType = ObjectType.Builder("Query").build()
    }
}
