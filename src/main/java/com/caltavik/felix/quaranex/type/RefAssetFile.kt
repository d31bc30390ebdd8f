/*
 * Declares the RefAssetFile union, whose value resolves to a File, a ReadinessPage or a
 * NotFoundFile.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.UnionType


/**
 *  Union
 */
class RefAssetFile {
    companion object {
        val type: UnionType = UnionType(
                "RefAssetFile",
                File.type,
                ReadinessPage.type,
                NotFoundFile.type
        )
    }
}
