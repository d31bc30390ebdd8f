/*
 * Registers the PageInfo object type; the builder adds no interfaces to it.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 *  Page Response object
 */
class PageInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder("PageInfo")
                .build()
    }
}
