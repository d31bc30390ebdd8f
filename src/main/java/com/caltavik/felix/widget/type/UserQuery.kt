/*
 * Holds the schema object type UserQuery, built with no declared interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class UserQuery {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserQuery")
            .build()
    }
}
