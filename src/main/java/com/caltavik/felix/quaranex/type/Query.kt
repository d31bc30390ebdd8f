package com.caltavik.felix.quaranex.type

import m9.ObjectType

class Query {
    companion object {
        /**
         * Built from its name only, with no interfaces declared.
         */
        val type: ObjectType = ObjectType.Builder("Query")
                .build()
    }
}
