/*
 * Registers ReadinessPage, a plain object type that is listed as a member of the RefAssetFile
 * union.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


/**
 *  Readiness Page
 */
class ReadinessPage {
    companion object {
        val type: ObjectType = ObjectType.Builder("ReadinessPage")
                .build()
    }
}
