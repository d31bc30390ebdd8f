/*
 * Holds the schema object type PageSection, built with no declared interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class PageSection {
    companion object {
        val type: ObjectType = ObjectType.Builder("PageSection")
            .build()
    }
}
