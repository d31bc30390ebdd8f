package com.caltavik.felix.quaranex.type

import m9.ObjectType

class MediaThumb {
    companion object {
        /**
         * Declares no interfaces, unlike the media types that list BaseMedia.
         */
        val type: ObjectType = ObjectType.Builder("MediaThumb")
                .build()
    }
}
