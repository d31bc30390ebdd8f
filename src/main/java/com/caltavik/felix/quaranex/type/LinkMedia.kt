package com.caltavik.felix.quaranex.type

import m9.ObjectType

/**
 *  All the fields for a Link media
 */
class LinkMedia {
    companion object {
        /**
         * Implements BaseMedia, the same single interface that ImageMedia declares.
         */
        val type: ObjectType = ObjectType.Builder("LinkMedia")
                .interfaces(listOf(BaseMedia.type)).build()
    }
}
