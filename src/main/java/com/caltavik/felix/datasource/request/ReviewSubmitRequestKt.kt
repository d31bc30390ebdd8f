/*
 * Converts supported documents into review document entries, keeping their order and count.
 */
package com.caltavik.felix.datasource.request

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.media.SupportedDocument

internal fun List<SupportedDocument>.mapSupportedDocumentToReviewDoc(): List<ReviewDocs> {
    // Null titles become empty strings, and a null media type uses the NONE id.
    return map { supportedMedia ->
        ReviewDocs(
            supportedMedia.mediaId,
            supportedMedia.title ?: "",
            (supportedMedia.mediaType ?: MediaType.NONE).id
        )
    }
}
