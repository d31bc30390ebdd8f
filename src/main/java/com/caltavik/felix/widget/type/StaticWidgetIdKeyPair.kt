/*
 * Holds the schema object type StaticWidgetIdKeyPair, built with no declared interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class StaticWidgetIdKeyPair {
    companion object {
        val type: ObjectType = ObjectType.Builder("StaticWidgetIdKeyPair")
            .build()
    }
}
