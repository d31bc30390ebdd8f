/*
 * Holds the schema object type PageQuery, built with no declared interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class PageQuery {
    companion object {
        val type: ObjectType = ObjectType.Builder("PageQuery")
            .build()
    }
}
