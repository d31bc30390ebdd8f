/*
 * Registers the root Mutation object type, with no interfaces declared.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class Mutation {
    companion object {
        val type: ObjectType = ObjectType.Builder("Mutation")
                .build()
    }
}
