package com.caltavik.felix.quaranex.type

import m9.ObjectType

/**
 *  Readiness Page
 */
class ReadinessPage {
    companion object {
        /**
         * Member of the RefAssetFile union together with File and NotFoundFile.
         */
        val type: ObjectType = ObjectType.Builder("ReadinessPage")
                .build()
    }
}
