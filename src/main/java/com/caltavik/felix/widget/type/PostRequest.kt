/*
 * Holds the schema object type PostRequest, declared as implementing the Request interface type.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class PostRequest {
    companion object {
        val type: ObjectType = ObjectType.Builder("PostRequest")
            .interfaces(listOf(Request.type))
            .build()
    }
}
