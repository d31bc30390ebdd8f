/*
 * Registers the RepAssetAttributeCategory object type, which is built without any interfaces.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class RepAssetAttributeCategory {
    companion object {
        val type: ObjectType = ObjectType.Builder("RepAssetAttributeCategory")
                .build()
    }
}
