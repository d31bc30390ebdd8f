package com.caltavik.felix.quaranex.type

import m9.ObjectType

/**
 * File Not Found
 */
class NotFoundFile {
    companion object {
        /**
         * One of three RefAssetFile union members, alongside File and ReadinessPage.
         */
        val type: ObjectType = ObjectType.Builder("NotFoundFile")
                .build()
    }
}
