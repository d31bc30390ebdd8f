/*
 * Registers the RepQuaraNex object type, which is built with no interfaces.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class RepQuaraNex {
    companion object {
        val type: ObjectType = ObjectType.Builder("RepQuaraNex")
                .build()
    }
}
