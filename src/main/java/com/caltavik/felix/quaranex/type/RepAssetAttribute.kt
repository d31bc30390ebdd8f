/*
 * Registers the RepAssetAttribute object type, which is built with no interfaces.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class RepAssetAttribute {
    companion object {
        val type: ObjectType = ObjectType.Builder("RepAssetAttribute")
                .build()
    }
}
