package com.caltavik.felix.quaranex.type

import m9.ObjectType

/**
 *  Page Response object
 */
class PageInfo {
    companion object {
        /**
         * Built from the name only; it implements no interfaces.
         */
        val type: ObjectType = ObjectType.Builder("PageInfo")
                .build()
    }
}
