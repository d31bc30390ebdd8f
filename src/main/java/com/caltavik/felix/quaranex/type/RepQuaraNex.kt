package com.caltavik.felix.quaranex.type

import m9.ObjectType

class RepQuaraNex {
    companion object {
        /**
         * Plain object type with no interfaces, unlike its paginated list.
         */
        val type: ObjectType = ObjectType.Builder("RepQuaraNex")
                .build()
    }
}
