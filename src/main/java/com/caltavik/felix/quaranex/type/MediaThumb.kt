/*
 * Registers the MediaThumb object type, which the builder gives no interfaces.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class MediaThumb {
    companion object {
        val type: ObjectType = ObjectType.Builder("MediaThumb")
                .build()
    }
}
