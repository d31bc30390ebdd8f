/*
 * Describes the schema's Query object type by name only, without fields.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.ObjectType


class Query {
    companion object {
        val type: ObjectType = ObjectType.Builder("Query").build()
    }
}
