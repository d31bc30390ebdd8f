/*
 * Registers NotFoundFile, a plain object type that is one of the members of the RefAssetFile
 * union.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 * File Not Found
 */
class NotFoundFile {
    companion object {
        val type: ObjectType = ObjectType.Builder("NotFoundFile")
                .build()
    }
}
