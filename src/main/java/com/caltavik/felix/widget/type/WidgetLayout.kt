/*
 * Holds the schema object type WidgetLayout, built with no declared interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class WidgetLayout {
    companion object {
        val type: ObjectType = ObjectType.Builder("WidgetLayout")
            .build()
    }
}
