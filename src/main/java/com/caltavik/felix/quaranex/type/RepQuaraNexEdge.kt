/*
 * Registers RepQuaraNexEdge as an object type that implements the Edge interface type.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 *  Rep Asset hub edge
 */
class RepQuaraNexEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("RepQuaraNexEdge")
                .interfaces(listOf(Edge.type)).build()
    }
}
