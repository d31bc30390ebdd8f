package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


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
