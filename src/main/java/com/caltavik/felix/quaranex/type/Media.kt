/*
 * Declares the GraphQL union named Media, grouping seven media object types by referencing the
 * type descriptor held in each member's companion object.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.UnionType


/**
 *  Media Union
 */
class Media {
    companion object {
        val type: UnionType = UnionType(
                "Media",
                AudioMedia.type,
                VideoMedia.type,
                DocMedia.type,
                ImageMedia.type,
                LinkMedia.type,
                DocMediaPage.type,
                ArchiveMedia.type
        )
    }
}
