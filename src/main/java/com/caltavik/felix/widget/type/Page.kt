/*
 * Holds the schema object type Page, declared as implementing the BasePage interface type.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class Page {
    companion object {
        val type: ObjectType = ObjectType.Builder("Page")
            .interfaces(listOf(BasePage.type))
            .build()
    }
}
