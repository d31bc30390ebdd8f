package com.caltavik.felix.quaranex.type

import m9.ObjectType

class Mutation {
    companion object {
        /**
         * Built from the type name alone, with no interfaces declared.
         */
        val type: ObjectType = ObjectType.Builder("Mutation")
                .build()
    }
}
