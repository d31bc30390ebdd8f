/*
 * Holds the schema object type Widget, declared as implementing the BaseWidget interface type.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class Widget {
    companion object {
        val type: ObjectType = ObjectType.Builder("Widget")
            .interfaces(listOf(BaseWidget.type))
            .build()
    }
}
