package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 *  All the fields for an Image media
 */
class ImageMedia {
    companion object {
        /**
         * Lists BaseMedia.type as this object type's only implemented interface.
         */
        val type: ObjectType = ObjectType.Builder("ImageMedia")
                .interfaces(listOf(BaseMedia.type)).build()
    }
}
