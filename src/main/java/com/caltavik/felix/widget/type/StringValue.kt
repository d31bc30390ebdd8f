/*
 * Holds the schema object type StringValue, built with no declared interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType

class StringValue {
    companion object {
        val type: ObjectType = ObjectType.Builder("StringValue")
            .build()
    }
}
