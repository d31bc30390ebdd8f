/*
 * Holds the schema object type User, built with no declared interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class User {
    companion object {
        val type: ObjectType = ObjectType.Builder("User")
            .build()
    }
}
